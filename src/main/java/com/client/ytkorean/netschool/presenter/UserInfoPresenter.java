/*
 * Loads the user's info from NetSchoolApi.getUserInfo for a UserInfoView. A reply whose msg equals
 * "success" goes to showUserInfo. Any other msg, null included, and any stream error go to
 * showUserInfoError with that text.
 */
package com.client.ytkorean.netschool.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.module.my.UserInfoBean;
import com.client.ytkorean.netschool.api.NetSchoolApi;
import com.client.ytkorean.netschool.mvp.view.GradeContract;
import com.client.ytkorean.netschool.mvp.view.UserInfoView;

import io.reactivex.functions.Consumer;

public class UserInfoPresenter extends BasePresenter<UserInfoView> implements GradeContract {

    public UserInfoPresenter(UserInfoView view) {
        super(view);
    }

    /**
     * Uses the same request as AccountPresenter.loadUserInfo but delivers to UserInfoView
     * callbacks; each call adds a new subscription through addSubscription.
     */
    public void loadUserInfo() {
        addSubscription(NetSchoolApi.getUserInfo().subscribe(new Consumer<UserInfoBean>() {
            @Override
            public void accept(UserInfoBean userInfoBean) {
                if ("success".equals(userInfoBean.getMsg())) {
                    mView.showUserInfo(userInfoBean);
                } else {
                    mView.showUserInfoError(userInfoBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                mView.showUserInfoError(e.getMessage());
            }
        }));

    }
}
