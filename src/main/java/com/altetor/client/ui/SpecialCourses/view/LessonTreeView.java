/*
 * Callbacks for LessonTreePresenterImpl, which reports the course tree, lessons, unlock result and
 * share reward separately.
 */
package com.altetor.client.ui.SpecialCourses.view;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.altetor.client.bean.SpecialCourses.AddWoolBean;
import com.altetor.client.bean.SpecialCourses.CourseTreeBean;
import com.altetor.client.bean.SpecialCourses.LessonsTreeBean;

public interface LessonTreeView extends BaseView {
    void showCourseTree(CourseTreeBean.DataBean dataBean);

    void showTreeError(String msg);

    void showLessons(LessonsTreeBean.DataBean dataBean);

    void showLessonsError(String msg);

    /**
     * Called for unlock failures with the server code, or with -1 when the request failed. On
     * success, showWoolNum receives just the wool count.
     */
    void showWoolFailure(int code, String msg);

    void showWoolNum(int userWoolNum);

    void showWoolAdded(AddWoolBean.DataBean data);

    void showWoolError(String msg);
}
