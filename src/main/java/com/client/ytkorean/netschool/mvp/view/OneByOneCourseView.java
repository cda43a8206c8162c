package com.client.ytkorean.netschool.mvp.view;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;

/**
 * Callbacks for OneByOneCoursePresenter. showOneByOneCourses gets the schedule and
 * showOneByOneCourse, singular, gets the history. Each has its own error method.
 */
public interface OneByOneCourseView extends BaseView {

    void showOneByOneError(String error);

    void showCourseError(String error);

    void showTeacherCommentError(String error);

    void showActionError(String error);

    void showOneByOneCourses(OneByOneCourseBean courses);

    void showOneByOneCourse(OneByOneCourseBean courses);

    void onActionSuccess();

    /**
     * Receives only the comment text taken out of the reply, not the whole bean.
     */
    void showTeacherComment(String comment);


}
