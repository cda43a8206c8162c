/*
 * Callbacks MyCoursePresenter uses to deliver current and expired course lists, the outcome of a
 * cancel request and the lengthen-period query result. Each is paired with an error method that
 * takes a message.
 */
package com.client.ytkorean.netschool.mvp.view;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.client.ytkorean.netschool.module.my.LenthenPeriodBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.MyExpiredCourseBean;

/**
 * Description: 我的课程
 */

public interface MyCourseView extends BaseView {

    void showMyCourseError(String error);

    void showExpiredCourseError(String error);

    void showMyCourses(MyCourseBean myCourse);

    void showExpiredCourses(MyExpiredCourseBean myExpiredCourse);

    void onCancelSuccess();

    void showCancelError(String error);

    void showLengthenError(String error);

    /**
     * id is the course id given to MyCoursePresenter.lengthenPeriod, passed back unchanged next to
     * the bean.
     */
    void showLenthenPeriodResult(LenthenPeriodBean lenthenPeriod, long id);

}
