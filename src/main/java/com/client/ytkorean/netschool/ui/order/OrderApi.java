/*
 * Retrofit declarations for the order endpoints, each returning an RxJava Observable of the parsed
 * reply. Every method except signInstallment is a GET with query parameters; signInstallment POSTs
 * its StagOrderBody as the request body.
 */
package com.client.ytkorean.netschool.ui.order;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.netBody.StagOrderBody;
import com.client.ytkorean.netschool.module.order.GenerateOrderBean;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;
import com.client.ytkorean.netschool.module.order.OrderInfoBean;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;
import com.client.ytkorean.netschool.module.order.ProductInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderApi {

    /**
     * The query key commotidyId is sent exactly as spelled here, so changing it changes the
     * request.
     */
    @GET("api/projectCourse/getCommotidyInfo")
    Observable<ProductInfoBean> getProductInfo(@Query("commotidyId") int commotidyId);

    @GET("api/projectCourse/cancelOrder")
    Observable<BaseData> cancelOrder(@Query("billNo") String billNo, @Query("reason") String reason);

    /**
     * sg is sent as its own query parameter alongside commodityId.
     */
    @GET("api/projectCourse/sign")
    Observable<GenerateOrderBean> signOrder(@Query("commodityId") int commodityId, @Query("sg") int sg);

    @GET("api/projectCourse/getOrder")
    Observable<OrderInfoBean> getOrderInfo(@Query("billNo") String billNo);

    @GET("api/projectCourse/getUnpaidOrderNum")
    Observable<NotPayOrderCountBean> getUnpaidOrderCount();

    /**
     * status, size and page go out as query parameters with those names; OrderRepository passes
     * its type argument as status.
     */
    @GET("api/projectCourse/getUserOrderByType")
    Observable<OrderNormalBean> getOrderList(@Query("status") int status, @Query("size") int size, @Query("page") int page);

    @POST("api/projectCourse/signInstallment")
    Observable<GenerateOrderBean> signInstallment(@Body StagOrderBody stagOrderBody);

}
