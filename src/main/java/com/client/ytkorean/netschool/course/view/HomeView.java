/*
 * Callbacks HomePresenter uses for the course list, home info and project types; onError covers
 * both the course list and project type loads, and showHomeError covers only home info.
 */
package com.client.ytkorean.netschool.course.view;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.client.ytkorean.netschool.module.center.HomeInfoBean;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.my.CourseListBean;

public interface HomeView extends BaseView {
    public void showCourseList(CourseListBean resp);

    public void showHomeInfo(HomeInfoBean resp);

    public void showHomeError(String error);

    public void onError(String error);

    public void showProjectTypes(ProjectTypeBean resp);

}
