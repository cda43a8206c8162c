package com.client.ytkorean.netschool.module.my;

import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.entity.a;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.s.c;

import java.io.Serializable;
import java.util.List;

/**
 * Course detail: a DataBean whose sections each hold a list of lessons. Every numeric getter reads
 * a String field and parses it on each call. A malformed value therefore throws
 * NumberFormatException at that call, not when the bean is filled.
 */
public class MyCourseDetailBean extends BaseDataT<MyCourseDetailBean.DataBean> implements Serializable {

    /**
     * Counts, ids and times are stored as Strings. A null or empty one reads as 0, so callers
     * cannot tell a missing value from a real zero. A blank such as " " is not empty, and parsing
     * it throws NumberFormatException.
     */
    public static class DataBean implements Serializable {

        @c("applyNum")
        private String applyNum;
        @c("coerceSign")
        private String coerceSign;
        @c("collectNum")
        private String collectNum;
        @c("commotidyId")
        private int commotidyId;
        @c("contractStatus")
        private String contractStatus;


        @c("courseIntroUrl")
        private String courseIntroUrl;


        @c("courseIntroduce")
        private String courseIntroduce;


        @c("courseName")
        private String courseName;


        @c("lastLessonId")
        private String lastLessonId;


        @c("lastLessonNumber")
        private String lastLessonNumber;


        @c("lastLessonTime")
        private String lastLessonTime;


        @c("lessonTotalNum")
        private String lessonTotalNum;


        @c("sections")
        private List<DataUnitBean> sections;


        @c("status")
        private String status;


        @c("studyingNum")
        private String studyingNum;

        /**
         * Returned as long, unlike getCollectNum. A value such as "3000000000" parses here but is
         * outside the int range that Integer.parseInt accepts.
         */
        public long getApplyNum() {
            if (TextUtils.isEmpty(applyNum)) {
                return 0;
            }
            return Long.parseLong(applyNum);
        }

        /**
         * This getter and getContractStatus call android.text.TextUtils, while the rest use the
         * imported ARouter TextUtils. Both treat null and "" as empty, so all the getters share
         * the same 0 default.
         */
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

        /**
         * The only field of this class held as an int; it is returned directly, with no parsing
         * and no default.
         */
        public int getCommotidyId() {
            return commotidyId;
        }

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
         * Parsed as long, so ids above 2147483647 are read whole.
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

        public long getLastLessonTime() {
            if (TextUtils.isEmpty(lastLessonTime)) {
                return 0;
            }
            return Long.parseLong(lastLessonTime);
        }

        public int getLessonTotalNum() {
            if (TextUtils.isEmpty(lessonTotalNum)) {
                return 0;
            }
            return Integer.parseInt(lessonTotalNum);
        }

        /**
         * Returned as stored: null when never set, and after setSections the very list passed in,
         * not a copy.
         */
        public List<DataUnitBean> getSections() {
            return sections;
        }

        /**
         * Integer.parseInt accepts only -2147483648 to 2147483647. A value outside that range
         * throws NumberFormatException instead of wrapping.
         */
        public int getStatus() {
            if (TextUtils.isEmpty(status)) {
                return 0;
            }
            return Integer.parseInt(status);
        }

        public long getStudyingNum() {
            if (TextUtils.isEmpty(studyingNum)) {
                return 0;
            }
            return Long.parseLong(studyingNum);
        }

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
         * One section of the course, carrying its lessons. getLessonNum parses the lessonNum
         * string and is not derived from the size of lessons, so the two can differ.
         */
        public static class DataUnitBean extends a<DataUnitBean.DataSubBean> implements Serializable,
                com.chad.library.adapter.base.entity.c {

            @c("lessonNum")
            private String lessonNum;
            @c("lessons")
            private List<DataSubBean> lessons;
            @c("sectionId")
            private String sectionId;
            @c("sectionName")
            private String sectionName;
            /**
             * Unlike its siblings, an int with no annotation. getSectionNum returns it directly,
             * and it is 0 until assigned.
             */
            private int sectionNum;

            public int getLessonNum() {
                if (TextUtils.isEmpty(lessonNum)) {
                    return 0;
                }
                return Integer.parseInt(lessonNum);
            }

            public List<DataSubBean> getLessons() {
                return lessons;
            }

            /**
             * Parsed as long; null or empty yields 0.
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
             * Every section reports item type 0, whatever its data; lessons report 1, so the two
             * kinds never share a value.
             */
            @Override
            public int getItemType() {
                return 0;
            }

            /**
             * Level is fixed at 0 for every section, regardless of its content.
             */
            @Override
            public int getLevel() {
                return 0;
            }

            /**
             * One lesson inside a section. Several fields carry an annotation string that differs
             * from the field name: endDate/"endTime", startDate/"startTime", subTitle/"name",
             * title/"courseName", lessonsIndex/"number". Renaming a field leaves its annotation
             * string as it is.
             */
            public static class DataSubBean implements Serializable, com.chad.library.adapter.base.entity.c {

                @c("actualEndTime")
                private String actualEndTime;
                @c("actualStartTime")
                private String actualStartTime;
                @c("cancelRequestTime")
                private String cancelRequestTime;
                @c("chatUrl")
                private String chatUrl;
                @c("classificationType")
                private String classificationType;
                @c("consentTime")
                private String consentTime;
                @c("courseAuthLevel")
                private String courseAuthLevel;
                @c("courseId")
                private String courseId;
                @c("courseUrl")
                private String courseUrl;
                @c("createTime")
                private String createTime;
                @c("ctype")
                private String ctype;
                @c("domain")
                private String domain;
                @c("eccId")
                private String eccId;
                @c("endTime")
                private String endDate;
                @c("evaluate")
                private String evaluate;
                @c("id")
                private String id;
                @c("imageUrl")
                private String imageUrl;
                @c("isAuthorization")
                private String isAuthorization;
                /**
                 * Annotated "isConllect", spelled differently from the field name. Renaming the
                 * field does not change that string.
                 */
                @c("isConllect")
                private String isCollect;

                @c("lessonType")
                private String lessonType;

                /**
                 * The only lesson field held as a long rather than a String. getLessonsIndex
                 * returns it with no parsing and no default.
                 */
                @c("number")
                private long lessonsIndex;

                @c("orderCode")
                private String orderCode;

                @c("progress")
                private String progress;

                @c("recordUrl")
                private String recordUrl;

                @c("sectionId")
                private String sectionId;

                @c("showPlayback")
                private String showPlayback;

                @c("startTime")
                private String startDate;

                @c("status")
                private String status;

                @c("name")
                private String subTitle;

                @c("teacherComment")
                private String teacherComment;

                @c("teacherIcon")
                private String teacherIcon;

                @c("teacherPic")
                private String teacherPic;

                @c("tid")
                private String tid;

                @c("courseName")
                private String title;

                @c("uid")
                private String uid;

                @c("zuid")
                private String zuid;

                /**
                 * Times are parsed as long, so a value past the int limit, such as "3000000000",
                 * is read whole. Null or empty gives 0.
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
                 * Defaults to 1, not 0, when null or empty, and getDomain does the same. A missing
                 * value therefore never reads as 0 here.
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

                /**
                 * Also defaults to 1 on null or empty, unlike the other int getters in this class.
                 */
                public int getDomain() {
                    if (TextUtils.isEmpty(domain)) {
                        return 1;
                    }
                    return Integer.parseInt(domain);
                }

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
                 * Parsed as int, so a code above 2147483647 throws NumberFormatException.
                 */
                public int getOrderCode() {
                    if (TextUtils.isEmpty(orderCode)) {
                        return 0;
                    }
                    return Integer.parseInt(orderCode);
                }

                /**
                 * Returned as the raw String with no parsing and no default; null stays null.
                 */
                public String getProgress() {
                    return progress;
                }

                public String getRecordUrl() {
                    return recordUrl;
                }

                /**
                 * Parsed as int, so an id above 2147483647 throws NumberFormatException. Null or
                 * empty gives 0.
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
                 * Read as an int, like the flags around it. Any non-numeric content throws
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
                 * Lesson rows report item type 1, distinct from the 0 that their section reports.
                 */
                @Override
                public int getItemType() {
                    return 1;
                }
            }
        }
    }
}
