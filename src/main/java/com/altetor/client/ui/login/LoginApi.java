/*
 * Wraps each LoginService endpoint in a static call that the login and bind-phone presenters
 * subscribe to. Every method gets the client for NetConfig.Host.BASE_URL, creates a LoginService
 * proxy, calls one endpoint and composes RxSchedulers.ioMain() onto the result. Nothing is kept
 * between calls: each call builds a fresh proxy, and the request runs only when the returned
 * Observable is subscribed.
 */
package com.altetor.client.ui.login;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.UserBean;
import com.client.ytkorean.library_base.net.NetConfig;
import com.client.ytkorean.library_base.net.RetrofitClient;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.altetor.client.bean.login.LoginByPhoneBody;
import com.altetor.client.bean.login.LoginData;
import com.altetor.client.bean.me.InterWebToken;
import com.altetor.client.bean.netBody.BangByPhoneBody;
import com.altetor.client.bean.netBody.GetVerifyCodeBody;

import io.reactivex.Observable;

public class LoginApi {
    public static Observable<BaseData> sendVerifyCode(GetVerifyCodeBody params) {
        return RetrofitClient.getInstance(NetConfig.Host.BASE_URL)
                .create(LoginService.class)
                .sendVerifyCode(params)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<UserBean> getUserInfo() {
        return RetrofitClient.getInstance(NetConfig.Host.BASE_URL)
                .create(LoginService.class)
                .getUserInfo()
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<LoginData> loginByPhone(LoginByPhoneBody params) {
        return RetrofitClient.getInstance(NetConfig.Host.BASE_URL)
                .create(LoginService.class)
                .loginByPhone(params)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The three strings are passed through unchanged and sent as the processId, token and authCode
     * query parameters, in that order.
     */
    public static Observable<LoginData> loginByGeetest(String processId, String accessToken, String data) {
        return RetrofitClient.getInstance(NetConfig.Host.BASE_URL)
                .create(LoginService.class)
                .loginByGeetest(processId, accessToken, data)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The code is sent as a query parameter. LoginPresenter judges the reply by its msg field, not
     * by the HTTP status.
     */
    public static Observable<LoginData> loginByWechat(String code) {
        return RetrofitClient.getInstance(NetConfig.Host.BASE_URL)
                .create(LoginService.class)
                .loginByWechat(code)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Both LoginPresenter and BindPhonePresenter call this, and both treat a msg of "success" as a
     * completed binding.
     */
    public static Observable<LoginData> bindPhone(BangByPhoneBody params) {
        return RetrofitClient.getInstance(NetConfig.Host.BASE_URL)
                .create(LoginService.class)
                .bindPhone(params)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<InterWebToken> getZoomToken() {
        return RetrofitClient.getInstance(NetConfig.Host.BASE_URL)
                .create(LoginService.class)
                .getZoomToken()
                .compose(RxSchedulers.ioMain());
    }
}
