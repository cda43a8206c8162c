/*
 * Maps a list of the user's incomplete creations, one DataBean each, with every field, numbers
 * included, stored as the raw String from the JSON. Numeric getters parse on each call and return
 * 0 when StringUtils.isNumber rejects the text. They use long for the counts and createTime, int
 * for the ids, level, isSuperior and score, and double for videoTime. getLevelName derives a label
 * from the parsed level through CountUtils when no levelName was supplied, then keeps it.
 */
package com.altetor.client.bean.me;

import android.text.TextUtils;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.altetor.client.utils.CountUtils;

import java.io.Serializable;
import java.util.List;

public class MyCreationIncompleteBean extends BaseDataT<List<MyCreationIncompleteBean.DataBean>> {

    /**
     * Serializable like the other beans; because getLevelName writes into levelName, a derived
     * label becomes part of any state serialized after that call.
     */
    public static class DataBean implements Serializable {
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
        /**
         * Held as text, unlike the int level in the home feed bean, so getLevel must parse it
         * before the star lookup.
         */
        @SerializedName("level")
        private String level;
        //等级名字，为空时按星级取
        @SerializedName("levelName")
        private String levelName;
        @SerializedName("likeNum")
        private String likeNum;
        @SerializedName("lookNum")
        private String lookNum;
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
        @SerializedName("videoTime")
        private String videoTime;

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

        /**
         * Returns 0 when the text is rejected, and that 0 is what getLevelName then passes to
         * CountUtils.
         */
        public int getLevel() {
            if (!StringUtils.isNumber(level))
                return 0;
            return Integer.parseInt(level);
        }

        /**
         * Caches the label: the first read with a null or empty levelName stores the derived
         * label, so a later setLevel has no effect on it until setLevelName clears it with null or
         * an empty string. For example, with level "abc", if isNumber rejects it, getLevel gives 0
         * and the label follows whatever star CountUtils assigns to level 0.
         */
        public String getLevelName() {
            if (TextUtils.isEmpty(levelName)) {
                // Star 2 yields "中级" and star 3 yields "高级".
                switch (CountUtils.Companion.getStarByLevel(getLevel())) {
                    case 2:
                        levelName = "中级";
                        break;
                    case 3:
                        levelName = "高级";
                        break;
                    // Every other star value yields "初级", so after this block levelName is never
                    // null or empty.
                    default:
                        levelName = "初级";
                        break;
                }
            }
            return levelName;
        }

        public long getLikeNum() {
            if (!StringUtils.isNumber(likeNum))
                return 0;
            return Long.parseLong(likeNum);
        }

        /**
         * Parsed as long, with the same 0 fallback as likeNum and playNum.
         */
        public long getLookNum() {
            if (!StringUtils.isNumber(lookNum))
                return 0;
            return Long.parseLong(lookNum);
        }

        public long getPlayNum() {
            if (!StringUtils.isNumber(playNum))
                return 0;
            return Long.parseLong(playNum);
        }

        public int getScore() {
            if (!StringUtils.isNumber(score))
                return 0;
            return Integer.parseInt(score);
        }

        public String getTitle() {
            return title;
        }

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
         * Only this getter uses Double.parseDouble, so fractional text such as "12.5" gives 12.5
         * if StringUtils.isNumber accepts it; rejected text gives 0.
         */
        public double getVideoTime() {
            if (!StringUtils.isNumber(videoTime))
                return 0;
            return Double.parseDouble(videoTime);
        }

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

        /**
         * Changing level here does not refresh an already derived levelName.
         */
        public void setLevel(String level) {
            this.level = level;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public void setLookNum(String lookNum) {
            this.lookNum = lookNum;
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

        public void setVideoTime(String videoTime) {
            this.videoTime = videoTime;
        }
    }

}
