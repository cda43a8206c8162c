/*
 * Models one teacher record from a response. BaseDataT is bound to a single DataBean, which holds
 * the teacher's profile text, a list of StudentEvaluates and one TeacherCourse;
 * OneByOneTeacherListBean reuses the same DataBean as its list element. Numbers arrive as strings:
 * getPlayNum, getStar and getApplyNum parse them on read and fall back to 0 when
 * StringUtils.isNumber rejects the text, while praise is returned as a plain string.
 */
package com.altetor.client.bean.study;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OneByOneTeacherBean extends BaseDataT<OneByOneTeacherBean.DataBean> {

    public static class DataBean implements Serializable {

        @SerializedName("backImg")
        private String backImg;
        @SerializedName("desc")
        private String desc;
        @SerializedName("icon")
        private String icon;
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("playNum")
        private String playNum;
        @SerializedName("praise")
        private String praise;
        @SerializedName("school")
        private String school;
        /**
         * Stays null when the studentEvaluates key is absent from the JSON, because Gson leaves
         * unmatched fields at their default.
         */
        @SerializedName("studentEvaluates")
        private List<StudentEvaluates> studentEvaluates;
        @SerializedName("teacherCourse")
        private TeacherCourse teacherCourse;
        @SerializedName("title")
        private String title;
        @SerializedName("videoUrl")
        private String videoUrl;

        public String getBackImg() {
            return backImg;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * playNum is parsed as a long: "1200" gives 1200 and "abc" gives 0.
         */
        public long getPlayNum() {
            if (!StringUtils.isNumber(playNum)) {
                return 0;
            }
            return Long.parseLong(playNum);
        }

        public String getPraise() {
            return praise;
        }

        public String getSchool() {
            return school;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show up in this bean.
         */
        public List<StudentEvaluates> getStudentEvaluates() {
            return studentEvaluates;
        }

        public TeacherCourse getTeacherCourse() {
            return teacherCourse;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setBackImg(String backImg) {
            this.backImg = backImg;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlayNum(String playNum) {
            this.playNum = playNum;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public void setStudentEvaluates(List<StudentEvaluates> studentEvaluates) {
            this.studentEvaluates = studentEvaluates;
        }

        public void setTeacherCourse(TeacherCourse teacherCourse) {
            this.teacherCourse = teacherCourse;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        /**
         * One student review; only star is converted to a number.
         */
        public static class StudentEvaluates implements Serializable {

            @SerializedName("content")
            private String content;
            @SerializedName("star")
            private String star;
            @SerializedName("userName")
            private String userName;

            public String getContent() {
                return content;
            }

            /**
             * "4" gives 4, while text that isNumber rejects gives 0, so an unrated review and a
             * zero rating look the same.
             */
            public int getStar() {
                if (!StringUtils.isNumber(star)) {
                    return 0;
                }
                return Integer.parseInt(star);
            }

            public String getUserName() {
                return userName;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setStar(String star) {
                this.star = star;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * Course offered by the teacher. type and startTime stay strings here, whereas
         * StudyLiveBean parses its startTime as a long.
         */
        public static class TeacherCourse implements Serializable {
            @SerializedName("type")
            private String type;
            @SerializedName("applyNum")
            private String applyNum;
            /**
             * The Java field and its accessors use the name goToUrl, but the JSON key is webUrl;
             * changing the annotation changes which key fills this field.
             */
            @SerializedName("webUrl")
            private String goToUrl;
            @SerializedName("id")
            private String id;
            @SerializedName("name")
            private String name;
            @SerializedName("startTime")
            private String startTime;
            @SerializedName("title")
            private String title;

            /**
             * applyNum is parsed as a long: "35" gives 35 and rejected text gives 0.
             */
            public long getApplyNum() {
                if (!StringUtils.isNumber(applyNum)) {
                    return 0;
                }
                return Long.parseLong(applyNum);
            }

            public String getGoToUrl() {
                return goToUrl;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public void setApplyNum(String applyNum) {
                this.applyNum = applyNum;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setGoToUrl(String goToUrl) {
                this.goToUrl = goToUrl;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
