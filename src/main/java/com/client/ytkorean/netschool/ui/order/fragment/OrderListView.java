/*
 * Callbacks that OrderListPresenter uses to hand a page of orders or an error message to the
 * screen.
 */
package com.client.ytkorean.netschool.ui.order.fragment;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;

public interface OrderListView extends BaseView {

    void showOrders(OrderNormalBean data);

    void onError(String msg);
}
