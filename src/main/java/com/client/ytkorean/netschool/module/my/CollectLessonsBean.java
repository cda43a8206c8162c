/*
 * Maps a list response of lesson entries, with Gson filling each annotated field by its JSON key.
 * Almost every scalar arrives as a string and is converted in its getter with Integer.parseInt or
 * Long.parseLong. These getters return 0 when the value is empty, except getDomain and
 * getClassificationType, which return 1. Several fields are declared between accessors; Gson binds
 * by annotation, so their position does not matter. The empty checks call the TextUtils from
 * ARouter's utils package rather than android.text.TextUtils.
 */
package com.client.ytkorean.netschool.module.my;

import com.alibaba.android.arouter.utils.TextUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CollectLessonsBean implements Serializable {

    /**
     * Null when the response lacks a data key; an empty array gives an empty list.
     */
    @SerializedName("data")
    private List<DataBean> data;

    @SerializedName("msg")
    private String msg;

    @SerializedName("code")
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Gson renames several fields: title comes from "courseName", subTitle from "name",
     * lessonsIndex from "number", startDate from "startTime" and endDate from "endTime".
     */
    public static class DataBean implements Serializable {

        @SerializedName("uid")
        private String uid;

        @SerializedName("createTime")
        private String createTime;

        @SerializedName("courseAuthLevel")
        private String courseAuthLevel;

        @SerializedName("status")
        private String status;

        @SerializedName("sectionId")
        private String sectionId;

        @SerializedName("orderCode")
        private String orderCode;

        @SerializedName("evaluate")
        private String evaluate;

        @SerializedName("id")
        private String id;

        /**
         * The only numeric field bound straight to a long, so no string conversion or empty
         * default applies; a missing key leaves 0.
         */
        @SerializedName("number")
        private long lessonsIndex;

        /**
         * Reads the remarkStatus field declared just below; null or "" gives 0, and "1" gives 1.
         */
        public int getRemarkStatus() {
            if (TextUtils.isEmpty(remarkStatus)) {
                return 0;
            }
            return Integer.parseInt(remarkStatus);
        }

        public void setRemarkStatus(String remarkStatus) {
            this.remarkStatus = remarkStatus;
        }

        @SerializedName("remarkStatus")
        private String remarkStatus;

        /**
         * Parsed as a long, so a value like "86400000" that exceeds nothing in range gives
         * 86400000L; an empty value gives 0L, and non-digit text throws NumberFormatException.
         */
        public long getStartDate() {
            if (TextUtils.isEmpty(startDate)) {
                return 0;
            }
            return Long.parseLong(startDate);
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        /**
         * Same long rule as getStartDate, applied to the value from "endTime".
         */
        public long getEndDate() {
            if (TextUtils.isEmpty(endDate)) {
                return 0;
            }
            return Long.parseLong(endDate);
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        @SerializedName("endTime")
        private String endDate;

        @SerializedName("startTime")
        private String startDate;

        @SerializedName("eccId")
        private String eccId;

        @SerializedName("tid")
        private String tid;

        /**
         * Returned as stored, so it is null when the key is absent.
         */
        public String getChatUrl() {
            return chatUrl;
        }

        public void setChatUrl(String chatUrl) {
            this.chatUrl = chatUrl;
        }

        @SerializedName("chatUrl")
        private String chatUrl;

        @SerializedName("zuid")
        private String zuid;

        public long getLessonsIndex() {
            return lessonsIndex;
        }

        public void setLessonsIndex(long lessonsIndex) {
            this.lessonsIndex = lessonsIndex;
        }

        /**
         * Null or "" gives 0; otherwise Integer.parseInt runs and throws NumberFormatException for
         * text that is not a whole number.
         */
        public int getTeacherComment() {
            if (TextUtils.isEmpty(teacherComment)) {
                return 0;
            }
            return Integer.parseInt(teacherComment);
        }

        public void setTeacherComment(String teacherComment) {
            this.teacherComment = teacherComment;
        }

        @SerializedName("teacherComment")
        private String teacherComment;

        @SerializedName("recordUrl")
        private String recordUrl;

        /**
         * An empty value reads as 0L, the same as an explicit "0".
         */
        public long getConsentTime() {
            if (TextUtils.isEmpty(consentTime)) {
                return 0;
            }
            return Long.parseLong(consentTime);
        }

        public void setConsentTime(String consentTime) {
            this.consentTime = consentTime;
        }

        @SerializedName("domain")
        private String domain;

        @SerializedName("consentTime")
        private String consentTime;

        @SerializedName("courseName")
        private String title;

        @SerializedName("name")
        private String subTitle;

        /**
         * Converted like the other int fields; "1" gives 1, and an empty value gives 0.
         */
        public int getIsAuthorization() {
            if (TextUtils.isEmpty(isAuthorization)) {
                return 0;
            }
            return Integer.parseInt(isAuthorization);
        }

        public void setIsAuthorization(String isAuthorization) {
            this.isAuthorization = isAuthorization;
        }

        @SerializedName("isAuthorization")
        private String isAuthorization;

        @SerializedName("classificationType")
        private String classificationType;

        @SerializedName("actualStartTime")
        private String actualStartTime;

        @SerializedName("actualEndTime")
        private String actualEndTime;

        @SerializedName("cancelRequestTime")
        private String cancelRequestTime;

        @SerializedName("collectTime")
        private String collectTime;

        @SerializedName("courseId")
        private String courseId;

        @SerializedName("courseUrl")
        private String courseUrl;

        @SerializedName("ctype")
        private String ctype;

        @SerializedName("imageUrl")
        private String imageUrl;

        @SerializedName("lessonType")
        private String lessonType;

        @SerializedName("showPlayback")
        private String showPlayback;

        @SerializedName("teacherIcon")
        private String teacherIcon;

        @SerializedName("teacherPic")
        private String teacherPic;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * Parsed as a long on every call; the string is never cached as a number.
         */
        public long getCreateTime() {
            if (TextUtils.isEmpty(createTime)) {
                return 0;
            }
            return Long.parseLong(createTime);
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getCourseAuthLevel() {
            if (TextUtils.isEmpty(courseAuthLevel)) {
                return 0;
            }
            return Integer.parseInt(courseAuthLevel);
        }

        public void setCourseAuthLevel(String courseAuthLevel) {
            this.courseAuthLevel = courseAuthLevel;
        }

        public int getStatus() {
            if (TextUtils.isEmpty(status)) {
                return 0;
            }
            return Integer.parseInt(status);
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Parsed as an int, so an id above 2147483647 throws NumberFormatException even though
         * getId below uses the long range.
         */
        public int getSectionId() {
            if (TextUtils.isEmpty(sectionId)) {
                return 0;
            }
            return Integer.parseInt(sectionId);
        }

        public void setSectionId(String sectionId) {
            this.sectionId = sectionId;
        }

        /**
         * "12345" gives 12345. A code containing letters, or one outside int range, throws
         * NumberFormatException.
         */
        public int getOrderCode() {
            if (TextUtils.isEmpty(orderCode)) {
                return 0;
            }
            return Integer.parseInt(orderCode);
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public int getEvaluate() {
            if (TextUtils.isEmpty(evaluate)) {
                return 0;
            }
            return Integer.parseInt(evaluate);
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }

        /**
         * Unlike BalanceBean's int id, this id is parsed with Long.parseLong, so values past
         * 2147483647 still read correctly.
         */
        public long getId() {
            if (TextUtils.isEmpty(id)) {
                return 0;
            }
            return Long.parseLong(id);
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEccId() {
            return eccId;
        }

        public void setEccId(String eccId) {
            this.eccId = eccId;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getZuid() {
            return zuid;
        }

        public void setZuid(String zuid) {
            this.zuid = zuid;
        }


        public String getRecordUrl() {
            return recordUrl;
        }

        public void setRecordUrl(String recordUrl) {
            this.recordUrl = recordUrl;
        }

        /**
         * Defaults to 1 when empty, matching ContractListBean's domain; "2" gives 2.
         */
        public int getDomain() {
            if (TextUtils.isEmpty(domain)) {
                return 1;
            }
            return Integer.parseInt(domain);
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }


        /**
         * Also defaults to 1 rather than 0: null or "" gives 1, and "3" gives 3.
         */
        public int getClassificationType() {
            if (TextUtils.isEmpty(classificationType)) {
                return 1;
            }
            return Integer.parseInt(classificationType);
        }

        public void setClassificationType(String classificationType) {
            this.classificationType = classificationType;
        }

        /**
         * An absent value and "0" both read as 0L, so callers cannot tell them apart from this
         * getter.
         */
        public long getActualStartTime() {
            if (TextUtils.isEmpty(actualStartTime)) {
                return 0;
            }
            return Long.parseLong(actualStartTime);
        }

        public void setActualStartTime(String actualStartTime) {
            this.actualStartTime = actualStartTime;
        }

        public long getActualEndTime() {
            if (TextUtils.isEmpty(actualEndTime)) {
                return 0;
            }
            return Long.parseLong(actualEndTime);
        }

        public void setActualEndTime(String actualEndTime) {
            this.actualEndTime = actualEndTime;
        }

        /**
         * Follows the same long rule: empty gives 0L, and non-numeric text throws
         * NumberFormatException.
         */
        public long getCancelRequestTime() {
            if (TextUtils.isEmpty(cancelRequestTime)) {
                return 0;
            }
            return Long.parseLong(cancelRequestTime);
        }

        public void setCancelRequestTime(String cancelRequestTime) {
            this.cancelRequestTime = cancelRequestTime;
        }

        /**
         * Long parse with 0L for empty, like the other time getters here.
         */
        public long getCollectTime() {
            if (TextUtils.isEmpty(collectTime)) {
                return 0;
            }
            return Long.parseLong(collectTime);
        }

        public void setCollectTime(String collectTime) {
            this.collectTime = collectTime;
        }

        /**
         * Parsed as a long; an empty courseId gives 0L.
         */
        public long getCourseId() {
            if (TextUtils.isEmpty(courseId)) {
                return 0;
            }
            return Long.parseLong(courseId);
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseUrl() {
            return courseUrl;
        }

        public void setCourseUrl(String courseUrl) {
            this.courseUrl = courseUrl;
        }

        /**
         * Int parse with 0 for empty; "2" gives 2.
         */
        public int getCtype() {
            if (TextUtils.isEmpty(ctype)) {
                return 0;
            }
            return Integer.parseInt(ctype);
        }

        public void setCtype(String ctype) {
            this.ctype = ctype;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getLessonType() {
            if (TextUtils.isEmpty(lessonType)) {
                return 0;
            }
            return Integer.parseInt(lessonType);
        }

        public void setLessonType(String lessonType) {
            this.lessonType = lessonType;
        }

        /**
         * An empty value reads as 0; any other whole number is returned as parsed.
         */
        public int getShowPlayback() {
            if (TextUtils.isEmpty(showPlayback)) {
                return 0;
            }
            return Integer.parseInt(showPlayback);
        }

        public void setShowPlayback(String showPlayback) {
            this.showPlayback = showPlayback;
        }

        public String getTeacherIcon() {
            return teacherIcon;
        }

        public void setTeacherIcon(String teacherIcon) {
            this.teacherIcon = teacherIcon;
        }

        /**
         * Returned unchanged, with no empty default, unlike the numeric getters.
         */
        public String getTeacherPic() {
            return teacherPic;
        }

        public void setTeacherPic(String teacherPic) {
            this.teacherPic = teacherPic;
        }
    }
}
