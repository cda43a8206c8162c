/*
 * Empty contract interface implemented by ProfilePresenter; it declares no methods.
 */
package com.altetor.client.ui.me;

public interface ProfilePresenterContract {
}
