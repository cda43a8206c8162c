package com.altetor.client.bean;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.s.c;

import java.io.Serializable;

/**
 * Response whose data is a single DataBean.
 */
public class PushWorkNewBean extends BaseDataT<PushWorkNewBean.DataBean> {
    /**
     * Serializable, so every field type added here must also be serializable. All current fields
     * are primitives or String.
     */
    public static class DataBean implements Serializable {

        @c("createTime")
        private long createTime;
        @c("id")
        private int id;
        /**
         * A plain int with no boolean helper. Callers compare the raw value themselves.
         */
        @c("isSuperior")
        private int isSuperior;
        @c("playNum")
        private int playNum;
        @c("score")
        private int score;
        @c("title")
        private String title;
        @c("uid")
        private String uid;
        @c("userVideoUrl")
        private String userVideoUrl;
        @c("userWorkNum")
        private int userWorkNum;
        @c("videoId")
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
