/*
 * Models one live-class record from a response, with BaseDataT bound to a single DataBean. Every
 * value is stored as JSON text. The getters for counts, times, id and status parse that text on
 * read and return 0 for anything StringUtils.isNumber rejects. haveLive tests the parsed status,
 * so setting liveStatus directly changes what it reports.
 */
package com.altetor.client.bean.study;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudyLiveBean extends BaseDataT<StudyLiveBean.DataBean> {

    public static class DataBean implements Serializable {

        @SerializedName("applyNum")
        private String applyNum;
        @SerializedName("endTime")
        private String endTime;
        /**
         * Filled from the jumpUrl key even though the Java field and its accessors are named
         * goToUrl.
         */
        @SerializedName("jumpUrl")
        private String goToUrl;
        @SerializedName("id")
        private String id;
        @SerializedName("liveStatus")
        private String liveStatus;
        @SerializedName("lookNum")
        private String lookNum;
        @SerializedName("startTime")
        private String startTime;
        @SerializedName("subTitle")
        private String subTitle;
        @SerializedName("title")
        private String title;

        public long getApplyNum() {
            if (!StringUtils.isNumber(applyNum)) {
                return 0;
            }
            return Long.parseLong(applyNum);
        }

        /**
         * endTime and startTime are both parsed as longs, and a rejected value becomes 0; callers
         * comparing the two must treat 0 as missing rather than as an early time.
         */
        public long getEndTime() {
            if (!StringUtils.isNumber(endTime)) {
                return 0;
            }
            return Long.parseLong(endTime);
        }

        public String getGoToUrl() {
            return goToUrl;
        }

        /**
         * Unlike the other beans, id is returned as an int: "42" gives 42, and rejected text gives
         * 0, which cannot be told apart from a real id of 0.
         */
        public int getId() {
            if (!StringUtils.isNumber(id)) {
                return 0;
            }
            return Integer.parseInt(id);
        }

        /**
         * Parsed status code; haveLive counts only the value 1 as live.
         */
        public int getLiveStatus() {
            if (!StringUtils.isNumber(liveStatus)) {
                return 0;
            }
            return Integer.parseInt(liveStatus);
        }

        public long getLookNum() {
            if (!StringUtils.isNumber(lookNum)) {
                return 0;
            }
            return Long.parseLong(lookNum);
        }

        public long getStartTime() {
            if (!StringUtils.isNumber(startTime)) {
                return 0;
            }
            return Long.parseLong(startTime);
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        /**
         * True only when liveStatus parses to 1: "1" gives true, while "0" or "abc" give false.
         */
        public boolean haveLive() {
            return getLiveStatus() == 1;
        }

        public void setApplyNum(String applyNum) {
            this.applyNum = applyNum;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setGoToUrl(String goToUrl) {
            this.goToUrl = goToUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Stores the raw text that getLiveStatus parses, so passing "1" makes haveLive return
         * true.
         */
        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
        }

        public void setLookNum(String lookNum) {
            this.lookNum = lookNum;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
