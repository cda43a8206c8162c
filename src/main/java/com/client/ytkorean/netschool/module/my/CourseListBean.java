/*
 * Holds one DataBean that gathers a project's course page in three parts: a single
 * SupervisionCourseBean, a list of InterestCoursesBean, and a list of open classes that reuse
 * AllCourseOpenBean.DataBean, so each open class arrives already typed as list item 2.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;

import java.io.Serializable;
import java.util.List;

/**
 * The reply of api/projectCourse/projectCourses: a project's course page, made of the main
 * (supervised) course, the interest courses and the open classes.
 */
public class CourseListBean extends BaseDataT<CourseListBean.DataBean> {

    /**
     * Unlike the other beans here, DataBean itself is not Serializable, so it cannot be put into a
     * Bundle whole, though its nested InterestCoursesBean can; each of the three fields may be
     * null when the reply omits its part.
     */
    public static class DataBean {
        private SupervisionCourseBean commodityCourse;
        private List<InterestCoursesBean> interestCourses;
        /**
         * Reusing the open-class bean ties this reply to that class's fields, so a key change in
         * either reply must suit both.
         */
        private List<AllCourseOpenBean.DataBean> courseOpens;

        public SupervisionCourseBean getCommodityCourse() {
            return commodityCourse;
        }

        public void setCommodityCourse(SupervisionCourseBean commodityCourse) {
            this.commodityCourse = commodityCourse;
        }

        public List<InterestCoursesBean> getInterestCourses() {
            return interestCourses;
        }

        public void setInterestCourses(List<InterestCoursesBean> interestCourses) {
            this.interestCourses = interestCourses;
        }

        public List<AllCourseOpenBean.DataBean> getCourseOpens() {
            return courseOpens;
        }

        public void setCourseOpens(List<AllCourseOpenBean.DataBean> courseOpens) {
            this.courseOpens = courseOpens;
        }

        public static class InterestCoursesBean implements Serializable {
            /**
             * A long id, wider than the int ids used by the project and teacher beans.
             */
            private long id;
            private String name;
            private String desc;
            private String coverImg;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }
        }
    }
}
