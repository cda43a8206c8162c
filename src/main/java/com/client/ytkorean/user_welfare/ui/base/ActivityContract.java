/*
 * Empty marker contract implemented by ActivityPresenter; it declares no methods.
 */
package com.client.ytkorean.user_welfare.ui.base;

public interface ActivityContract {

}
