/*
 * Models a list of home-page courses, each DataBean filled by Gson from the annotated keys and
 * serializable on its own. All fields are stored as Strings; only longTime is converted, and the
 * rest are returned unchanged.
 */
package com.altetor.client.bean.home;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetHomeCourseListBean extends BaseDataT<List<GetHomeCourseListBean.DataBean>> {

    public static class DataBean implements Serializable{
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("number")
        private String number;
        @SerializedName("level")
        private String level;
        @SerializedName("videoUrl")
        private String videoUrl;
        @SerializedName("longTime")
        private String longTime;
        @SerializedName("videoImg")
        private String videoImg;

        public String getId() {
            return id;
        }

        public String getLevel() {
            return level;
        }

        /**
         * Parses longTime as a long, returning 0 when the text is null or StringUtils.isNumber
         * rejects it; "300" yields 300. The result is recomputed on every call.
         */
        public long getLongTime() {
            if (!StringUtils.isNumber(longTime)) return 0;
            return Long.parseLong(longTime)
                    ;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        /**
         * Takes raw text; an invalid value is kept as given and only shows up as 0 from
         * getLongTime.
         */
        public void setLongTime(String longTime) {
            this.longTime = longTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setVideoImg(String videoImg) {
            this.videoImg = videoImg;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
