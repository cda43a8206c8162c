/*
 * Callbacks the one-key login presenter calls on its view. They cover the login result, a rejected
 * login, the loaded user profile, the second token and failures of the later requests.
 */
package com.altetor.client.ui.login.onekey;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.client.ytkorean.library_base.module.UserBean;
import com.altetor.client.bean.login.LoginData;
import com.altetor.client.bean.me.InterWebToken;

public interface OneLoginView extends BaseView {
    void onTokenFailed(String msg);

    void onLoginSuccess(LoginData loginDataResponse);

    void onRequestFailed(String message);

    void onInterWebTokenLoaded(InterWebToken data);
    void onUserInfoLoaded(UserBean data);
}
