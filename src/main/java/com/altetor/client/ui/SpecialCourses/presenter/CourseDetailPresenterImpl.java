/*
 * Drives the course detail screen by sending three requests through CourseApi: course info,
 * marking the course as studied, and a share reward. Each result goes to a success or error method
 * on CourseDetailView. A response counts as successful only when its msg equals "success". Any
 * other msg, null included, goes to the error method unchanged, and an Observable error sends the
 * exception message there instead.
 */
package com.altetor.client.ui.SpecialCourses.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.altetor.client.ui.mvp.CourseApi;
import com.altetor.client.ui.SpecialCourses.view.CourseDetailPresenter;
import com.altetor.client.ui.SpecialCourses.view.CourseDetailView;

public class CourseDetailPresenterImpl extends BasePresenter<CourseDetailView> implements CourseDetailPresenter {

    public CourseDetailPresenterImpl(CourseDetailView specialCourseView) {
        super(specialCourseView);
    }

    /**
     * The Disposable from subscribe goes to addSubscription from BasePresenter, and the view hears
     * nothing until the Observable emits or fails.
     */
    public void loadCourseDetail(String id) {
        addSubscription(CourseApi.getCoursesInfo(id)
        .subscribe(coursesDetailBean -> {
            if ("success".equals(coursesDetailBean.getMsg())) {
                mView.showCourseDetail(coursesDetailBean.getData());
            } else {
                mView.showDetailError(coursesDetailBean.getMsg());
            }
        }, e -> mView.showDetailError(e.getMessage())));
    }

    public void saveStudyCourse(String courseId) {
        addSubscription(CourseApi.saveUserStudyCourse(courseId)
        .subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                mView.showStudySaved();
            } else {
                mView.showStudyError(data.getMsg());
            }
        }, e -> mView.showStudyError(e.getMessage())));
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
