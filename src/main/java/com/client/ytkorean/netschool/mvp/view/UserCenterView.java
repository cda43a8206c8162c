package com.client.ytkorean.netschool.mvp.view;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.NumAreaBean;
import com.client.ytkorean.netschool.module.my.UserInfoBean;

/**
 * Callbacks for a user center screen: the number area list, loading and updating user info, sign,
 * logout and a second refresh result. There are six separate error methods, each taking a message
 * string, so every request reports failure on its own channel.
 */
public interface UserCenterView extends BaseView {

    void showCenterError(String error);

    void showNumAreaError(String error);

    void showPlanError(String error);

    void showAreaError(String error);

    void showUpdateError(String error);

    void showUserCenterError(String error);

    void showNumArea(NumAreaBean numArea);

    void showUserCenterInfo(UserInfoBean userInfo);

    void showUserInfoUpdate(UserInfoBean userInfo);

    /**
     * The sign result comes with an int type alongside the BaseData reply.
     */
    void onSignSuccess(BaseData data, int type);

    void onLogoutSuccess();

    void onRefreshSuccess2();

}
