/*
 * Gson model for a list of summary entries, each with an id, title, audio link and content text.
 * There is no conversion; every getter returns the stored string unchanged.
 */
package com.altetor.client.bean.SpecialCourses;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CourseSummaryBean extends BaseDataT<List<CourseSummaryBean.DataBean>> {


    public static class DataBean implements Serializable {

        @SerializedName("id")
        private String id;
        /**
         * The Java field names differ from the JSON keys: "audio" fills listenVideo and "content"
         * fills subTitle. Search for the annotation key, not the field name, when tracing where
         * the data comes from.
         */
        @SerializedName("audio")
        private String listenVideo;
        @SerializedName("content")
        private String subTitle;
        @SerializedName("title")
        private String title;

        public String getId() {
            return id;
        }

        public String getListenVideo() {
            return listenVideo;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setListenVideo(String listenVideo) {
            this.listenVideo = listenVideo;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
