/*
 * Empty contract interface implemented by MyCreationPresenter; it declares no methods.
 */
package com.altetor.client.ui.me;

public interface MyCreationPresenterContract {
}
