/*
 * Holds the parsed JSON for one special course detail. The outer class binds the wrapper's type
 * argument to DataBean. Gson fills DataBean's fields from the key named in each @SerializedName,
 * and the courses key nests a list of RecommendCourseBean entries. Every field is kept as the raw
 * String. Numeric getters convert it on each call and fall back to zero when StringUtils.isNumber
 * rejects the text, while the other getters return the stored value, which may be null.
 */
package com.altetor.client.bean.SpecialCourses;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class, DataBean and RecommendCourseBean all implement Serializable, so the whole
 * object graph can be written with Java serialization; a non-serializable member anywhere in it
 * would make that fail.
 */
public class SpecialCoursesDetailBean extends BaseDataT<SpecialCoursesDetailBean.DataBean> implements Serializable {
    public static class DataBean implements Serializable {
        @SerializedName("complete")
        private String complete;
        @SerializedName("courses")
        private List<RecommendCourseBean> courseList;
        @SerializedName("desc")
        private String desc;
        /**
         * Bound to the JSON key questionNum, not exercisesNum; renaming this field leaves the
         * mapping unchanged because Gson reads the annotation.
         */
        @SerializedName("questionNum")
        private String exercisesNum;
        @SerializedName("id")
        private String id;
        @SerializedName("adImg")
        private String imgUrl;
        @SerializedName("isLock")
        private String isLock;
        @SerializedName("lessonTag")
        private String lessonTag;
        /**
         * The lessonId and spId keys land in lessonsId and specialId, so Java code uses these
         * field names while the JSON keys stay as annotated.
         */
        @SerializedName("lessonId")
        private String lessonsId;
        @SerializedName("level")
        private String level;
        @SerializedName("longTime")
        private String longTime;
        @SerializedName("number")
        private String number;
        @SerializedName("spId")
        private String specialId;
        /**
         * The JSON name key fills subTitle and the lessonName key fills title, so the title and
         * subtitle come from differently named server fields.
         */
        @SerializedName("name")
        private String subTitle;
        @SerializedName("text")
        private String text;
        @SerializedName("lessonName")
        private String title;
        @SerializedName("videoImg")
        private String videoImg;
        @SerializedName("videoUrl")
        private String videoUrl;

        /**
         * Parses complete only after StringUtils.isNumber accepts it; null or non-numeric text
         * gives 0, and the text is parsed again on every call because nothing is cached.
         */
        public int getComplete() {
            if (!StringUtils.isNumber(complete)) return 0;
            return Integer.parseInt(complete);
        }

        public List<RecommendCourseBean> getCourseList() {
            return courseList;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Uses the same fallback as getComplete: a questionNum of "12" returns 12, and a missing
         * one returns 0.
         */
        public int getExercisesNum() {
            if (!StringUtils.isNumber(exercisesNum)) return 0;
            return Integer.parseInt(exercisesNum);
        }

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        /**
         * Returned as raw text with no parsing, unlike complete, so callers compare the string
         * themselves.
         */
        public String getIsLock() {
            return isLock;
        }

        public String getLessonTag() {
            return lessonTag;
        }

        public String getLessonsId() {
            return lessonsId;
        }

        public String getLevel() {
            return level;
        }

        public String getLongTime() {
            return longTime;
        }

        public String getNumber() {
            return number;
        }

        public String getSpecialId() {
            return specialId;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        /**
         * True only when complete parses to exactly 1: "1" gives true, while "0", "2", null or
         * non-numeric text all give false.
         */
        public boolean isComplete() {
            return getComplete() == 1;
        }

        /**
         * Setters take Strings so the stored form matches what Gson writes; numeric checks happen
         * later, in the getters.
         */
        public void setComplete(String complete) {
            this.complete = complete;
        }

        public void setCourseList(List<RecommendCourseBean> courseList) {
            this.courseList = courseList;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setExercisesNum(String exercisesNum) {
            this.exercisesNum = exercisesNum;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsLock(String isLock) {
            this.isLock = isLock;
        }

        public void setLessonTag(String lessonTag) {
            this.lessonTag = lessonTag;
        }

        public void setLessonsId(String lessonsId) {
            this.lessonsId = lessonsId;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setLongTime(String longTime) {
            this.longTime = longTime;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setSpecialId(String specialId) {
            this.specialId = specialId;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideoImg(String videoImg) {
            this.videoImg = videoImg;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        /**
         * One entry of the courses list. Its keys match those of GetHomeCourseListBean.DataBean,
         * and its longTime getter parses in the same way.
         */
        public static class RecommendCourseBean implements Serializable {
            @SerializedName("id")
            private String id;
            @SerializedName("level")
            private String level;
            @SerializedName("longTime")
            private String longTime;
            @SerializedName("name")
            private String name;
            @SerializedName("number")
            private String number;
            @SerializedName("videoImg")
            private String videoImg;
            @SerializedName("videoUrl")
            private String videoUrl;

            public String getId() {
                return id;
            }

            public String getLevel() {
                return level;
            }

            /**
             * Unlike the outer getLongTime, which returns the raw String, this one parses to long
             * and returns 0 when the text fails the StringUtils.isNumber check; "300" yields 300.
             */
            public long getLongTime() {
                if (!StringUtils.isNumber(longTime)) return 0;
                return Long.parseLong(longTime);
            }

            public String getName() {
                return name;
            }

            public String getNumber() {
                return number;
            }

            public String getVideoImg() {
                return videoImg;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public void setLongTime(String longTime) {
                this.longTime = longTime;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setVideoImg(String videoImg) {
                this.videoImg = videoImg;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }
        }
    }
}
