/*
 * Declares the Retrofit endpoints, relative to the base URL that LoginApi supplies, for code
 * login, phone login, loginByGeetest, phone binding, SMS codes, user info and getZoomToken. GET
 * calls send their arguments as query parameters, and POST calls serialize the body object as the
 * request body. Each returns an RxJava Observable for LoginApi to schedule.
 */
package com.altetor.client.ui.login;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.UserBean;
import com.altetor.client.bean.login.LoginByPhoneBody;
import com.altetor.client.bean.login.LoginData;
import com.altetor.client.bean.me.InterWebToken;
import com.altetor.client.bean.netBody.BangByPhoneBody;
import com.altetor.client.bean.netBody.GetVerifyCodeBody;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginService {
    //登录
    @GET("api/auth/loginWxClient")
    Observable<LoginData> loginByWechat(@Query("code") String code);

    /**
     * The Java parameter names differ from the wire names: accessToken is sent as token and data
     * as authCode.
     */
    @GET("api/geetest/login")
    Observable<LoginData> loginByGeetest(
            @Query("processId") String processId,
            @Query("token") String accessToken,
            @Query("authCode") String data);

    @POST("api/auth/loginPhone")
    Observable<LoginData> loginByPhone(@Body LoginByPhoneBody body);

    //用户信息
    @GET("api/user/getUser")
    Observable<UserBean> getUserInfo();

    //绑定手机号
    @POST("api/auth/validationUserPhone")
    Observable<LoginData> bindPhone(@Body BangByPhoneBody body);

    //发送验证码
    @POST("api/message/sendSms")
    Observable<BaseData> sendVerifyCode(@Body GetVerifyCodeBody body);

    //获取ZoomToken
    @GET("api/auth/getZoomToken")
    Observable<InterWebToken> getZoomToken();
}
