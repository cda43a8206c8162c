/*
 * Holds the card's fields as plain properties, with one getter and setter each, and the reply's
 * data is a single DataBean rather than a list. Nothing here checks or converts values, so a field
 * the reply does not set stays null if it is a String and 0 if it is a number.
 */
package com.altetor.client.bean.study;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;

/**
 * The reply of api/teacher/getLearnExt: the training-camp card of the study tab. Null data hides
 * the card.
 */
public class StudyLearnExtBean extends BaseDataT<StudyLearnExtBean.DataBean> {

    /**
     * Serializable, and every field is a String or a primitive, so the whole card can be written
     * into a Bundle.
     */
    public static class DataBean implements Serializable {
        private String type;
        private String title;
        private String name;
        /** Shown as it comes, through a format string. */
        private String startTime;
        /**
         * A long, so an applicant count beyond the int range still fits.
         */
        private long applyNum;
        private int dayNum;
        /**
         * Kept as sent; nothing here checks that it is a URL.
         */
        private String goToUrl;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public long getApplyNum() {
            return applyNum;
        }

        public void setApplyNum(long applyNum) {
            this.applyNum = applyNum;
        }

        public int getDayNum() {
            return dayNum;
        }

        public void setDayNum(int dayNum) {
            this.dayNum = dayNum;
        }

        public String getGoToUrl() {
            return goToUrl;
        }

        public void setGoToUrl(String goToUrl) {
            this.goToUrl = goToUrl;
        }
    }
}
