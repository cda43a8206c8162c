/*
 * Callbacks that CourseTreePresenterImpl uses to deliver course tree data or a failure message,
 * which can be null.
 */
package com.altetor.client.ui.SpecialCourses.view;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.altetor.client.bean.SpecialCourses.CourseTreeBean;

public interface CourseTreeView extends BaseView {
    void showCourseTree(CourseTreeBean.DataBean dataBean);

    void showTreeError(String msg);
}
