/*
 * Callbacks the order-details presenter uses to deliver results. Each show method receives one
 * successful reply type, and onError receives either a server msg or an exception message.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.order.GenerateOrderBean;
import com.client.ytkorean.netschool.module.order.OrderInfoBean;
import com.client.ytkorean.netschool.module.order.ProductInfoBean;

public interface OrderInfoView extends BaseView {

    void showProductInfo(ProductInfoBean productInfoBean);

    void showGenerateOrder(GenerateOrderBean generateOrderBean);

    void showBackFlowInfo(BackFlowInfoBean backFlowInfoBean);

    void showOrderInfo(OrderInfoBean data);

    void showData(BaseData data);

    /**
     * May receive null when an exception carried no message.
     */
    void onError(String message);
}
