/*
 * Fetches the user profile and the course token for MyFragment. A reply is used only when its msg
 * is "success" and its data is non-null. Otherwise the reply's msg, or the error's message on
 * failure, goes to showMessage for the profile and to showError for the token.
 */
package com.altetor.client.ui.me;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class MyFragmentPresenter extends BasePresenter<MyFragmentView> implements MyFragmentPresenterContract {


    public MyFragmentPresenter(MyFragmentView view) {
        super(view);
    }

    public void fetchUserInfo() {
        addSubscription(MeApi.getUserInfo().subscribe(data -> {
            if ("success".equals(data.getMsg()) && (data.getData() != null)) {
                mView.showUserInfo(data.getData());
            } else {
                mView.showMessage(data.getMsg());
            }
        }, throwable -> mView.showMessage(throwable.getMessage())));
    }

    public void fetchZoomToken() {
        addSubscription(MeApi.getZoomToken().subscribe(data -> {
            if ("success".equals(data.getMsg()) && (data.getData() != null)) {
                mView.onInterWebTokenLoaded(data.getData());
            } else {
                mView.showError(data.getMsg());
            }
        }, throwable -> mView.showError(throwable.getMessage())));
    }

}
