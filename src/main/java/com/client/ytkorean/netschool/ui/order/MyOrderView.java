/*
 * The order screen's view contract: it receives the unpaid order count reply.
 */
package com.client.ytkorean.netschool.ui.order;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;

public interface MyOrderView extends BaseView {
    void showNotPayCount(NotPayOrderCountBean data);
}
