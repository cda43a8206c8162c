/*
 * Drives the login screen: each public method starts one LoginApi request, registers the
 * subscription through addSubscription, and turns the reply into a LoginView callback. A reply
 * counts as successful only when its msg equals "success". Any other msg is forwarded as the
 * failure text, and a thrown error forwards its message instead. Failures are routed per request:
 * showError for sending a code, showMessage for user info and the token, and dedicated error
 * callbacks for phone login, binding and loginByWechat.
 */
package com.altetor.client.ui.login;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.altetor.client.bean.login.LoginByPhoneBody;
import com.altetor.client.bean.netBody.BangByPhoneBody;
import com.altetor.client.bean.netBody.GetVerifyCodeBody;

public class LoginPresenter extends BasePresenter<LoginView> implements LoginContract {

    public LoginPresenter(LoginView mView) {
        super(mView);
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode(GetVerifyCodeBody body) {
        addSubscription(LoginApi.sendVerifyCode(body).subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                mView.onCodeSent(data);  // 调用验证码发送成功回调
            } else {
                mView.showError(data.getMsg());
            }
        }, error -> {
            mView.showError(error.getMessage());
        }));
    }

    /**
     * 加载用户信息
     */
    public void loadUserInfo() {
        addSubscription(LoginApi.getUserInfo().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.onUserInfoLoaded(bean);  // 调用用户信息加载成功回调
            } else {
                mView.showMessage(bean.getMsg());
            }
        }, error -> {
            mView.showMessage(error.getMessage());
        }));
    }

    /**
     * 手机号登录
     */
    public void loginByPhone(LoginByPhoneBody body) {
        // A non-success msg and a request error both reach onPhoneLoginError, so the view can tell
        // them apart only by the text.
        addSubscription(LoginApi.loginByPhone(body).subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                mView.onPhoneLoginSuccess(data);  // 调用手机号登录成功回调
            } else {
                mView.onPhoneLoginError(data.getMsg());  // 调用手机号登录失败回调
            }
        }, error -> {
            mView.onPhoneLoginError(error.getMessage());  // 调用手机号登录失败回调
        }));
    }

    /**
     * 微信登录
     */
    public void loginByWechat(String code) {
        addSubscription(LoginApi.loginByWechat(code).subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                mView.onWechatLoginSuccess(data);  // 调用微信登录成功回调
            } else {
                // 处理特殊错误码
                if ("1011".equals(String.valueOf(data.getCode())) ||
                        "10008".equals(String.valueOf(data.getCode()))) {
                    mView.onWechatRejected(data.getMsg());
                } else {
                    mView.onWechatLoginError(data.getCode(), data.getMsg());  // 调用微信登录失败回调
                }
            }
        }, error -> {
            // Errors from the request itself carry no server code, so they are reported with code
            // -1.
            mView.onWechatLoginError(-1, error.getMessage());  // 调用微信登录失败回调
        }));
    }

    /**
     * 绑定手机号
     */
    public void bindPhone(BangByPhoneBody body) {
        addSubscription(LoginApi.bindPhone(body).subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                mView.onBindPhoneSuccess(data);  // 调用绑定手机号成功回调
            } else {
                mView.onBindPhoneError(data.getMsg());  // 调用绑定手机号失败回调
            }
        }, error -> {
            mView.onBindPhoneError(error.getMessage());  // 调用绑定手机号失败回调
        }));
    }

    /**
     * 加载zoom token
     */
    public void loadZoomToken() {
        addSubscription(LoginApi.getZoomToken().subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                // The token reply goes to onSchoolTokenLoaded. A non-success msg is only shown,
                // because there is no separate token error callback.
                mView.onSchoolTokenLoaded(data);  // 调用zoom token加载成功回调
            } else {
                mView.showMessage(data.getMsg());
            }
        }, error -> {
            mView.showMessage(error.getMessage());
        }));
    }
}
