package com.altetor.client.bean.video;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * The reply of api/video/queryVideoType: the video categories with their sub-categories. Same
 * keys as the Kotlin bean.CategoryBean / bean.SubCategoryBean. DataBean travels in a Bundle, so
 * it and its sub-categories are Serializable.
 */
public class CategoryBean extends BaseDataT<List<CategoryBean.DataBean>> {

    public static class DataBean implements Serializable {
        private int id;
        private String typeName;
        private List<DataSubBean> videoTypeTwos;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<DataSubBean> getVideoTypeTwos() {
            return videoTypeTwos;
        }

        public void setVideoTypeTwos(List<DataSubBean> videoTypeTwos) {
            this.videoTypeTwos = videoTypeTwos;
        }

        public static class DataSubBean implements Serializable {
            private int id;
            private String name;
            private boolean isSelected;

            public DataSubBean() {
            }

            /**
             * The screen adds its "all" entry with the id as text ("0"); a non-numeric id reads
             * as 0.
             */
            public DataSubBean(String id, String name, boolean isSelected) {
                this.id = StringUtils.isNumber(id) ? Integer.parseInt(id) : 0;
                this.name = name;
                this.isSelected = isSelected;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }
        }
    }
}
