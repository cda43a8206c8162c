package com.altetor.client.bean.shotvideo;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * The reply of api/shortVideo/queryAllTypes: the short-video tabs. Each tab sends its id as the
 * type of its video list.
 */
public class ShotVideoTypeBean extends BaseDataT<List<ShotVideoTypeBean.DataBean>> {

    public static class DataBean implements Serializable {
        private String id;
        private String typeName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
