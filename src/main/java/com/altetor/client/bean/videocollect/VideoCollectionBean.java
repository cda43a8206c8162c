package com.altetor.client.bean.videocollect;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * A list of video collections (albums): api/failarmy/getHotFailarmy and
 * api/failarmy/queryFailarmyByType. Same keys as the Kotlin bean.VideoCollectionBean, but
 * videoNum is read as a String because the adapter hands it straight to TextView.setText.
 */
public class VideoCollectionBean extends BaseDataT<List<VideoCollectionBean.DataBean>> {

    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String coverImg;
        private long playNum;
        /** A count sent as a number; Gson reads it into this String. */
        private String videoNum;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public long getPlayNum() {
            return playNum;
        }

        public void setPlayNum(long playNum) {
            this.playNum = playNum;
        }

        public String getVideoNum() {
            return videoNum;
        }

        public void setVideoNum(String videoNum) {
            this.videoNum = videoNum;
        }
    }
}
