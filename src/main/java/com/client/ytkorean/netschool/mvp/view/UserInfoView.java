package com.client.ytkorean.netschool.mvp.view;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.client.ytkorean.netschool.module.my.UserInfoBean;

/**
 * One callback pair for loading user info: success gets the UserInfoBean, and failure gets a
 * message string.
 */
public interface UserInfoView extends BaseView {

    void showUserInfo(UserInfoBean userInfo);

    void showUserInfoError(String error);

}
