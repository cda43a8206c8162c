/*
 * Empty contract that LoadingPresenter implements; it declares no methods.
 */
package com.client.ytkorean.user_welfare.ui.welfare.load;

public interface LoadingContract {

}
