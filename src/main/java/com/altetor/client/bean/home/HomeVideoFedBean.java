/*
 * Maps one page of the home video feed from JSON into a list of DataBean items, each describing a
 * video with its counters, flags, level and an optional Banner. Gson fills the fields through
 * their @SerializedName keys. Some fields arrive as raw text, such as clickSift and the Banner
 * ids, and are turned into numbers only by their getters, which return 0 when the text fails
 * StringUtils.isNumber. getLevelName fills in a level label from the numeric level on first read
 * and keeps it in the field afterwards.
 */
package com.altetor.client.bean.home;

import android.text.TextUtils;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.altetor.client.utils.CountUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Adds no members of its own; it only fixes BaseDataT's type argument to ArrayList<DataBean>, the
 * payload type the feed is parsed into.
 */
public class HomeVideoFedBean extends BaseDataT<ArrayList<HomeVideoFedBean.DataBean>> {


    /**
     * Implements Serializable, which works only because the nested Banner it references is
     * Serializable too; a non-serializable field type would make Java serialization of a DataBean
     * fail with NotSerializableException.
     */
    public static class DataBean implements Serializable {

        @SerializedName("backMusic")
        private String backMusic;
        @SerializedName("banner")
        private Banner banner;
        /**
         * Kept as the raw JSON text rather than a number, so a non-numeric value parses without
         * error; getClickSift does the conversion.
         */
        @SerializedName("clickSift")
        private String clickSift;
        @SerializedName("collectNum")
        private long collectNum;
        @SerializedName("coverImageUrl")
        private String coverImageUrl;
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("desc")
        private String desc;
        @SerializedName("id")
        private int id;
        /**
         * The is* fields arrive as ints, not booleans, and their getters pass them through
         * unchanged; nothing here interprets their values.
         */
        @SerializedName("isCollect")
        private int isCollect;
        @SerializedName("isHot")
        private int isHot;
        @SerializedName("isLike")
        private int isLike;
        @SerializedName("isNew")
        private int isNew;
        @SerializedName("level")
        private int level;
        //等级名字，为空时按星级取
        @SerializedName("levelName")
        private String levelName;
        @SerializedName("likeNum")
        private long likeNum;
        @SerializedName("lookNum")
        private long lookNum;
        @SerializedName("pointNum")
        private long pointNum;
        @SerializedName("title")
        private String title;
        @SerializedName("updateTime")
        private long updateTime;
        @SerializedName("videoTime")
        private double videoTime;
        @SerializedName("videoUrl")
        private String videoUrl;
        /**
         * Gson reads and writes fields directly, so the JSON key comes from this annotation and
         * not from the accessor names isCurrentPlayingInCollection and
         * setCurrentPlayingInCollection.
         */
        @SerializedName("isCurrentPlayingInCollection")
        private boolean isCurrentPlayingInCollection;

        private String recordFiles;
        private String dubSrtList;

        public String getBackMusic() {
            return backMusic;
        }

        public void setBackMusic(String backMusic) {
            this.backMusic = backMusic;
        }

        public Banner getBanner() {
            return banner;
        }

        public void setBanner(Banner banner) {
            this.banner = banner;
        }

        /**
         * Converts the stored text on each call. If StringUtils.isNumber rejects it, the result is
         * 0; otherwise Integer.parseInt runs, which throws NumberFormatException for digits beyond
         * the int range. For example, if isNumber accepts "12", the result is 12.
         */
        public int getClickSift() {
            if (!StringUtils.isNumber(clickSift)) return 0;
            return Integer.parseInt(clickSift);
        }

        public void setClickSift(String clickSift) {
            this.clickSift = clickSift;
        }

        public long getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(long collectNum) {
            this.collectNum = collectNum;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public void setCoverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public boolean isCurrentPlayingInCollection() {
            return isCurrentPlayingInCollection;
        }

        public void setCurrentPlayingInCollection(boolean currentPlayingInCollection) {
            isCurrentPlayingInCollection = currentPlayingInCollection;
        }

        public int getIsHot() {
            return isHot;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * Fills levelName lazily. When it is null or empty, a label is chosen from the star value
         * CountUtils derives from getLevel() and written back into the field, so later calls
         * return that stored label. Because of this caching, a later setLevel does not change the
         * label; calling setLevelName with null or an empty string makes the next read derive it
         * again.
         */
        public String getLevelName() {
            if (TextUtils.isEmpty(levelName)) {
                // Star 2 gives "中级" and star 3 gives "高级"; for example, if the current level maps
                // to 3 stars, the field becomes "高级".
                switch (CountUtils.Companion.getStarByLevel(getLevel())) {
                    case 2:
                        levelName = "中级";
                        break;
                    case 3:
                        levelName = "高级";
                        break;
                    // Any other star value, including ones below 2 or above 3, falls back to "初级",
                    // so the method never returns null or empty.
                    default:
                        levelName = "初级";
                        break;
                }
            }
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public long getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(long likeNum) {
            this.likeNum = likeNum;
        }

        public long getLookNum() {
            return lookNum;
        }

        public void setLookNum(long lookNum) {
            this.lookNum = lookNum;
        }

        public long getPointNum() {
            return pointNum;
        }

        public void setPointNum(long pointNum) {
            this.pointNum = pointNum;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public double getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(double videoTime) {
            this.videoTime = videoTime;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getRecordFiles() {
            return recordFiles;
        }

        public void setRecordFiles(String recordFiles) {
            this.recordFiles = recordFiles;
        }

        public String getDubSrtList() {
            return dubSrtList;
        }

        public void setDubSrtList(String dubSrtList) {
            this.dubSrtList = dubSrtList;
        }

        /**
         * Optional promotional block attached to a feed item; like DataBean, it implements
         * Serializable so the enclosing item can be serialized with it.
         */
        public static class Banner implements Serializable {

            @SerializedName("bottomText")
            private String bottomText;
            @SerializedName("goToUrl")
            private String goToUrl;
            /**
             * id, miniprogramId, prizeOpen and sort are stored as text and exposed as ints by
             * their getters, each with the same rule as getClickSift: 0 when StringUtils.isNumber
             * rejects the text, otherwise Integer.parseInt.
             */
            @SerializedName("id")
            private String id;
            @SerializedName("imgUrl")
            private String imgUrl;
            @SerializedName("miniprogramId")
            private String miniprogramId;
            @SerializedName("miniprogramPath")
            private String miniprogramPath;
            @SerializedName("prizeOpen")
            private String prizeOpen;
            @SerializedName("sort")
            private String sort;
            @SerializedName("winWeixin")
            private String winWeixin;

            public String getBottomText() {
                return bottomText;
            }

            public void setBottomText(String bottomText) {
                this.bottomText = bottomText;
            }

            public String getGoToUrl() {
                return goToUrl;
            }

            public void setGoToUrl(String goToUrl) {
                this.goToUrl = goToUrl;
            }

            /**
             * Parsed again on every call rather than cached, so a setId with new text is reflected
             * at once.
             */
            public int getId() {
                if (!StringUtils.isNumber(id)) return 0;
                return Integer.parseInt(id);
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public int getMiniprogramId() {
                if (!StringUtils.isNumber(miniprogramId)) return 0;
                return Integer.parseInt(miniprogramId);
            }

            public void setMiniprogramId(String miniprogramId) {
                this.miniprogramId = miniprogramId;
            }

            public String getMiniprogramPath() {
                return miniprogramPath;
            }

            public void setMiniprogramPath(String miniprogramPath) {
                this.miniprogramPath = miniprogramPath;
            }

            /**
             * Returns 0 for text that StringUtils.isNumber rejects, so callers cannot tell such
             * text apart from a genuine "0".
             */
            public int getPrizeOpen() {
                if (!StringUtils.isNumber(prizeOpen)) return 0;
                return Integer.parseInt(prizeOpen);
            }

            public void setPrizeOpen(String prizeOpen) {
                this.prizeOpen = prizeOpen;
            }

            public int getSort() {
                if (!StringUtils.isNumber(sort)) return 0;
                return Integer.parseInt(sort);
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getWinWeixin() {
                return winWeixin;
            }

            public void setWinWeixin(String winWeixin) {
                this.winWeixin = winWeixin;
            }
        }
    }

}
