/*
 * Maps a list of the user's creations, one DataBean per item, where every field, numeric ones
 * included, is received as a String. The numeric getters convert on each call. They return 0 when
 * StringUtils.isNumber rejects the text and otherwise parse it, as long for the counts and
 * createTime and as int for id, isSuperior, score and videoId. Text-only fields such as title, uid
 * and the URLs are returned as stored.
 */
package com.altetor.client.bean.me;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyCreationBean extends BaseDataT<List<MyCreationBean.DataBean>> {

    /**
     * Serializable with only String fields, so serializing it needs nothing beyond Java's default
     * mechanism.
     */
    public static class DataBean implements Serializable {
        /**
         * Stored as raw text: Gson accepts both JSON strings and JSON numbers into a String field,
         * so either form parses.
         */
        @SerializedName("autoLikeNum")
        private String autoLikeNum;
        @SerializedName("coverImg")
        private String coverImg;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("id")
        private String id;
        @SerializedName("isSuperior")
        private String isSuperior;
        @SerializedName("likeNum")
        private String likeNum;
        @SerializedName("playNum")
        private String playNum;
        @SerializedName("score")
        private String score;
        @SerializedName("title")
        private String title;
        @SerializedName("uid")
        private String uid;
        @SerializedName("userIcon")
        private String userIcon;
        @SerializedName("userName")
        private String userName;
        @SerializedName("userVideoUrl")
        private String userVideoUrl;
        @SerializedName("videoId")
        private String videoId;

        /**
         * Parsed with Long.parseLong, so counts above the int range are handled; text rejected by
         * StringUtils.isNumber gives 0. For example, if "3000000000" is accepted, it yields
         * 3000000000.
         */
        public long getAutoLikeNum() {
            if (!StringUtils.isNumber(autoLikeNum))
                return 0;
            return Long.parseLong(autoLikeNum);
        }

        public String getCoverImg() {
            return coverImg;
        }

        public long getCreateTime() {
            if (!StringUtils.isNumber(createTime))
                return 0;
            return Long.parseLong(createTime);
        }

        /**
         * Uses Integer.parseInt, unlike the long counters, so accepted text must fit in an int or
         * NumberFormatException is thrown; rejected text gives 0.
         */
        public int getId() {
            if (!StringUtils.isNumber(id))
                return 0;
            return Integer.parseInt(id);
        }

        public int getIsSuperior() {
            if (!StringUtils.isNumber(isSuperior))
                return 0;
            return Integer.parseInt(isSuperior);
        }

        public long getLikeNum() {
            if (!StringUtils.isNumber(likeNum))
                return 0;
            return Long.parseLong(likeNum);
        }

        public long getPlayNum() {
            if (!StringUtils.isNumber(playNum))
                return 0;
            return Long.parseLong(playNum);
        }

        /**
         * Returns 0 for rejected text, which a caller cannot tell apart from a genuine score of 0.
         */
        public int getScore() {
            if (!StringUtils.isNumber(score))
                return 0;
            return Integer.parseInt(score);
        }

        public String getTitle() {
            return title;
        }

        /**
         * uid is returned as the raw string with no numeric check, unlike id and videoId.
         */
        public String getUid() {
            return uid;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserVideoUrl() {
            return userVideoUrl;
        }

        public int getVideoId() {
            if (!StringUtils.isNumber(videoId))
                return 0;
            return Integer.parseInt(videoId);
        }

        /**
         * Setters take the raw text and store it unchecked; it is checked only when the matching
         * getter parses it, so bad input shows up as 0 at read time.
         */
        public void setAutoLikeNum(String autoLikeNum) {
            this.autoLikeNum = autoLikeNum;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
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

        public void setPlayNum(String playNum) {
            this.playNum = playNum;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserVideoUrl(String userVideoUrl) {
            this.userVideoUrl = userVideoUrl;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }
    }

}
