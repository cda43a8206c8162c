/*
 * Callbacks a CourseListPresenter uses to show each of the three course lists, with a separate
 * error method per list so one failed load need not clear the others.
 */
package com.client.ytkorean.netschool.course.view;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.client.ytkorean.netschool.module.center.AllCourseInterestBean;
import com.client.ytkorean.netschool.module.center.AllCourseLearnBean;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;

public interface CourseListView extends BaseView {
    public void showInterestCourses(AllCourseInterestBean resp);

    public void showLearnCourses(AllCourseLearnBean resp);

    public void showOpenCourses(AllCourseOpenBean resp);

    public void showOpenError(String explain);

    public void showInterestError(String explain);

    public void showLearnError(String explain);
}
