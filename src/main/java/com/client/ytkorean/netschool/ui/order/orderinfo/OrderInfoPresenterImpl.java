/*
 * Presenter for the order-details screen. Each request method fetches product info, an order, a
 * cancellation or an installment signup through OrderRepository or NetSchoolApi, then routes the
 * reply to the view. A reply whose msg equals "success" goes to the matching show method, and any
 * other msg goes to onError. Every method except loadBackFlowInfo first calls showLoading and
 * calls showNormal when any reply or error arrives, so the spinner ends in every outcome. Each
 * subscription is handed to BasePresenter through addSubscription.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.api.NetSchoolApi;
import com.client.ytkorean.netschool.ui.order.OrderRepository;

import io.reactivex.functions.Consumer;

import java.util.List;

public class OrderInfoPresenterImpl extends BasePresenter<OrderInfoView> implements OrderInfoPresenter {

    public OrderInfoPresenterImpl(OrderInfoView mView) {
        super(mView);
    }

    /**
     * Results go to showProductInfo. The comparison is written as "success".equals(...), so a null
     * msg counts as a failure instead of throwing.
     */
    public void loadProductInfo(int productId) {
        mView.showLoading();
        addSubscription(
                OrderRepository.getProductInfo(productId)
                        .subscribe(productInfoBean -> {
                                    mView.showNormal();
                                    if ("success".equals(productInfoBean.getMsg())) {
                                        mView.showProductInfo(productInfoBean);
                                    } else {
                                        mView.onError(productInfoBean.getMsg());
                                    }
                                },
                                throwable -> {
                                    mView.showNormal();
                                    mView.onError(throwable.getMessage());
                                }
                        )
        );
    }

    /**
     * Creates an order for a product with the given pay way. Success calls showGenerateOrder, the
     * same callback generateOrder uses, so the view cannot tell the two requests apart by
     * callback.
     */
    public void loadGeneratedOrder(int productId, int payWay) {
        mView.showLoading();
        addSubscription(
                OrderRepository.signOrder(productId, payWay)
                        .subscribe(generateOrderBean -> {
                                    mView.showNormal();
                                    if ("success".equals(generateOrderBean.getMsg())) {
                                        mView.showGenerateOrder(generateOrderBean);
                                    } else {
                                        mView.onError(generateOrderBean.getMsg());
                                    }
                                },
                                throwable -> {
                                    mView.showNormal();
                                    mView.onError(throwable.getMessage());
                                }
                        )
        );
    }

    /**
     * The only request without showLoading or showNormal, so it runs quietly in the background.
     * Non-success replies and errors still reach onError, and the view sees them like any other
     * failure.
     */
    public void loadBackFlowInfo(int integer) {
        addSubscription(NetSchoolApi.getAssistantInfo(integer)
                .subscribe(new Consumer<BackFlowInfoBean>() {
                    @Override
                    public void accept(BackFlowInfoBean backFlowInfoBean) throws Exception {
                        if ("success".equals(backFlowInfoBean.getMsg())) {
                            mView.showBackFlowInfo(backFlowInfoBean);
                        } else {
                            mView.onError(backFlowInfoBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Fetches an existing order by its number. Success calls showOrderInfo.
     */
    public void loadOrderInfoByNo(String orderNumber) {
        mView.showLoading();
        addSubscription(
                OrderRepository.getOrderInfo(orderNumber)
                        .subscribe(orderInfoBean -> {
                                    mView.showNormal();
                                    if ("success".equals(orderInfoBean.getMsg())) {
                                        mView.showOrderInfo(orderInfoBean);
                                    } else {
                                        mView.onError(orderInfoBean.getMsg());
                                    }
                                },
                                throwable -> {
                                    mView.showNormal();
                                    mView.onError(throwable.getMessage());
                                }
                        )
        );
    }

    /**
     * Cancels the order with the chosen reason text. A success reply comes back as plain BaseData
     * through showData.
     */
    public void submitData(String orderNumber, String reason) {
        mView.showLoading();
        addSubscription(
                OrderRepository.cancelOrder(orderNumber, reason)
                        .subscribe(baseData -> {
                                    mView.showNormal();
                                    if ("success".equals(baseData.getMsg())) {
                                        mView.showData(baseData);
                                    } else {
                                        mView.onError(baseData.getMsg());
                                    }
                                },
                                throwable -> {
                                    mView.showNormal();
                                    mView.onError(throwable.getMessage());
                                }
                        )
        );
    }

    /**
     * Signs up the order for installment payment. isNoDeadline and overduePeriod are passed to
     * OrderRepository.signInstallment unchanged, and on success the result arrives through
     * showGenerateOrder.
     */
    public void generateOrder(String orderNumber, int payWay, int isNoDeadline, List<Integer> overduePeriod) {
        mView.showLoading();
        addSubscription(
                OrderRepository.signInstallment(orderNumber, payWay, isNoDeadline, overduePeriod)
                        .subscribe(generateOrderBean -> {
                                    mView.showNormal();
                                    if ("success".equals(generateOrderBean.getMsg())) {
                                        mView.showGenerateOrder(generateOrderBean);
                                    } else {
                                        mView.onError(generateOrderBean.getMsg());
                                    }
                                },
                                throwable -> {
                                    mView.showNormal();
                                    mView.onError(throwable.getMessage());
                                }
                        )
        );
    }
}
