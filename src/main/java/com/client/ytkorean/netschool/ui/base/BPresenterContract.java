/*
 * Empty contract interface, declaring no methods, that BPresenter implements.
 */
package com.client.ytkorean.netschool.ui.base;

public interface BPresenterContract {
}
