package com.client.ytkorean.netschool.mvp.view;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.client.ytkorean.netschool.module.my.CourseEvaluateBean;
import com.client.ytkorean.netschool.module.my.CourseEvaluateInfoBean;

/**
 * Callback pairs for two results, a course evaluation and its evaluation info. Each success method
 * gets the bean; the info result reports failure through showEvaluateInfoError.
 */
public interface CourseEvaluateView extends BaseView {

    void showCourseEvaluate(CourseEvaluateBean courseEvaluate);

    void showCourseEvaluateError(String error);

    void showCourseEvaluateInfo(CourseEvaluateInfoBean courseEvaluateInfo);

    void showEvaluateInfoError(String error);

}
