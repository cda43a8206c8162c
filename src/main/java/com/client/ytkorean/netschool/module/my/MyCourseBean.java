/*
 * Gson maps a course response onto MyCourseBean, whose payload type is fixed by the BaseDataT type
 * argument; each DataBean pairs a courseName with one DataSubBean holding the lesson details.
 * Every value is stored as a string, and the numeric getters parse it on each call, returning long
 * for id, courseId, tid and the start and end values and int for the rest. Null or empty strings
 * map to 0, except domain, which maps to 1; non-numeric text throws NumberFormatException from the
 * getter, not during deserialization.
 */
package com.client.ytkorean.netschool.module.my;

import android.text.TextUtils;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no fields of its own; it only supplies List<DataBean> as BaseDataT's type argument.
 */
public class MyCourseBean extends BaseDataT<List<MyCourseBean.DataBean>> implements Serializable {
    public static class DataBean implements Serializable{
        @SerializedName("courseName")
        private String courseName;
        /**
         * lessons is a single object, not a list, so each DataBean carries exactly one
         * DataSubBean.
         */
        @SerializedName("lessons")
        private DataSubBean lessons;

        public String getCourseName() {
            return courseName;
        }

        public DataSubBean getLessons() {
            return lessons;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setLessons(DataSubBean lessons) {
            this.lessons = lessons;
        }

        /**
         * All fields are Strings whatever the JSON type: Gson reads a bare number 5 as "5" and a
         * boolean true as "true", so the type check happens only when a getter parses the value.
         */
        public static class DataSubBean implements Serializable{
            @SerializedName("chatUrl")
            private String chatUrl;
            @SerializedName("classificationType")
            private String classificationType;
            @SerializedName("contractStatus")
            private String contractStatus;
            @SerializedName("courseId")
            private String courseId;
            @SerializedName("courseUrl")
            private String courseUrl;
            @SerializedName("ctype")
            private String ctype;
            @SerializedName("domain")
            private String domain;
            /**
             * The JSON keys endTime and startTime fill endDate and startDate.
             */
            @SerializedName("endTime")
            private String endDate;
            @SerializedName("id")
            private String id;
            @SerializedName("imageUrl")
            private String imageUrl;
            @SerializedName("isAuthorization")
            private String isAuthorization;
            @SerializedName("lengthenNum")
            private String lengthenNum;
            @SerializedName("lessonType")
            private String lessonType;
            @SerializedName("orderCode")
            private String orderCode;
            @SerializedName("recordUrl")
            private String recordUrl;
            @SerializedName("remarkStatus")
            private String remarkStatus;
            @SerializedName("sectionId")
            private String sectionId;
            @SerializedName("showPlayback")
            private String showPlayback;
            @SerializedName("showType")
            private String showType;
            @SerializedName("startTime")
            private String startDate;
            @SerializedName("status")
            private String status;
            /**
             * The JSON key name fills subTitle and courseName fills title; the outer DataBean also
             * reads the courseName key into its own field.
             */
            @SerializedName("name")
            private String subTitle;
            @SerializedName("teacherComment")
            private String teacherComment;
            @SerializedName("teacherIcon")
            private String teacherIcon;
            @SerializedName("teacherPic")
            private String teacherPic;
            @SerializedName("tid")
            private String tid;
            @SerializedName("courseName")
            private String title;

            /**
             * String getters return the stored value as is, null when the JSON omitted the key,
             * with no default.
             */
            public String getChatUrl() {
                return chatUrl;
            }

            public String getClassificationType() {
                return classificationType;
            }

            /**
             * Null or "" returns 0, "1" returns 1, and a value like "1.0" or " 1" throws
             * NumberFormatException because parseInt accepts neither a decimal point nor
             * whitespace.
             */
            public int getContractStatus() {
                if (TextUtils.isEmpty(contractStatus)) {
                    return 0;
                }
                return Integer.parseInt(contractStatus);
            }

            /**
             * Parsed as long: "3000000000" exceeds Integer.MAX_VALUE (2147483647) and would throw
             * under parseInt, but returns 3000000000 here.
             */
            public long getCourseId() {
                if (TextUtils.isEmpty(courseId)) {
                    return 0;
                }
                return Long.parseLong(courseId);
            }

            public String getCourseUrl() {
                return courseUrl;
            }

            public int getCtype() {
                if (TextUtils.isEmpty(ctype)) {
                    return 0;
                }
                return Integer.parseInt(ctype);
            }

            /**
             * The only getter whose empty default is 1 rather than 0, so a missing domain and an
             * explicit "1" give the same result and callers cannot tell them apart.
             */
            public int getDomain() {
                if (TextUtils.isEmpty(domain)) {
                    return 1;
                }
                return Integer.parseInt(domain);
            }

            /**
             * endDate and startDate parse to long with 0 for null or empty, so a missing value and
             * an explicit "0" look the same to a caller.
             */
            public long getEndDate() {
                if (TextUtils.isEmpty(endDate)) {
                    return 0;
                }
                return Long.parseLong(endDate);
            }

            public long getId() {
                if (TextUtils.isEmpty(id)) {
                    return 0;
                }
                return Long.parseLong(id);
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public int getIsAuthorization() {
                if (TextUtils.isEmpty(isAuthorization)) {
                    return 0;
                }
                return Integer.parseInt(isAuthorization);
            }

            public int getLengthenNum() {
                if (TextUtils.isEmpty(lengthenNum)) {
                    return 0;
                }
                return Integer.parseInt(lengthenNum);
            }

            public int getLessonType() {
                if (TextUtils.isEmpty(lessonType)) {
                    return 0;
                }
                return Integer.parseInt(lessonType);
            }

            /**
             * orderCode parses to int, so a numeric string above 2147483647, such as "3000000000",
             * throws NumberFormatException.
             */
            public int getOrderCode() {
                if (TextUtils.isEmpty(orderCode)) {
                    return 0;
                }
                return Integer.parseInt(orderCode);
            }

            public String getRecordUrl() {
                return recordUrl;
            }

            /**
             * remarkStatus is returned as the raw string, unlike status and contractStatus, which
             * parse to int.
             */
            public String getRemarkStatus() {
                return remarkStatus;
            }

            public int getSectionId() {
                if (TextUtils.isEmpty(sectionId)) {
                    return 0;
                }
                return Integer.parseInt(sectionId);
            }

            /**
             * showPlayback parses to int; a JSON boolean true arrives as "true" and throws
             * NumberFormatException here.
             */
            public int getShowPlayback() {
                if (TextUtils.isEmpty(showPlayback)) {
                    return 0;
                }
                return Integer.parseInt(showPlayback);
            }

            public int getShowType() {
                if (TextUtils.isEmpty(showType)) {
                    return 0;
                }
                return Integer.parseInt(showType);
            }

            public long getStartDate() {
                if (TextUtils.isEmpty(startDate)) {
                    return 0;
                }
                return Long.parseLong(startDate);
            }

            public int getStatus() {
                if (TextUtils.isEmpty(status)) {
                    return 0;
                }
                return Integer.parseInt(status);
            }

            public String getSubTitle() {
                return subTitle;
            }

            /**
             * teacherComment parses to int: null or "" gives 0, and any non-numeric text throws
             * NumberFormatException.
             */
            public int getTeacherComment() {
                if (TextUtils.isEmpty(teacherComment)) {
                    return 0;
                }
                return Integer.parseInt(teacherComment);
            }

            public String getTeacherIcon() {
                return teacherIcon;
            }

            public String getTeacherPic() {
                return teacherPic;
            }

            /**
             * tid, like id and courseId, parses to long with 0 for null or empty.
             */
            public long getTid() {
                if (TextUtils.isEmpty(tid)) {
                    return 0;
                }
                return Long.parseLong(tid);
            }

            public String getTitle() {
                return title;
            }

            public void setChatUrl(String chatUrl) {
                this.chatUrl = chatUrl;
            }

            public void setClassificationType(String classificationType) {
                this.classificationType = classificationType;
            }

            /**
             * Setters store the string unchecked; an invalid number surfaces only when the
             * matching getter parses it.
             */
            public void setContractStatus(String contractStatus) {
                this.contractStatus = contractStatus;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public void setCourseUrl(String courseUrl) {
                this.courseUrl = courseUrl;
            }

            public void setCtype(String ctype) {
                this.ctype = ctype;
            }

            public void setDomain(String domain) {
                this.domain = domain;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setIsAuthorization(String isAuthorization) {
                this.isAuthorization = isAuthorization;
            }

            public void setLengthenNum(String lengthenNum) {
                this.lengthenNum = lengthenNum;
            }

            public void setLessonType(String lessonType) {
                this.lessonType = lessonType;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public void setRecordUrl(String recordUrl) {
                this.recordUrl = recordUrl;
            }

            public void setRemarkStatus(String remarkStatus) {
                this.remarkStatus = remarkStatus;
            }

            public void setSectionId(String sectionId) {
                this.sectionId = sectionId;
            }

            public void setShowPlayback(String showPlayback) {
                this.showPlayback = showPlayback;
            }

            public void setShowType(String showType) {
                this.showType = showType;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setTeacherComment(String teacherComment) {
                this.teacherComment = teacherComment;
            }

            public void setTeacherIcon(String teacherIcon) {
                this.teacherIcon = teacherIcon;
            }

            public void setTeacherPic(String teacherPic) {
                this.teacherPic = teacherPic;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
