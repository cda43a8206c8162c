/*
 * Presenter that only passes its DView to the base presenter.
 */
package com.client.ytkorean.netschool.ui.base;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class DPresenter extends BasePresenter<DView> implements FPresenterContract {
    public DPresenter(DView view) {
        super(view);
    }
}
