/*
 * Wraps the three LoginApi calls of the one-key login and registers each subscription with the
 * base presenter. A response whose msg equals "success" goes to the view's success callback; any
 * other msg, or the message of a thrown error, goes to a failure callback. The view drives the
 * order: oneKeyLogin, then fetchUserInfo, then fetchInterWebToken.
 */
package com.altetor.client.ui.login.onekey;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.altetor.client.ui.login.LoginApi;

public class OneLoginPresenter extends BasePresenter<OneLoginView> implements OneLoginPresenterContract {
    public OneLoginPresenter(OneLoginView mView) {
        super(mView);
    }


    /**
     * Failures here go to onTokenFailed, which returns the user to the normal login screen. The
     * other two requests report through onRequestFailed, which only finishes the screen.
     */
    public void oneKeyLogin(String opToken, String operator, String token) {
        addSubscription(LoginApi.loginByGeetest(opToken, operator, token)
                .subscribe(loginDataResponse -> {
                    if ("success".equals(loginDataResponse.getMsg())) {
                        mView.onLoginSuccess(loginDataResponse);
                    } else {
                        mView.onTokenFailed(loginDataResponse.getMsg());
                    }
                }, throwable -> mView.onTokenFailed(throwable.getMessage())));
    }

    public void fetchUserInfo() {
        addSubscription(LoginApi.getUserInfo()
                .subscribe(dataResponse -> {
                    if ("success".equals(dataResponse.getMsg())) {
                        mView.onUserInfoLoaded(dataResponse);
                    } else {
                        mView.onRequestFailed(dataResponse.getMsg());
                    }
                }, throwable -> mView.onRequestFailed(throwable.getMessage())));
    }

    public void fetchInterWebToken() {
        addSubscription(LoginApi.getZoomToken()
                .subscribe(dataResponse -> {
                    // A null msg is not equal to "success", so it takes the failure branch.
                    if ("success".equals(dataResponse.getMsg()))
                        mView.onInterWebTokenLoaded(dataResponse);
                    else mView.onRequestFailed(dataResponse.getMsg());
                }, throwable -> mView.onRequestFailed(throwable.getMessage())));
    }
}
