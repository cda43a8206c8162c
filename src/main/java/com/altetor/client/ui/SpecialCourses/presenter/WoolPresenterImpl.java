/*
 * Binds a WoolView through the BasePresenter constructor and adds no requests or methods of its
 * own.
 */
package com.altetor.client.ui.SpecialCourses.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.altetor.client.ui.SpecialCourses.view.WoolPresenter;
import com.altetor.client.ui.SpecialCourses.view.WoolView;

public class WoolPresenterImpl extends BasePresenter<WoolView> implements WoolPresenter {


    public WoolPresenterImpl(WoolView woolView) {
        super(woolView);
    }

}
