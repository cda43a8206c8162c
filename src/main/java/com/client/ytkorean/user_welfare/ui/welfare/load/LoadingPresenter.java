/*
 * Presenter for LoadingActivity; it only passes the view to BasePresenter and adds no behaviour.
 */
package com.client.ytkorean.user_welfare.ui.welfare.load;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class LoadingPresenter extends BasePresenter<LoadingView> implements LoadingContract {

    public LoadingPresenter(LoadingView view) {
        super(view);
    }


}
