/*
 * Gson model for a lesson tree: the last studied lesson, the user's wool count and a list of
 * lessons with their progress. Each progress value is stored as text and parsed on every read,
 * with 0 when the text is not a number. isComplete and isStudyIng build on those parsed values, so
 * they are false for missing data.
 */
package com.altetor.client.bean.SpecialCourses;

import android.text.TextUtils;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LessonsTreeBean extends BaseDataT<LessonsTreeBean.DataBean> {

    /**
     * The payload of BaseDataT. Its layout matches CourseTreeBean.DataBean except that the list is
     * read from the "lessons" key.
     */
    public static class DataBean implements Serializable {

        @SerializedName("lastStudyLessonId")
        private String lastStudyLessonId;
        @SerializedName("lastStudyLessonName")
        private String lastStudyLessonName;
        @SerializedName("userWoolNum")
        private String userWoolNum;
        @SerializedName("lessons")
        private List<DataSubBean> lessons;

        public String getLastStudyLessonId() {
            return lastStudyLessonId;
        }

        public String getLastStudyLessonName() {
            return lastStudyLessonName;
        }

        public List<DataSubBean> getLessons() {
            return lessons;
        }

        /**
         * Like CourseTreeBean, only null or empty text becomes "0". Other text that is not a
         * number is returned unchanged.
         */
        public String getUserWoolNum() {
            if (TextUtils.isEmpty(userWoolNum)) {
                return "0";
            }
            return userWoolNum;
        }

        public void setLastStudyLessonId(String lastStudyLessonId) {
            this.lastStudyLessonId = lastStudyLessonId;
        }

        public void setLastStudyLessonName(String lastStudyLessonName) {
            this.lastStudyLessonName = lastStudyLessonName;
        }

        public void setLessons(List<DataSubBean> lessons) {
            this.lessons = lessons;
        }

        public void setUserWoolNum(String userWoolNum) {
            this.userWoolNum = userWoolNum;
        }

        /**
         * One lesson in the tree. id, name and sort stay as strings, so sort is compared as text
         * unless a caller parses it.
         */
        public static class DataSubBean implements Serializable {

            @SerializedName("id")
            private String id;
            @SerializedName("name")
            private String name;
            @SerializedName("sort")
            private String sort;
            @SerializedName("complete")
            private String complete;
            @SerializedName("completeNum")
            private String completeNum;
            @SerializedName("courseNum")
            private String courseNum;
            @SerializedName("studyIng")
            private String studyIng;

            /**
             * Falls back to 0 when StringUtils.isNumber rejects the text. isComplete below depends
             * on this value.
             */
            public int getComplete() {

                if (!StringUtils.isNumber(complete)) {
                    return 0;
                } else {
                    return Integer.parseInt(complete);
                }

            }

            /**
             * completeNum and courseNum are parsed separately, and no check keeps completeNum at
             * or below courseNum. For example "3" and "5" read as 3 and 5.
             */
            public int getCompleteNum() {

                if (!StringUtils.isNumber(completeNum)) {
                    return 0;
                } else {
                    return Integer.parseInt(completeNum);
                }

            }

            public int getCourseNum() {

                if (!StringUtils.isNumber(courseNum)) {
                    return 0;
                } else {
                    return Integer.parseInt(courseNum);
                }

            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSort() {
                return sort;
            }

            /**
             * Falls back to 0 for unreadable text, so a missing value means not in progress.
             */
            public int getStudyIng() {
                if (!StringUtils.isNumber(studyIng)) {
                    return 0;
                } else {
                    return Integer.parseInt(studyIng);
                }

            }

            /**
             * Only 1 counts as complete; "2" or a missing value gives false.
             */
            public boolean isComplete() {
                return getComplete() == 1;
            }

            /**
             * True only when the parsed value equals exactly 1, following the same rule as
             * isComplete.
             */
            public boolean isStudyIng() {
                return getStudyIng() == 1;
            }

            public void setComplete(String complete) {
                this.complete = complete;
            }

            public void setCompleteNum(String completeNum) {
                this.completeNum = completeNum;
            }

            public void setCourseNum(String courseNum) {
                this.courseNum = courseNum;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setStudyIng(String studyIng) {
                this.studyIng = studyIng;
            }
        }
    }
}
