/*
 * Static wrappers that build a WelfareApiService from the client for the base host and apply
 * RxSchedulers.ioMain to each call. The returned Observable sends nothing until it is subscribed.
 * QuestionPresenter subscribes to it and registers the subscription.
 */
package com.client.ytkorean.user_welfare.api;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.NetConfig;
import com.client.ytkorean.library_base.net.RetrofitClient;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.user_welfare.module.QuestionBean;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;

import io.reactivex.Observable;

public class WelfareRepository {



    /**
     * Calls the same endpoint as getQuestion but without id or answer parameters.
     */
    public static Observable<QuestionBean> getFirstQuestion(){
        return RetrofitClient.getInstance(NetConfig.Host.BASE_URL)
                .create(WelfareApiService.class)
                .getFirstQuestion()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Sends the current question's id and the answer text as query parameters. QuestionActivity's
     * tasks pass either one chosen option or several options joined by commas.
     */
    public static Observable<QuestionBean> getQuestion(int id,String answer){
        return RetrofitClient.getInstance(NetConfig.Host.BASE_URL)
                .create(WelfareApiService.class)
                .getQuestion(id,answer)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<ReceiveDataBean> getUserData(){
        return RetrofitClient.getInstance(NetConfig.Host.BASE_URL)
                .create(WelfareApiService.class)
                .getUserData()
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> userClick(){
        return RetrofitClient.getInstance(NetConfig.Host.BASE_URL)
                .create(WelfareApiService.class)
                .userClick()
                .compose(RxSchedulers.ioMain());
    }


}
