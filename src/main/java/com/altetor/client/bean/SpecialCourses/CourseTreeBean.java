/*
 * Gson model for a course tree response: the last studied lesson, the user's wool count and a list
 * of courses. Lock and star values arrive as strings and are converted on each read. Missing or
 * unreadable values fall back to 1, so they count as locked and as one star. The wool count is
 * passed on as a string, replacing only null or empty with "0".
 */
package com.altetor.client.bean.SpecialCourses;

import android.text.TextUtils;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CourseTreeBean extends BaseDataT<CourseTreeBean.DataBean> {

    /**
     * The payload of BaseDataT for this response. lastStudyLessonId and lastStudyLessonName are
     * returned as received, possibly null.
     */
    public static class DataBean implements Serializable {

        @SerializedName("lastStudyLessonId")
        private String lastStudyLessonId;
        @SerializedName("lastStudyLessonName")
        private String lastStudyLessonName;
        @SerializedName("userWoolNum")
        private String userWoolNum;
        @SerializedName("courses")
        private List<DataSubBean> courses;

        public List<DataSubBean> getCourses() {
            return courses;
        }

        public String getLastStudyLessonId() {
            return lastStudyLessonId;
        }

        public String getLastStudyLessonName() {
            return lastStudyLessonName;
        }

        /**
         * Only null or empty text is replaced, because the check is TextUtils.isEmpty, not
         * StringUtils.isNumber. So null becomes "0", but "abc" is returned as "abc". Callers that
         * parse the result still have to handle text that is not a number.
         */
        public String getUserWoolNum() {
            if (TextUtils.isEmpty(userWoolNum)) {
                return "0";
            }
            return userWoolNum;
        }

        public void setCourses(List<DataSubBean> courses) {
            this.courses = courses;
        }

        public void setLastStudyLessonId(String lastStudyLessonId) {
            this.lastStudyLessonId = lastStudyLessonId;
        }

        public void setLastStudyLessonName(String lastStudyLessonName) {
            this.lastStudyLessonName = lastStudyLessonName;
        }

        public void setUserWoolNum(String userWoolNum) {
            this.userWoolNum = userWoolNum;
        }

        /**
         * One course in the tree. The text fields come back exactly as received; lock and star go
         * through parsing getters.
         */
        public static class DataSubBean implements Serializable {

            @SerializedName("id")
            private String id;
            @SerializedName("name")
            private String name;
            @SerializedName("number")
            private String number;
            @SerializedName("level")
            private String level;
            @SerializedName("videoUrl")
            private String videoUrl;
            @SerializedName("videoImg")
            private String videoImg;
            @SerializedName("lock")
            private String lock;
            @SerializedName("star")
            private String star;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLevel() {
                return level;
            }

            public String getNumber() {
                return number;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public String getVideoImg() {
                return videoImg;
            }

            /**
             * Falls back to 1 when StringUtils.isNumber rejects the text. A course with no lock
             * value therefore reports as locked through isLock.
             */
            public int getLock() {
                if (!StringUtils.isNumber(lock)) {
                    return 1;
                } else {
                    return Integer.parseInt(lock);
                }
            }

            /**
             * Also falls back to 1, not 0, so a missing star value shows as one star rather than
             * none.
             */
            public int getStar() {
                if (!StringUtils.isNumber(star)) {
                    return 1;
                } else {
                    return Integer.parseInt(star);
                }
            }

            /**
             * Any nonzero value counts as locked. "0" unlocks, while "1", "2" or a missing value
             * (read as 1 by getLock) all lock.
             */
            public boolean isLock() {
                return getLock() != 0;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public void setVideoImg(String videoImg) {
                this.videoImg = videoImg;
            }

            public void setLock(String lock) {
                this.lock = lock;
            }

            public void setStar(String star) {
                this.star = star;
            }
        }
    }
}
