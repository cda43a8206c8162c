/*
 * Receives the tag list, or an error text that may be null, from CourseTagPresenter.
 */
package com.client.ytkorean.netschool.course.view;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.client.ytkorean.netschool.module.center.AllCourseTagBean;

public interface CourseTagView extends BaseView {
    public void showTags(AllCourseTagBean resp);

    public void showError(String error);
}
