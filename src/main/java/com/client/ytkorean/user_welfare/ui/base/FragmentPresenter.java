/*
 * Presenter for DFragment with no logic; its constructor only hands the view to BasePresenter.
 */
package com.client.ytkorean.user_welfare.ui.base;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class FragmentPresenter extends BasePresenter<FragmentView> implements FragmentContract{

    public FragmentPresenter(FragmentView view) {
        super(view);
    }
}
