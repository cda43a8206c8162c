/*
 * Maps one reply through BaseDataT to a typed list with one DataBean per course. The beans hold
 * only plain fields with getters and setters and do no checking.
 */
package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * The reply of api/commodity/interestCourse: the interest courses of a course type. The keys
 * leessonId and leessonName are spelt so by the server.
 */
public class AllCourseInterestBean extends BaseDataT<List<AllCourseInterestBean.DataBean>> {

    /**
     * Serializable, so an item can be put into an Intent or Bundle as it is. id and leessonId
     * start at 0 and the strings at null until set.
     */
    public static class DataBean implements Serializable {
        private long id;
        private long leessonId;
        private String leessonName;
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

        public String getLeessonName() {
            return leessonName;
        }

        public void setLeessonName(String leessonName) {
            this.leessonName = leessonName;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }
    }
}
