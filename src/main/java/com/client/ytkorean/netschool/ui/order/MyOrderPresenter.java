/*
 * Fetches the unpaid order count for MyOrderView. It calls showNormal on any reply but passes the
 * count on only when the message is "success"; errors are dropped.
 */
package com.client.ytkorean.netschool.ui.order;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class MyOrderPresenter extends BasePresenter<MyOrderView> implements OrderTag {

    public MyOrderPresenter(MyOrderView view) {
        super(view);
    }

    public void loadNotPayCount() {
        addSubscription(OrderRepository.getUnpaidOrderCount().subscribe(bean -> {
                    mView.showNormal();
                    if ("success".equals(bean.getMsg())) {
                        mView.showNotPayCount(bean);
                    }
                }
                , e -> {

                }));
    }
}
