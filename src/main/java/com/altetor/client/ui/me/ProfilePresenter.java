/*
 * Presenter for ProfileView with no behaviour beyond BasePresenter's constructor wiring.
 */
package com.altetor.client.ui.me;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class ProfilePresenter extends BasePresenter<ProfileView> implements ProfilePresenterContract {

    public ProfilePresenter(ProfileView view) {
        super(view);
    }
}
