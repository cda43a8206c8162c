/*
 * Gson model for a response whose payload, the type argument of BaseDataT, is a single DataBean
 * describing one published work. DataBean has only fields with plain getters and setters, so it
 * does no checks or conversions of its own.
 */
package com.altetor.client.bean;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * All DataBean fields are typed long, int or String, so Gson converts JSON numbers while it
 * parses. Unlike the string-backed beans in SpecialCourses, no later parsing step exists. Keys
 * missing from the JSON leave numbers at 0 and strings at null.
 */
public class PushWorkNewBean extends BaseDataT<PushWorkNewBean.DataBean> {
    public static class DataBean implements Serializable {

        @SerializedName("createTime")
        private long createTime;
        @SerializedName("id")
        private int id;
        /**
         * isSuperior stays a raw int with no boolean helper, so callers decide themselves which
         * values count as set.
         */
        @SerializedName("isSuperior")
        private int isSuperior;
        @SerializedName("playNum")
        private int playNum;
        @SerializedName("score")
        private int score;
        @SerializedName("title")
        private String title;
        @SerializedName("uid")
        private String uid;
        @SerializedName("userVideoUrl")
        private String userVideoUrl;
        @SerializedName("userWorkNum")
        private int userWorkNum;
        @SerializedName("videoId")
        private int videoId;

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getIsSuperior() {
            return isSuperior;
        }

        public int getPlayNum() {
            return playNum;
        }

        public int getScore() {
            return score;
        }

        public String getTitle() {
            return title;
        }

        public String getUid() {
            return uid;
        }

        public String getUserVideoUrl() {
            return userVideoUrl;
        }

        public int getUserWorkNum() {
            return userWorkNum;
        }

        public int getVideoId() {
            return videoId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsSuperior(int isSuperior) {
            this.isSuperior = isSuperior;
        }

        public void setPlayNum(int playNum) {
            this.playNum = playNum;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUserVideoUrl(String userVideoUrl) {
            this.userVideoUrl = userVideoUrl;
        }

        public void setUserWorkNum(int userWorkNum) {
            this.userWorkNum = userWorkNum;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }
    }
}
