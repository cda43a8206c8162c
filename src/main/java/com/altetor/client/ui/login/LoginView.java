/*
 * Callbacks that LoginPresenter invokes after each request: one success method per call plus
 * failure methods. onWechatRejected receives only replies whose code is 1011 or 10008, and
 * onWechatLoginError receives the server code, or -1 for a request error.
 */
package com.altetor.client.ui.login;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.UserBean;
import com.altetor.client.bean.login.LoginData;
import com.altetor.client.bean.me.InterWebToken;

public interface LoginView extends BaseView {
    void onCodeSent(BaseData data);                    // 验证码发送成功
    void onUserInfoLoaded(UserBean bean);              // 用户信息加载成功
    void onPhoneLoginSuccess(LoginData data);          // 手机号登录成功
    void onPhoneLoginError(String error);              // 手机号登录失败
    void onWechatLoginSuccess(LoginData data);         // 微信登录成功
    void onWechatLoginError(int code, String msg);   // 微信登录失败
    void onWechatRejected(String msg);                 // 微信登录返回特殊错误码
    void onBindPhoneSuccess(LoginData data);           // 绑定手机号成功
    void onBindPhoneError(String error);               // 绑定手机号失败
    void onSchoolTokenLoaded(InterWebToken data);      // zoom token加载成功

    /**
     * LoginPresenter calls showError only for verification-code failures; showMessage covers
     * user-info and token failures.
     */
    void showError(String msg);
    void showMessage(String msg);
}
