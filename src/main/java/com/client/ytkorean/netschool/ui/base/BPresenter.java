/*
 * Presenter with no behaviour of its own that passes its BView to the base presenter.
 */
package com.client.ytkorean.netschool.ui.base;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class BPresenter extends BasePresenter<BView> implements BPresenterContract  {
    public BPresenter(BView view) {
        super(view);
    }
}
