/*
 * Drives the special course list by loading the list, unlocking a course and claiming a share
 * reward through CourseApi, sending each outcome to CourseListView. Success is decided by msg
 * equal to "success", so a null or different msg takes the error path.
 */
package com.altetor.client.ui.SpecialCourses.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.altetor.client.ui.mvp.CourseApi;
import com.altetor.client.ui.SpecialCourses.view.CourseListPresenter;
import com.altetor.client.ui.SpecialCourses.view.CourseListView;

public class CourseListPresenterImpl extends BasePresenter<CourseListView> implements CourseListPresenter {

    public CourseListPresenterImpl(CourseListView specialCoursesView) {
        super(specialCoursesView);
    }

    public void loadSpecialCourses(String courseId) {
        addSubscription(CourseApi.getSpecialCourses(courseId)
        .subscribe(coursesBean -> {
            if ("success".equals(coursesBean.getMsg())) {
                mView.showSpecialCourses(coursesBean.getData());
            } else {
                mView.showListError(coursesBean.getMsg());
            }
        }, e -> mView.showListError(e.getMessage())));
    }

    /**
     * A server-side failure passes the response code and msg to showUnlockError. An Observable
     * error has no response to read a code from, so -1 is passed as the code. Unlock and share
     * both yield AddWoolBean data.
     */
    public void unlockCourse(String courseId) {
        addSubscription(CourseApi.unlockCourse(courseId)
        .subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.showUnlockSuccess(bean.getData());
            } else {
                mView.showUnlockError(bean.getCode(), bean.getMsg());
            }
        }, e -> mView.showUnlockError(-1, e.getMessage())));
    }

    public void addWoolByShare() {
        addSubscription(CourseApi.addWoolByShare()
        .subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.showWoolAdded(bean.getData());
            } else {
                mView.showWoolError(bean.getMsg());
            }
        }, e -> mView.showWoolError(e.getMessage())));
    }

}
