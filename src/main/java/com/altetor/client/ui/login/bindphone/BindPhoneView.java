/*
 * Callbacks through which BindPhonePresenter reports binding, verification-code, user-info and
 * token results to BindPhoneActivity; onUserInfoError also receives loadZoomToken failures.
 */
package com.altetor.client.ui.login.bindphone;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.UserBean;
import com.altetor.client.bean.login.LoginData;
import com.altetor.client.bean.me.InterWebToken;

public interface BindPhoneView extends BaseView {
    void onCodeSent(BaseData data);

    void onLoginSuccess(LoginData data);

    void onUserInfoLoaded(UserBean.DataBean dataBean);

    void onBindFailed(String msg);

    void onSchoolTokenLoaded(InterWebToken data);

    void showMessage(String msg);

    void onUserInfoError(String msg);

}
