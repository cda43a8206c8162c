/*
 * Carries the record of the course last studied as a single DataBean rather than a list. Gson
 * fills its five String fields from the annotated keys. Every getter returns the stored text
 * unchanged, so absent keys come back as null.
 */
package com.altetor.client.bean.home;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetHomeLastCourseBean extends BaseDataT<GetHomeLastCourseBean.DataBean> {

    public static class DataBean implements Serializable{
        @SerializedName("lastStudyCourseName")
        private String lastStudyCourseName;
        /**
         * lessonId and spId use the same JSON keys as the lesson and special ids in
         * SpecialCoursesDetailBean.DataBean, where they are stored as lessonsId and specialId.
         */
        @SerializedName("lessonId")
        private String lessonId;
        @SerializedName("lastStudyCourseId")
        private String lastStudyCourseId;
        @SerializedName("spId")
        private String spId;
        @SerializedName("lessonName")
        private String lessonName;

        public String getLastStudyCourseId() {
            return lastStudyCourseId;
        }

        public String getLastStudyCourseName() {
            return lastStudyCourseName;
        }

        public String getLessonId() {
            return lessonId;
        }

        public String getLessonName() {
            return lessonName;
        }

        public String getSpId() {
            return spId;
        }

        public void setLastStudyCourseId(String lastStudyCourseId) {
            this.lastStudyCourseId = lastStudyCourseId;
        }

        public void setLastStudyCourseName(String lastStudyCourseName) {
            this.lastStudyCourseName = lastStudyCourseName;
        }

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }

        public void setLessonName(String lessonName) {
            this.lessonName = lessonName;
        }

        public void setSpId(String spId) {
            this.spId = spId;
        }
    }
}
