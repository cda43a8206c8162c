/*
 * Gson model for a course-detail response: a DataBean with course-level fields and a list of
 * DataUnitBean units, each carrying a list of DataSubBean lessons. Most numeric values are kept as
 * the raw JSON text and converted only when a getter is called. An empty or absent value therefore
 * reads as a default (0, or 1 for two lesson fields), while non-numeric text throws
 * NumberFormatException at that call. Units and lessons also implement the adapter library's
 * MultiItemEntity: units are expandable items of type 0 and lessons items of type 1, so one
 * flattened list can hold both.
 */
package com.client.ytkorean.netschool.module.my;

import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The response wrapper fixes BaseDataT's payload type to DataBean and adds Serializable; the
 * nested types implement it too, because Java serialization of this object walks into DataBean,
 * its units and their lessons.
 */
public class MyCourseDetailBean extends BaseDataT<MyCourseDetailBean.DataBean> implements Serializable {

    /**
     * Course-level payload. Counters and ids are stored as strings, and each numeric getter
     * returns 0 for an empty value instead of failing: a JSON "applyNum": "" gives getApplyNum()
     * == 0, while "1520" gives 1520.
     */
    public static class DataBean implements Serializable {

        @SerializedName("applyNum")
        private String applyNum;
        /**
         * Read through Android's TextUtils in getCoerceSign, like contractStatus; the other
         * getters use the router library's TextUtils, and both serve here only as an emptiness
         * check before parsing.
         */
        @SerializedName("coerceSign")
        private String coerceSign;
        @SerializedName("collectNum")
        private String collectNum;
        /**
         * The only int-typed field of DataBean, so Gson converts it while parsing. An absent key
         * leaves 0, but an empty string here fails the whole parse rather than reading as 0
         * through a getter.
         */
        @SerializedName("commotidyId")
        private int commotidyId;
        @SerializedName("contractStatus")
        private String contractStatus;


        @SerializedName("courseIntroUrl")
        private String courseIntroUrl;


        @SerializedName("courseIntroduce")
        private String courseIntroduce;


        @SerializedName("courseName")
        private String courseName;


        @SerializedName("lastLessonId")
        private String lastLessonId;


        @SerializedName("lastLessonNumber")
        private String lastLessonNumber;


        @SerializedName("lastLessonTime")
        private String lastLessonTime;


        @SerializedName("lessonTotalNum")
        private String lessonTotalNum;


        /**
         * The course's units in the order the server sends them; Gson leaves this null when the
         * key is absent, and no getter substitutes an empty list.
         */
        @SerializedName("sections")
        private List<DataUnitBean> sections;


        @SerializedName("status")
        private String status;


        @SerializedName("studyingNum")
        private String studyingNum;

        /**
         * Parsed as long, so counts above Integer.MAX_VALUE still fit; text such as "12.0" or " 5"
         * throws NumberFormatException because Long.parseLong neither trims nor accepts decimals.
         */
        public long getApplyNum() {
            if (TextUtils.isEmpty(applyNum)) {
                return 0;
            }
            return Long.parseLong(applyNum);
        }

        public int getCoerceSign() {
            if (android.text.TextUtils.isEmpty(coerceSign)) {
                return 0;
            }
            return Integer.parseInt(coerceSign);
        }

        public int getCollectNum() {
            if (TextUtils.isEmpty(collectNum)) {
                return 0;
            }
            return Integer.parseInt(collectNum);
        }

        public int getCommotidyId() {
            return commotidyId;
        }

        /**
         * An empty value and an explicit "0" both come back as 0, so callers cannot tell them
         * apart.
         */
        public int getContractStatus() {
            if (android.text.TextUtils.isEmpty(contractStatus)) {
                return 0;
            }
            return Integer.parseInt(contractStatus);
        }

        public String getCourseIntroUrl() {
            return courseIntroUrl;
        }

        public String getCourseIntroduce() {
            return courseIntroduce;
        }

        public String getCourseName() {
            return courseName;
        }

        /**
         * When the server sends no last-lesson values, this and the two getters after it return 0
         * rather than throwing, so a 0 id can be tested for before use.
         */
        public long getLastLessonId() {
            if (TextUtils.isEmpty(lastLessonId)) {
                return 0;
            }
            return Long.parseLong(lastLessonId);
        }

        public int getLastLessonNumber() {
            if (TextUtils.isEmpty(lastLessonNumber)) {
                return 0;
            }
            return Integer.parseInt(lastLessonNumber);
        }

        /**
         * Returned as the parsed long with no unit or time-zone conversion applied in this class.
         */
        public long getLastLessonTime() {
            if (TextUtils.isEmpty(lastLessonTime)) {
                return 0;
            }
            return Long.parseLong(lastLessonTime);
        }

        /**
         * Parsed as int: "24" gives 24, and a value past Integer.MAX_VALUE throws
         * NumberFormatException even though similar counters here use long.
         */
        public int getLessonTotalNum() {
            if (TextUtils.isEmpty(lessonTotalNum)) {
                return 0;
            }
            return Integer.parseInt(lessonTotalNum);
        }

        /**
         * Returns the stored list itself, possibly null; changes made through it show up in this
         * bean.
         */
        public List<DataUnitBean> getSections() {
            return sections;
        }

        public int getStatus() {
            if (TextUtils.isEmpty(status)) {
                return 0;
            }
            return Integer.parseInt(status);
        }

        /**
         * Parsed as long like applyNum; empty reads as 0.
         */
        public long getStudyingNum() {
            if (TextUtils.isEmpty(studyingNum)) {
                return 0;
            }
            return Long.parseLong(studyingNum);
        }

        /**
         * Setters store text unchanged and do no validation. A bad value surfaces only when the
         * matching getter parses it: setApplyNum("n/a") succeeds, and getApplyNum() then throws.
         */
        public void setApplyNum(String applyNum) {
            this.applyNum = applyNum;
        }

        public void setCoerceSign(String coerceSign) {
            this.coerceSign = coerceSign;
        }

        public void setCollectNum(String collectNum) {
            this.collectNum = collectNum;
        }

        public void setCommotidyId(int commotidyId) {
            this.commotidyId = commotidyId;
        }

        public void setContractStatus(String contractStatus) {
            this.contractStatus = contractStatus;
        }

        public void setCourseIntroUrl(String courseIntroUrl) {
            this.courseIntroUrl = courseIntroUrl;
        }

        public void setCourseIntroduce(String courseIntroduce) {
            this.courseIntroduce = courseIntroduce;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setLastLessonId(String lastLessonId) {
            this.lastLessonId = lastLessonId;
        }

        public void setLastLessonNumber(String lastLessonNumber) {
            this.lastLessonNumber = lastLessonNumber;
        }

        public void setLastLessonTime(String lastLessonTime) {
            this.lastLessonTime = lastLessonTime;
        }

        public void setLessonTotalNum(String lessonTotalNum) {
            this.lessonTotalNum = lessonTotalNum;
        }

        /**
         * Keeps the given reference, so later edits to the caller's list are seen by getSections.
         */
        public void setSections(List<DataUnitBean> sections) {
            this.sections = sections;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStudyingNum(String studyingNum) {
            this.studyingNum = studyingNum;
        }

        /**
         * One unit of the course. Extending AbstractExpandableItem lets an expandable multi-item
         * adapter show it as a collapsible row. Expansion uses the sub-item list kept by that base
         * class, and this class never copies lessons into it.
         */
        public static class DataUnitBean extends AbstractExpandableItem<DataUnitBean.DataSubBean> implements Serializable,
                com.chad.library.adapter.base.entity.MultiItemEntity {

            @SerializedName("lessonNum")
            private String lessonNum;
            @SerializedName("lessons")
            private List<DataSubBean> lessons;
            @SerializedName("sectionId")
            private String sectionId;
            @SerializedName("sectionName")
            private String sectionName;
            /**
             * Has no annotation, so Gson binds it by the field name itself, "sectionNum", under
             * its default naming. It stays 0 until set otherwise and, unlike the other unit
             * fields, is a plain int with no string fallback.
             */
            private int sectionNum;

            /**
             * Reports the count sent as lessonNum; it is not computed from lessons, so the two can
             * differ, and an empty value gives 0 even when lessons has entries.
             */
            public int getLessonNum() {
                if (TextUtils.isEmpty(lessonNum)) {
                    return 0;
                }
                return Integer.parseInt(lessonNum);
            }

            /**
             * Returns the deserialized lesson list itself, null when the key was absent.
             */
            public List<DataSubBean> getLessons() {
                return lessons;
            }

            /**
             * Parsed as long, 0 when empty; DataSubBean parses its own sectionId as int.
             */
            public long getSectionId() {
                if (TextUtils.isEmpty(sectionId)) {
                    return 0;
                }
                return Long.parseLong(sectionId);
            }

            public String getSectionName() {
                return sectionName;
            }

            public int getSectionNum() {
                return sectionNum;
            }

            public void setLessonNum(String lessonNum) {
                this.lessonNum = lessonNum;
            }

            public void setLessons(List<DataSubBean> lessons) {
                this.lessons = lessons;
            }

            public void setSectionId(String sectionId) {
                this.sectionId = sectionId;
            }

            public void setSectionName(String sectionName) {
                this.sectionName = sectionName;
            }

            public void setSectionNum(int sectionNum) {
                this.sectionNum = sectionNum;
            }

            /**
             * Type 0 marks the unit row; DataSubBean returns 1, so one adapter list can mix both
             * and choose a layout per type.
             */
            @Override
            public int getItemType() {
                return 0;
            }

            /**
             * Level 0 puts every unit at the top of the expansion tree; lessons implement only
             * MultiItemEntity, so they carry no level of their own.
             */
            @Override
            public int getLevel() {
                return 0;
            }

            /**
             * One lesson. Several Java names differ from their JSON keys: endDate and startDate
             * read endTime and startTime, subTitle reads name, title reads courseName, isCollect
             * reads isConllect and lessonsIndex reads number. Renaming the Java field keeps the
             * mapping, while changing the annotation string changes which key is read.
             */
            public static class DataSubBean implements Serializable, com.chad.library.adapter.base.entity.MultiItemEntity {

                @SerializedName("actualEndTime")
                private String actualEndTime;
                @SerializedName("actualStartTime")
                private String actualStartTime;
                @SerializedName("cancelRequestTime")
                private String cancelRequestTime;
                @SerializedName("chatUrl")
                private String chatUrl;
                @SerializedName("classificationType")
                private String classificationType;
                @SerializedName("consentTime")
                private String consentTime;
                @SerializedName("courseAuthLevel")
                private String courseAuthLevel;
                @SerializedName("courseId")
                private String courseId;
                @SerializedName("courseUrl")
                private String courseUrl;
                @SerializedName("createTime")
                private String createTime;
                @SerializedName("ctype")
                private String ctype;
                @SerializedName("domain")
                private String domain;
                @SerializedName("eccId")
                private String eccId;
                @SerializedName("endTime")
                private String endDate;
                @SerializedName("evaluate")
                private String evaluate;
                @SerializedName("id")
                private String id;
                @SerializedName("imageUrl")
                private String imageUrl;
                @SerializedName("isAuthorization")
                private String isAuthorization;
                @SerializedName("isConllect")
                private String isCollect;

                @SerializedName("lessonType")
                private String lessonType;

                /**
                 * Typed long, so Gson parses it during deserialization; an empty string here fails
                 * the whole response instead of reading as 0.
                 */
                @SerializedName("number")
                private long lessonsIndex;

                @SerializedName("orderCode")
                private String orderCode;

                @SerializedName("progress")
                private String progress;

                @SerializedName("recordUrl")
                private String recordUrl;

                /**
                 * Same JSON key as the unit's sectionId, but getSectionId below parses it as int
                 * rather than long.
                 */
                @SerializedName("sectionId")
                private String sectionId;

                @SerializedName("showPlayback")
                private String showPlayback;

                @SerializedName("startTime")
                private String startDate;

                @SerializedName("status")
                private String status;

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

                @SerializedName("uid")
                private String uid;

                @SerializedName("zuid")
                private String zuid;

                /**
                 * The time getters (actual start and end, cancel request, consent, create, start
                 * and end date) return a long with 0 for empty and apply no unit conversion.
                 */
                public long getActualEndTime() {
                    if (TextUtils.isEmpty(actualEndTime)) {
                        return 0;
                    }
                    return Long.parseLong(actualEndTime);
                }

                public long getActualStartTime() {
                    if (TextUtils.isEmpty(actualStartTime)) {
                        return 0;
                    }
                    return Long.parseLong(actualStartTime);
                }

                public long getCancelRequestTime() {
                    if (TextUtils.isEmpty(cancelRequestTime)) {
                        return 0;
                    }
                    return Long.parseLong(cancelRequestTime);
                }

                public String getChatUrl() {
                    return chatUrl;
                }

                /**
                 * Falls back to 1 rather than 0 when empty, as getDomain does, so an absent value
                 * and an explicit "1" look the same to callers.
                 */
                public int getClassificationType() {
                    if (TextUtils.isEmpty(classificationType)) {
                        return 1;
                    }
                    return Integer.parseInt(classificationType);
                }

                public long getConsentTime() {
                    if (TextUtils.isEmpty(consentTime)) {
                        return 0;
                    }
                    return Long.parseLong(consentTime);
                }

                public int getCourseAuthLevel() {
                    if (TextUtils.isEmpty(courseAuthLevel)) {
                        return 0;
                    }
                    return Integer.parseInt(courseAuthLevel);
                }

                public long getCourseId() {
                    if (TextUtils.isEmpty(courseId)) {
                        return 0;
                    }
                    return Long.parseLong(courseId);
                }

                public String getCourseUrl() {
                    return courseUrl;
                }

                public long getCreateTime() {
                    if (TextUtils.isEmpty(createTime)) {
                        return 0;
                    }
                    return Long.parseLong(createTime);
                }

                public int getCtype() {
                    if (TextUtils.isEmpty(ctype)) {
                        return 0;
                    }
                    return Integer.parseInt(ctype);
                }

                public int getDomain() {
                    if (TextUtils.isEmpty(domain)) {
                        return 1;
                    }
                    return Integer.parseInt(domain);
                }

                /**
                 * Returned as text with no parsing or default, unlike id and courseId; null when
                 * absent.
                 */
                public String getEccId() {
                    return eccId;
                }

                public long getEndDate() {
                    if (TextUtils.isEmpty(endDate)) {
                        return 0;
                    }
                    return Long.parseLong(endDate);
                }

                public int getEvaluate() {
                    if (TextUtils.isEmpty(evaluate)) {
                        return 0;
                    }
                    return Integer.parseInt(evaluate);
                }

                /**
                 * Parsed as long with 0 for empty, so a missing id and an explicit "0" are
                 * indistinguishable.
                 */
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

                public int getIsCollect() {
                    if (TextUtils.isEmpty(isCollect)) {
                        return 0;
                    }
                    return Integer.parseInt(isCollect);
                }

                public int getLessonType() {
                    if (TextUtils.isEmpty(lessonType)) {
                        return 0;
                    }
                    return Integer.parseInt(lessonType);
                }

                public long getLessonsIndex() {
                    return lessonsIndex;
                }

                /**
                 * Parsed as int, so a code containing letters or exceeding int range throws
                 * NumberFormatException; empty reads as 0.
                 */
                public int getOrderCode() {
                    if (TextUtils.isEmpty(orderCode)) {
                        return 0;
                    }
                    return Integer.parseInt(orderCode);
                }

                /**
                 * Returned unparsed, so whatever format the server sends reaches callers as is, or
                 * null when absent.
                 */
                public String getProgress() {
                    return progress;
                }

                public String getRecordUrl() {
                    return recordUrl;
                }

                /**
                 * Parsed as int while DataUnitBean.getSectionId parses long; matching a lesson to
                 * its unit widens this value to long, and values beyond int range throw here.
                 */
                public int getSectionId() {
                    if (TextUtils.isEmpty(sectionId)) {
                        return 0;
                    }
                    return Integer.parseInt(sectionId);
                }

                public int getShowPlayback() {
                    if (TextUtils.isEmpty(showPlayback)) {
                        return 0;
                    }
                    return Integer.parseInt(showPlayback);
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
                 * The value is read as an int, 0 when empty; any non-numeric text throws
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

                public String getTid() {
                    return tid;
                }

                public String getTitle() {
                    return title;
                }

                public String getUid() {
                    return uid;
                }

                public String getZuid() {
                    return zuid;
                }

                /**
                 * Setters store raw text; parsing and defaults apply only in the getters.
                 */
                public void setActualEndTime(String actualEndTime) {
                    this.actualEndTime = actualEndTime;
                }

                public void setActualStartTime(String actualStartTime) {
                    this.actualStartTime = actualStartTime;
                }

                public void setCancelRequestTime(String cancelRequestTime) {
                    this.cancelRequestTime = cancelRequestTime;
                }

                public void setChatUrl(String chatUrl) {
                    this.chatUrl = chatUrl;
                }

                public void setClassificationType(String classificationType) {
                    this.classificationType = classificationType;
                }

                public void setConsentTime(String consentTime) {
                    this.consentTime = consentTime;
                }

                public void setCourseAuthLevel(String courseAuthLevel) {
                    this.courseAuthLevel = courseAuthLevel;
                }

                public void setCourseId(String courseId) {
                    this.courseId = courseId;
                }

                public void setCourseUrl(String courseUrl) {
                    this.courseUrl = courseUrl;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setCtype(String ctype) {
                    this.ctype = ctype;
                }

                public void setDomain(String domain) {
                    this.domain = domain;
                }

                public void setEccId(String eccId) {
                    this.eccId = eccId;
                }

                public void setEndDate(String endDate) {
                    this.endDate = endDate;
                }

                public void setEvaluate(String evaluate) {
                    this.evaluate = evaluate;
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

                public void setIsCollect(String isCollect) {
                    this.isCollect = isCollect;
                }

                public void setLessonType(String lessonType) {
                    this.lessonType = lessonType;
                }

                public void setLessonsIndex(long lessonsIndex) {
                    this.lessonsIndex = lessonsIndex;
                }

                public void setOrderCode(String orderCode) {
                    this.orderCode = orderCode;
                }

                public void setProgress(String progress) {
                    this.progress = progress;
                }

                public void setRecordUrl(String recordUrl) {
                    this.recordUrl = recordUrl;
                }

                public void setSectionId(String sectionId) {
                    this.sectionId = sectionId;
                }

                public void setShowPlayback(String showPlayback) {
                    this.showPlayback = showPlayback;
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

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setZuid(String zuid) {
                    this.zuid = zuid;
                }

                /**
                 * Type 1 marks a lesson row, distinct from the unit's type 0.
                 */
                @Override
                public int getItemType() {
                    return 1;
                }
            }
        }
    }
}
