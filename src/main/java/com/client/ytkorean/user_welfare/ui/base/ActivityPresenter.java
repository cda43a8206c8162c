/*
 * Presenter with no logic of its own; it only passes its view to BasePresenter.
 */
package com.client.ytkorean.user_welfare.ui.base;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class ActivityPresenter extends BasePresenter<ActivityView> implements ActivityContract{

    public ActivityPresenter(ActivityView view) {
        super(view);
    }
}
