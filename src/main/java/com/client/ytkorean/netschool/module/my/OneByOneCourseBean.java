/*
 * Gson model for a list of lesson entries, each a DataBean with start and end times, lesson id,
 * cancel status, teacher comment, user name, icon and course link, next to code and msg. Numeric
 * values arrive as text and are parsed by getters that read 0 from an empty value; ongoing is the
 * one JSON boolean, filled directly by Gson. Setters store text unchanged, so parse errors appear
 * only when a getter runs.
 */
package com.client.ytkorean.netschool.module.my;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OneByOneCourseBean implements Serializable {

    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("cancelStatus")
        private String cancelStatus;
        @SerializedName("courseUrl")
        private String courseUrl;

        /**
         * endDate and startDate bind to the JSON keys endTime and startTime; the annotation, not
         * the field name, decides what is read.
         */
        @SerializedName("endTime")
        private String endDate;

        @SerializedName("icon")
        private String icon;

        @SerializedName("lessonId")
        private String lessonId;

        /**
         * Read by Gson as a JSON boolean; a missing key leaves it false.
         */
        @SerializedName("ongoing")
        private boolean ongoing;

        @SerializedName("startTime")
        private String startDate;

        @SerializedName("teacherComment")
        private String teacherComment;

        @SerializedName("username")
        private String username;

        /**
         * Empty reads as 0, so a missing status and an explicit "0" look the same to callers.
         */
        public int getCancelStatus() {
            if (TextUtils.isEmpty(cancelStatus)) {
                return 0;
            }
            return Integer.parseInt(cancelStatus);
        }

        public String getCourseUrl() {
            return courseUrl;
        }

        /**
         * Parsed as long: "1600000000000" exceeds int range and still parses here; empty reads as
         * 0.
         */
        public long getEndDate() {
            if (TextUtils.isEmpty(endDate)) {
                return 0;
            }
            return Long.parseLong(endDate);
        }

        public String getIcon() {
            return icon;
        }

        /**
         * Parsed as long with 0 for empty; non-numeric text throws NumberFormatException.
         */
        public long getLessonId() {
            if (TextUtils.isEmpty(lessonId)) {
                return 0;
            }
            return Long.parseLong(lessonId);
        }

        public long getStartDate() {
            if (TextUtils.isEmpty(startDate)) {
                return 0;
            }
            return Long.parseLong(startDate);
        }

        /**
         * The value is read as an int, 0 when empty; any non-numeric text throws
         * NumberFormatException.
         */
        public int getTeacherComment() {
            if (TextUtils.isEmpty(teacherComment)) {
                return 0;
            }
            return Integer.parseInt(teacherComment);
        }

        public String getUsername() {
            return username;
        }

        public boolean isOngoing() {
            return ongoing;
        }

        /**
         * Setters keep the raw text, so an invalid value is stored and only fails later when its
         * getter parses it.
         */
        public void setCancelStatus(String cancelStatus) {
            this.cancelStatus = cancelStatus;
        }

        public void setCourseUrl(String courseUrl) {
            this.courseUrl = courseUrl;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }

        public void setOngoing(boolean ongoing) {
            this.ongoing = ongoing;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setTeacherComment(String teacherComment) {
            this.teacherComment = teacherComment;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
