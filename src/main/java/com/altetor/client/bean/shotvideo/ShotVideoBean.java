/*
 * Models a list of short videos from a response: the outer class fixes BaseDataT's type parameter
 * to a list of DataBean, and each DataBean holds one video plus a nested VideoUser. Every field
 * keeps the raw JSON text. The numeric getters convert that text each time they are read and
 * return 0 when StringUtils.isNumber rejects it. isLike builds on getIsLike, so both read the same
 * stored string.
 */
package com.altetor.client.bean.shotvideo;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShotVideoBean extends BaseDataT<List<ShotVideoBean.DataBean>> {


    public static class DataBean implements Serializable {

        @SerializedName("coverImageUrl")
        private String coverImageUrl;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("desc")
        private String desc;
        @SerializedName("id")
        private String id;
        @SerializedName("isLike")
        private String isLike;
        @SerializedName("likeNum")
        private String likeNum;
        @SerializedName("lookNum")
        private String lookNum;
        @SerializedName("title")
        private String title;
        @SerializedName("videoUrl")
        private String videoUrl;
        @SerializedName("videoUser")
        private VideoUser videoUser;

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        /**
         * createTime is parsed as a long on every call, so "1600" gives 1600 and "abc" gives 0.
         * Because of this, callers cannot tell a rejected value from a real zero.
         */
        public long getCreateTime() {
            if (!StringUtils.isNumber(createTime)) {
                return 0;
            }
            return Long.parseLong(createTime);
        }

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns the like flag as an int: "1" gives 1, and text that isNumber rejects gives 0.
         */
        public int getIsLike() {
            if (!StringUtils.isNumber(isLike)) {
                return 0;
            }
            return Integer.parseInt(isLike);
        }

        /**
         * Both counts are parsed with Integer.parseInt, so they stay within int range, unlike
         * createTime, which is parsed as a long.
         */
        public int getLikeNum() {
            if (!StringUtils.isNumber(likeNum)) {
                return 0;
            }
            return Integer.parseInt(likeNum);
        }

        public int getLookNum() {
            if (!StringUtils.isNumber(lookNum)) {
                return 0;
            }
            return Integer.parseInt(lookNum);
        }

        public String getTitle() {
            return title;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public VideoUser getVideoUser() {
            return videoUser;
        }

        /**
         * True only when the stored isLike text parses to 1; "0", "2" or non-numeric text all give
         * false.
         */
        public boolean isLike() {
            return getIsLike() == 1;
        }

        public void setCoverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Takes the raw text that the getters parse later, so passing "1" makes isLike report
         * true.
         */
        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public void setLookNum(String lookNum) {
            this.lookNum = lookNum;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setVideoUser(VideoUser videoUser) {
            this.videoUser = videoUser;
        }

        /**
         * Author details nested under the videoUser key; both values are plain strings returned as
         * stored.
         */
        public static class VideoUser implements Serializable {

            @SerializedName("icon")
            private String icon;
            @SerializedName("nickName")
            private String nickName;

            public String getIcon() {
                return icon;
            }

            public String getNickName() {
                return nickName;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }
        }
    }
}
