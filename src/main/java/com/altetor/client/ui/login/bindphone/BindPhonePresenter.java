/*
 * Runs the bind-phone screen's requests through LoginApi, registers each subscription with
 * addSubscription and reports to BindPhoneView. Only a msg of "success" counts as success; other
 * msgs and request errors become the failure text.
 */
package com.altetor.client.ui.login.bindphone;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.altetor.client.bean.netBody.BangByPhoneBody;
import com.altetor.client.bean.netBody.GetVerifyCodeBody;
import com.altetor.client.ui.login.LoginApi;

public class BindPhonePresenter extends BasePresenter<BindPhoneView> implements BindPhoneContract {

    public BindPhonePresenter(BindPhoneView mView) {
        super(mView);
    }

    /**
     * 绑定手机号
     */
    public void bindPhone(BangByPhoneBody body) {
        addSubscription(LoginApi.bindPhone(body).subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                mView.onLoginSuccess(data);
            } else {
                mView.onBindFailed(data.getMsg());
            }
        }, error -> {
            mView.onBindFailed(error.getMessage());
        }));
    }

    /**
     * 加载用户信息
     */
    public void loadUserInfo() {
        addSubscription(LoginApi.getUserInfo().subscribe(info -> {
            if ("success".equals(info.getMsg())) {
                // Passes only the inner data of the reply, so the view receives UserBean.DataBean
                // rather than the whole response.
                mView.onUserInfoLoaded(info.getData());
            } else {
                mView.onUserInfoError(info.getMsg());
            }
        }, error -> {
            mView.onUserInfoError(error.getMessage());
        }));
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode(GetVerifyCodeBody body) {
        addSubscription(LoginApi.sendVerifyCode(body).subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                mView.onCodeSent(data);
            } else {
                // A failed send only shows a message, and the send button stays enabled.
                mView.showMessage(data.getMsg());
            }
        }, error -> {
            mView.showMessage(error.getMessage());
        }));
    }

    /**
     * 加载zoom token
     */
    public void loadZoomToken() {
        addSubscription(LoginApi.getZoomToken().subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                mView.onSchoolTokenLoaded(data);
            } else {
                // Token failures reuse onUserInfoError, which in BindPhoneActivity shows a toast
                // and dismisses the loading dialog.
                mView.onUserInfoError(data.getMsg());
            }
        }, error -> {
            mView.onUserInfoError(error.getMessage());
        }));
    }
}
