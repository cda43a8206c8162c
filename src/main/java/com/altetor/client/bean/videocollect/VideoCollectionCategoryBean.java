package com.altetor.client.bean.videocollect;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * The reply of api/failarmy/queryFailarmyAllType: the collection categories. Same keys as the
 * Kotlin bean.VideoCollectionCategoryBean.
 */
public class VideoCollectionCategoryBean extends BaseDataT<List<VideoCollectionCategoryBean.DataBean>> {

    public static class DataBean implements Serializable {
        private int id;
        private String text;

        public DataBean() {
        }

        /**
         * The screen adds its "all" entry with the id as text ("0"); a non-numeric id reads as 0.
         */
        public DataBean(String id, String text) {
            this.id = StringUtils.isNumber(id) ? Integer.parseInt(id) : 0;
            this.text = text;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
