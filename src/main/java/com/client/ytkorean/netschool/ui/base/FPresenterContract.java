/*
 * Empty contract interface, with no methods, implemented by DPresenter.
 */
package com.client.ytkorean.netschool.ui.base;

public interface FPresenterContract {
}
