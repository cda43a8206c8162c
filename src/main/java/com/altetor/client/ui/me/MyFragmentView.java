/*
 * Callbacks MyFragmentPresenter uses for profile data, the loaded token and two message paths,
 * which MyFragment shows as toasts.
 */
package com.altetor.client.ui.me;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.client.ytkorean.library_base.module.UserBean;
import com.altetor.client.bean.me.InterWebToken;

public interface MyFragmentView extends BaseView {

    void showUserInfo(UserBean.DataBean data);

    void onInterWebTokenLoaded(InterWebToken.DataBean bean);

    void showMessage(String s);

    void showError(String msg);

}
