/*
 * Models a list of popular user works, each DataBean filled by Gson and holding a nested User for
 * its author. Every value is stored as the raw JSON text. Getters convert counts and times to
 * long, ids and flags to int and videoTime to double, returning zero whenever StringUtils.isNumber
 * rejects the text. Titles, links and the User reference are returned as stored and may be null.
 */
package com.altetor.client.bean.home;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeHotOpus extends BaseDataT<List<HomeHotOpus.DataBean>> {

    /**
     * The autoLikeNum/likeNum and autoPlayNum/playNum pairs are stored and returned separately; no
     * getter here combines them.
     */
    public static class DataBean implements Serializable {
        @SerializedName("autoLikeNum")
        private String autoLikeNum;
        @SerializedName("autoPlayNum")
        private String autoPlayNum;
        /**
         * The JSON key coverImg fills coverImageUrl, so the getter name does not match the server
         * field.
         */
        @SerializedName("coverImg")
        private String coverImageUrl;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("id")
        private String id;
        @SerializedName("isSuperior")
        private String isSuperior;
        @SerializedName("likeNum")
        private String likeNum;
        @SerializedName("orderCode")
        private String orderCode;
        @SerializedName("playNum")
        private String playNum;
        @SerializedName("score")
        private String score;
        @SerializedName("status")
        private String status;
        @SerializedName("title")
        private String title;
        @SerializedName("uid")
        private String uid;
        /**
         * A nested JSON object deserialized into User. It is null when the key is absent, and
         * getUser returns it as is.
         */
        @SerializedName("user")
        private User user;
        @SerializedName("userVideoUrl")
        private String userVideoUrl;
        @SerializedName("videoId")
        private String videoId;
        @SerializedName("videoTime")
        private String videoTime;


        /**
         * Once the text passes StringUtils.isNumber, counts go through Long.parseLong, so a count
         * beyond the int range parses where Integer.parseInt would not.
         */
        public long getAutoLikeNum() {
            if (!StringUtils.isNumber(autoLikeNum)) return 0;
            return Long.parseLong(autoLikeNum);
        }

        public long getAutoPlayNum() {
            if (!StringUtils.isNumber(autoPlayNum)) return 0;
            return Long.parseLong(autoPlayNum);
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public long getCreateTime() {
            if (!StringUtils.isNumber(createTime)) return 0;
            return Long.parseLong(createTime);
        }

        /**
         * Ids, flags and scores parse to int. A missing status or isSuperior reads as 0, the same
         * as one sent as 0.
         */
        public int getId() {
            if (!StringUtils.isNumber(id)) return 0;
            return Integer.parseInt(id);
        }

        public int getIsSuperior() {
            if (!StringUtils.isNumber(isSuperior)) return 0;
            return Integer.parseInt(isSuperior);
        }

        public long getLikeNum() {
            if (!StringUtils.isNumber(likeNum)) return 0;
            return Long.parseLong(likeNum);
        }

        public int getOrderCode() {
            if (!StringUtils.isNumber(orderCode)) return 0;
            return Integer.parseInt(orderCode);
        }

        public long getPlayNum() {
            if (!StringUtils.isNumber(playNum)) return 0;
            return Long.parseLong(playNum);
        }

        /**
         * A score of "85" returns 85; null returns 0.
         */
        public int getScore() {
            if (!StringUtils.isNumber(score)) return 0;
            return Integer.parseInt(score);
        }

        public int getStatus() {
            if (!StringUtils.isNumber(status)) return 0;
            return Integer.parseInt(status);
        }

        public String getTitle() {
            return title;
        }

        /**
         * uid is returned as the raw String, unlike id, which is parsed to int.
         */
        public String getUid() {
            return uid;
        }

        public User getUser() {
            return user;
        }

        public String getUserVideoUrl() {
            return userVideoUrl;
        }

        public int getVideoId() {
            if (!StringUtils.isNumber(videoId)) return 0;
            return Integer.parseInt(videoId);
        }

        /**
         * The only getter here that returns a double, with 0.0 as the fallback; text that passes
         * StringUtils.isNumber, such as "30", becomes 30.0.
         */
        public double getVideoTime() {
            if (!StringUtils.isNumber(videoTime)) return 0.0;
            return Double.parseDouble(videoTime);
        }

        /**
         * Setters store raw text; an unparseable value is kept and surfaces later only as 0 from
         * the matching getter.
         */
        public void setAutoLikeNum(String autoLikeNum) {
            this.autoLikeNum = autoLikeNum;
        }

        public void setAutoPlayNum(String autoPlayNum) {
            this.autoPlayNum = autoPlayNum;
        }

        public void setCoverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsSuperior(String isSuperior) {
            this.isSuperior = isSuperior;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setPlayNum(String playNum) {
            this.playNum = playNum;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public void setUserVideoUrl(String userVideoUrl) {
            this.userVideoUrl = userVideoUrl;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setVideoTime(String videoTime) {
            this.videoTime = videoTime;
        }

        /**
         * Author details nested in each work. It is Serializable so that a DataBean holding one
         * can itself be serialized. The icon and nickName keys fill userIcon and userName.
         */
        public static class User implements Serializable {
            @SerializedName("uid")
            private String uid;
            @SerializedName("icon")
            private String userIcon;
            @SerializedName("nickName")
            private String userName;

            public String getUserIcon() {
                return userIcon;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserIcon(String userIcon) {
                this.userIcon = userIcon;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
