/*
 * Marker interface with no methods; OrderListPresenter implements it.
 */
package com.client.ytkorean.netschool.ui.order.fragment;

public interface OrderPresenterContract {
}
