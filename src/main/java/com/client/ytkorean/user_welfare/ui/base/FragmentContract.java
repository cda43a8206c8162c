/*
 * Empty marker contract implemented by FragmentPresenter; it declares no methods.
 */
package com.client.ytkorean.user_welfare.ui.base;

public interface FragmentContract {

}
