/*
 * Empty marker interface; OrderInfoPresenterImpl implements it.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

public interface OrderInfoPresenter {
}
