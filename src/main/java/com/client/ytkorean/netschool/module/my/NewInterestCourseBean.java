/*
 * Wraps a list of interest-course entries as one multi-item adapter row of type 1, so the whole
 * list occupies a single position. The constructor and setter keep the given list reference, with
 * no copy and no null check.
 */
package com.client.ytkorean.netschool.module.my;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class NewInterestCourseBean implements MultiItemEntity {

    private List<CourseListBean.DataBean.InterestCoursesBean> interestCourses;

    public NewInterestCourseBean(List<CourseListBean.DataBean.InterestCoursesBean> interestCourses) {
        this.interestCourses = interestCourses;
    }

    public List<CourseListBean.DataBean.InterestCoursesBean> getInterestCourses() {
        return interestCourses;
    }

    public void setInterestCourses(List<CourseListBean.DataBean.InterestCoursesBean> interestCourses) {
        this.interestCourses = interestCourses;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
