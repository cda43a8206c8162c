/*
 * Static entry points for order requests. Each method creates an OrderApi from RetrofitClient for
 * the base server URL, makes one call, composes it with RxSchedulers.ioMain and returns the
 * Observable without subscribing. No request is sent until a caller subscribes, and callers such
 * as MyOrderPresenter keep the subscription through addSubscription.
 */
package com.client.ytkorean.netschool.ui.order;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiConfig;
import com.client.ytkorean.library_base.net.RetrofitClient;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.netBody.StagOrderBody;
import com.client.ytkorean.netschool.module.order.GenerateOrderBean;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;
import com.client.ytkorean.netschool.module.order.OrderInfoBean;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;
import com.client.ytkorean.netschool.module.order.ProductInfoBean;

import io.reactivex.Observable;

import java.util.List;

public class OrderRepository {

    /**
     * The parameter is named commotidyId, but it is passed as the commodityId query value of
     * signOrder.
     */
    public static Observable<GenerateOrderBean> signOrder(int commotidyId, int sg) {
        return RetrofitClient.getInstance(ApiConfig.Server.BASE_URL).create(OrderApi.class)
                .signOrder(commotidyId, sg)
                .compose(RxSchedulers.ioMain());

    }

    /**
     * billNo is sent unchanged as a query value, and Retrofit encodes it for the URL.
     */
    public static Observable<OrderInfoBean> getOrderInfo(String billNo) {
        return RetrofitClient.getInstance(ApiConfig.Server.BASE_URL).create(OrderApi.class)
                .getOrderInfo(billNo)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> cancelOrder(String billNo, String reason) {
        return RetrofitClient.getInstance(ApiConfig.Server.BASE_URL).create(OrderApi.class)
                .cancelOrder(billNo, reason)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<ProductInfoBean> getProductInfo(int commotidyId) {
        return RetrofitClient.getInstance(ApiConfig.Server.BASE_URL).create(OrderApi.class)
                .getProductInfo(commotidyId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * MyOrderPresenter calls this each time the order screen resumes.
     */
    public static Observable<NotPayOrderCountBean> getUnpaidOrderCount() {
        return RetrofitClient.getInstance(ApiConfig.Server.BASE_URL).create(OrderApi.class)
                .getUnpaidOrderCount()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * type becomes the status query parameter; size and page pass through unchanged.
     */
    public static Observable<OrderNormalBean> getOrderList(int type, int size, int page) {
        return RetrofitClient.getInstance(ApiConfig.Server.BASE_URL).create(OrderApi.class)
                .getOrderList(type, size, page)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Wraps its four arguments, in the same order, in a new StagOrderBody that is sent as the POST
     * body.
     */
    public static Observable<GenerateOrderBean> signInstallment(String comType, int sg,int stagNum,List<Integer> ids) {
        return RetrofitClient.getInstance(ApiConfig.Server.BASE_URL).create(OrderApi.class)
                .signInstallment(new StagOrderBody(comType, sg, stagNum, ids))
                .compose(RxSchedulers.ioMain());
    }

}
