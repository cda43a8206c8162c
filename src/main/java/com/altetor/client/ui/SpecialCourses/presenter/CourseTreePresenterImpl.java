/*
 * Loads the course tree for one id through CourseApi.getCourseTree and hands the data, or the
 * failing msg or exception message, to CourseTreeView.
 */
package com.altetor.client.ui.SpecialCourses.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.altetor.client.ui.mvp.CourseApi;
import com.altetor.client.ui.SpecialCourses.view.CourseTreePresenter;
import com.altetor.client.ui.SpecialCourses.view.CourseTreeView;

public class CourseTreePresenterImpl extends BasePresenter<CourseTreeView> implements CourseTreePresenter {

    public CourseTreePresenterImpl(CourseTreeView courseTreeView) {
        super(courseTreeView);
    }

    /**
     * payId travels to the server as the query parameter "id". A msg other than "success", null
     * included, is passed to showTreeError unchanged.
     */
    public void loadCourseTree(String payId) {
        addSubscription(CourseApi.getCourseTree(payId)
        .subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.showCourseTree(bean.getData());
            } else {
                mView.showTreeError(bean.getMsg());
            }
        }, throwable -> mView.showTreeError(throwable.getMessage())));
    }
}
