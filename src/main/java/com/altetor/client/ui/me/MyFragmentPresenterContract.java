/*
 * Empty contract interface implemented by MyFragmentPresenter; it declares no methods.
 */
package com.altetor.client.ui.me;

public interface MyFragmentPresenterContract {
}
