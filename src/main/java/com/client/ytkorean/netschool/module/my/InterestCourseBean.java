/*
 * Gson maps a three-level JSON response onto these Serializable holders: the top object carries
 * code, msg and a list of DataBean groups, each group holds a list of DataSubBean tabs, and each
 * tab holds a list of VideoBean entries. Several fields are renamed from their JSON keys, so the
 * SerializedName value, not the field name, decides what is read. Numeric values are kept as
 * strings and converted only when their getters are called, with null or an empty string read as
 * 0.
 */
package com.client.ytkorean.netschool.module.my;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A key absent from the JSON leaves code at 0 and data and msg null, so callers must check data
 * before iterating it.
 */
public class InterestCourseBean implements Serializable {

    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private List<DataBean> data;
    @SerializedName("msg")
    private String msg;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean implements Serializable {
        /**
         * Filled from the JSON key selectNum and returned as the raw string, unlike type, which is
         * parsed.
         */
        @SerializedName("selectNum")
        private String courseNum;
        @SerializedName("infos")
        private List<DataSubBean> subBean;
        /**
         * The desc key fills subTitle both here and in VideoBean, and title fills title.
         */
        @SerializedName("desc")
        private String subTitle;
        @SerializedName("title")
        private String title;
        @SerializedName("type")
        private String type;

        public String getCourseNum() {
            return courseNum;
        }

        public List<DataSubBean> getSubBean() {
            return subBean;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Parses the stored string on each call: null or "" gives 0, "2" gives 2, and text that is
         * not a base-10 int, such as "2.0", throws NumberFormatException.
         */
        public int getType() {
            if (TextUtils.isEmpty(type)) {
                return 0;
            }
            return Integer.parseInt(type);
        }

        public void setCourseNum(String courseNum) {
            this.courseNum = courseNum;
        }

        public void setSubBean(List<DataSubBean> subBean) {
            this.subBean = subBean;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public static class DataSubBean implements Serializable{
            /**
             * The JSON key name fills tab here, while in VideoBean the same key fills title.
             */
            @SerializedName("name")
            private String tab;
            @SerializedName("courseList")
            private List<VideoBean> videoBean;

            public String getTab() {
                return tab;
            }

            public List<VideoBean> getVideoBean() {
                return videoBean;
            }

            public void setTab(String tab) {
                this.tab = tab;
            }

            public void setVideoBean(List<VideoBean> videoBean) {
                this.videoBean = videoBean;
            }

            public static class VideoBean implements Serializable{
                @SerializedName("imgUrl")
                private String coverUrl;
                @SerializedName("id")
                private String id;
                @SerializedName("desc")
                private String subTitle;
                @SerializedName("name")
                private String title;

                public String getCoverUrl() {
                    return coverUrl;
                }

                /**
                 * Returns long so an id such as "3000000000", above Integer.MAX_VALUE, still
                 * parses; null or empty gives 0, and non-numeric text throws
                 * NumberFormatException.
                 */
                public long getId() {
                    if (TextUtils.isEmpty(id)) {
                        return 0;
                    }
                    return Long.parseLong(id);
                }

                public String getSubTitle() {
                    return subTitle;
                }

                public String getTitle() {
                    return title;
                }

                public void setCoverUrl(String coverUrl) {
                    this.coverUrl = coverUrl;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setSubTitle(String subTitle) {
                    this.subTitle = subTitle;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
