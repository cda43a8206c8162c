/*
 * Declares the Retrofit GET endpoints for the question flow, user data and click reporting, each
 * returning an RxJava Observable. The two question methods share one path and differ only in
 * whether id and answer are sent as query parameters.
 */
package com.client.ytkorean.user_welfare.api;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.user_welfare.module.QuestionBean;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WelfareApiService {



    /**
     * 获取第一个问题
     */
    @GET("api/auth/getQuestion")
    Observable<QuestionBean> getFirstQuestion();

    /**
     * 获取问题
     */
    @GET("api/auth/getQuestion")
    Observable<QuestionBean> getQuestion(@Query("id") int id, @Query("answer")String answer);

    /**
     * 获取用户数据
     */
    @GET("api/auth/userData")
    Observable<ReceiveDataBean> getUserData();

    /**
     * 用户点击上报
     */
    @GET("api/auth/userClick")
    Observable<BaseData> userClick();

}
