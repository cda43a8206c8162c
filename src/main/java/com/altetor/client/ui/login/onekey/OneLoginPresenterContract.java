/*
 * Empty contract interface that OneLoginPresenter implements; it declares no methods.
 */
package com.altetor.client.ui.login.onekey;

public interface OneLoginPresenterContract {

}
