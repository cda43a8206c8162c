/*
 * Callbacks through which ExclusiveCoursePresenter delivers project types, the teacher list, or an
 * error message from either load.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;

public interface ExclusiveCourseView extends BaseView {

    void showTeachers(TeachersListBean bean);

    void showProjectTypes(ProjectTypeBean bean);

    void error(String str);
}
