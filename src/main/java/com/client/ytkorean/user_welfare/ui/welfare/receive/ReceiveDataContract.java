/*
 * Empty contract that ReceiveDataPresenter implements; it declares no methods.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

public interface ReceiveDataContract {

}
