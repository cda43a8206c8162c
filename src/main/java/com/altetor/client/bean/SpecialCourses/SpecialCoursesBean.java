/*
 * Gson model for a special course page. It holds a flat list of lessons and a list of sections,
 * each section carrying its lesson's id, name and tag plus that lesson's courses. Only the course
 * entries convert anything: their lock flag and number are checked with StringUtils.isNumber when
 * read, and unreadable lock text counts as locked.
 */
package com.altetor.client.bean.SpecialCourses;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike the other response beans, the outer class also implements Serializable, so Java
 * serialization can write the whole response and not just its payload.
 */
public class SpecialCoursesBean extends BaseDataT<SpecialCoursesBean.DataBean> implements Serializable {

    public static class DataBean implements Serializable {

        /**
         * lessons and sections are separate JSON arrays. Nothing in this class links a LessonsBean
         * to the SectionsBean with the same lesson id.
         */
        @SerializedName("lessons")
        private List<LessonsBean> lessons;
        @SerializedName("sections")
        private List<SectionsBean> sections;

        public List<LessonsBean> getLessons() {
            return lessons;
        }

        public List<SectionsBean> getSections() {
            return sections;
        }

        public void setLessons(List<LessonsBean> lessons) {
            this.lessons = lessons;
        }

        public void setSections(List<SectionsBean> sections) {
            this.sections = sections;
        }

        /**
         * The number and tag fields are filled by Gson but have no getters here, so only id and
         * name are readable.
         */
        public static class LessonsBean implements Serializable {

            @SerializedName("id")
            private String id;
            @SerializedName("name")
            private String name;
            @SerializedName("number")
            private String number;
            @SerializedName("tag")
            private String tag;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }


            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

        }

        /**
         * One section of the page. Its lessonId, lessonName and lessonTag are repeated from the
         * lesson it belongs to, and courses holds that lesson's entries.
         */
        public static class SectionsBean implements Serializable {

            @SerializedName("lessonId")
            private String lessonId;
            @SerializedName("lessonName")
            private String lessonName;
            @SerializedName("lessonTag")
            private String lessonTag;
            @SerializedName("courses")
            private List<SectionsSubBean> courses;

            public List<SectionsSubBean> getCourses() {
                return courses;
            }

            public String getLessonId() {
                return lessonId;
            }

            public String getLessonName() {
                return lessonName;
            }

            public String getLessonTag() {
                return lessonTag;
            }

            public void setCourses(List<SectionsSubBean> courses) {
                this.courses = courses;
            }

            public void setLessonId(String lessonId) {
                this.lessonId = lessonId;
            }

            public void setLessonName(String lessonName) {
                this.lessonName = lessonName;
            }

            public void setLessonTag(String lessonTag) {
                this.lessonTag = lessonTag;
            }

            /**
             * One course within a section. Several fields are renamed from their JSON keys, and
             * lock and number are parsed on read.
             */
            public static class SectionsSubBean implements Serializable {

                @SerializedName("id")
                private String id;
                @SerializedName("number")
                private String number;
                /**
                 * The JSON key "name" fills subTitle, and below "videoUrl" fills url and "lock"
                 * fills isLock.
                 */
                @SerializedName("name")
                private String subTitle;
                @SerializedName("videoUrl")
                private String url;

                @SerializedName("lock")
                private String isLock;


                public String getId() {
                    return id;
                }

                /**
                 * Falls back to 1 when StringUtils.isNumber rejects the text, so missing lock data
                 * reads as locked.
                 */
                public int getIsLock() {
                    if (!StringUtils.isNumber(isLock)) {
                        return 1;
                    } else return Integer.parseInt(isLock);
                }

                /**
                 * Returns a String, not an int: text that passes StringUtils.isNumber is returned
                 * unchanged, so "07" stays "07". Anything else, including null, becomes "0".
                 */
                public String getNumber() {
                    if (!StringUtils.isNumber(number)) {
                        return "0";
                    } else return number;
                }

                public String getSubTitle() {
                    return subTitle;
                }

                public String getUrl() {
                    return url;
                }

                /**
                 * Any nonzero parsed value means locked. "0" unlocks, while "1" or a missing value
                 * lock.
                 */
                public boolean isLock() {
                    return getIsLock() != 0;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setIsLock(String isLock) {
                    this.isLock = isLock;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public void setSubTitle(String subTitle) {
                    this.subTitle = subTitle;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }

}
