/*
 * Fetches one page of orders from OrderRepository and routes the result to the view: showOrders
 * when msg is exactly "success", onError otherwise. The subscription is handed to BasePresenter's
 * addSubscription.
 */
package com.client.ytkorean.netschool.ui.order.fragment;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.ui.order.OrderRepository;

public class OrderListPresenter extends BasePresenter<OrderListView> implements OrderPresenterContract {


    public OrderListPresenter(OrderListView view) {
        super(view);
    }



    public void requestOrders(int type, int pageSize, int pageIndex) {
        addSubscription(OrderRepository.getOrderList(type, pageSize, pageIndex)
                                       .subscribe(orderNormalBean -> {
                                                  // A null msg fails the equals check and reaches
                                                  // onError as null. A failed stream passes the
                                                  // throwable's message instead.
                                                  if ("success".equals(orderNormalBean.getMsg())) {
                                                      mView.showOrders(orderNormalBean);
                                                  } else {
                                                      mView.onError(orderNormalBean.getMsg());
                                                  }
                                              },
                                              e -> {
                                                  mView.onError(e.getMessage());
                                              }));
    }
}
