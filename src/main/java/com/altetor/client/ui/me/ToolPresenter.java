/*
 * Presenter for ToolView with no behaviour beyond BasePresenter's constructor wiring.
 */
package com.altetor.client.ui.me;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class ToolPresenter extends BasePresenter<ToolView> implements ToolPresenterContract {

    public ToolPresenter(ToolView view) {
        super(view);
    }
}
