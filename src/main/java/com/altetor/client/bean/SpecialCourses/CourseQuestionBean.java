/*
 * Gson model for a list of course questions, each holding a list of answer options. Numeric flags
 * such as type and isAnswer are kept as raw strings and converted on each read. When the text
 * fails StringUtils.isNumber, a fixed fallback is used, which differs between fields. Callers
 * compare getType against the four COURSE_QUESTION_TYPE constants and pick the correct options
 * with isAnswer.
 */
package com.altetor.client.bean.SpecialCourses;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CourseQuestionBean extends BaseDataT<List<CourseQuestionBean.DataBean>> {

    public static class DataBean implements Serializable {
        /**
         * These four values are what getType is expected to return. 1 is also the fallback getType
         * uses for text it cannot read.
         */
        public static final int COURSE_QUESTION_TYPE_SELECT = 1;
        public static final int COURSE_QUESTION_TYPE_FILL_BLANK = 2;
        public static final int COURSE_QUESTION_TYPE_SELECT_VOICE = 3;
        public static final int COURSE_QUESTION_TYPE_SELECT_STUFF = 4;

        @SerializedName("id")
        private String id;
        @SerializedName("listenVideo")
        private String listenVideo;
        @SerializedName("subTitle")
        private String subTitle;
        @SerializedName("title")
        private String title;
        @SerializedName("translation")
        private String translation;
        /**
         * The JSON value is stored as text and converted only in getType. The setter therefore
         * takes a String, such as "2", not an int.
         */
        @SerializedName("type")
        private String type;
        @SerializedName("options")
        private List<DataSubBean> options;

        public String getId() {
            return id;
        }

        public String getListenVideo() {
            return listenVideo;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getTranslation() {
            return translation;
        }

        /**
         * Text rejected by StringUtils.isNumber, including a null or missing type, falls back to
         * 1, so such a question is handled as COURSE_QUESTION_TYPE_SELECT. A value like "9" is
         * returned as 9 and matches none of the constants.
         */
        public int getType() {
            if (!StringUtils.isNumber(type)) {
                return 1;
            } else {
                return Integer.parseInt(type);
            }
        }

        public List<DataSubBean> getOptions() {
            return options;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setListenVideo(String listenVideo) {
            this.listenVideo = listenVideo;
        }

        public void setOptions(List<DataSubBean> options) {
            this.options = options;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTranslation(String translation) {
            this.translation = translation;
        }

        public void setType(String type) {
            this.type = type;
        }


        /**
         * One answer option of a question. questionId and id come back exactly as received.
         * isAnswer is read through getIsAnswer.
         */
        public static class DataSubBean implements Serializable {

            @SerializedName("questionId")
            private String questionId;
            @SerializedName("text")
            private String text;
            @SerializedName("isAnswer")
            private String isAnswer;
            @SerializedName("answer")
            private String answer;
            @SerializedName("id")
            private String id;

            /**
             * Only the value 1 counts as correct. "1" gives true, while "0", "2" or unreadable
             * text give false.
             */
            public boolean isAnswer() {
                return getIsAnswer() == 1;
            }

            public String getAnswer() {
                return answer;
            }

            public String getId() {
                return id;
            }

            /**
             * Falls back to 0 when StringUtils.isNumber rejects the text, so a missing flag makes
             * the option not correct.
             */
            public int getIsAnswer() {
                if (!StringUtils.isNumber(isAnswer)) {
                    return 0;
                } else {
                    return Integer.parseInt(isAnswer);
                }
            }

            public String getQuestionId() {
                return questionId;
            }

            public String getText() {
                return text;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsAnswer(String isAnswer) {
                this.isAnswer = isAnswer;
            }

            public void setQuestionId(String questionId) {
                this.questionId = questionId;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }

}
