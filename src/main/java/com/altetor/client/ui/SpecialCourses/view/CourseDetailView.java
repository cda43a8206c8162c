/*
 * Callbacks that CourseDetailPresenterImpl uses to report course detail, study saving and share
 * reward results. Each error method receives the server msg or an exception message, either of
 * which may be null.
 */
package com.altetor.client.ui.SpecialCourses.view;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.altetor.client.bean.SpecialCourses.AddWoolBean;
import com.altetor.client.bean.SpecialCourses.SpecialCoursesDetailBean;

public interface CourseDetailView extends BaseView {
    void showCourseDetail(SpecialCoursesDetailBean.DataBean dataBean);

    void showDetailError(String msg);

    void showStudySaved();

    void showStudyError(String msg);

    void showWoolAdded(AddWoolBean.DataBean data);

    void showWoolError(String msg);
}
