/*
 * Empty contract interface that AccountPresenter implements; it declares no methods.
 */
package com.altetor.client.ui.me;

public interface AccountPresenterContract {
}
