/*
 * Maps the reply through BaseDataT to a list of DataBean, one per course to learn. The beans are
 * plain holders with getters and setters and no checks.
 */
package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * The reply of api/commodity/learnCourse: the courses to learn of a course type. The key
 * leessonId is spelt so by the server.
 */
public class AllCourseLearnBean extends BaseDataT<List<AllCourseLearnBean.DataBean>> {

    /**
     * Serializable, so an item can travel in an Intent or Bundle as it is. The two long ids
     * default to 0 and the three strings to null until assigned.
     */
    public static class DataBean implements Serializable {
        private long id;
        private long leessonId;
        private String name;
        private String desc;
        private String coverImg;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getLeessonId() {
            return leessonId;
        }

        public void setLeessonId(long leessonId) {
            this.leessonId = leessonId;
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
