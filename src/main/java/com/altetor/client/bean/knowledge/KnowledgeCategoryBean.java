package com.altetor.client.bean.knowledge;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * The reply of api/knowledge/getKnowledgeTypes: the knowledge tabs. DataBean has the fields of
 * the Kotlin bean.KnowledgeCategoryBean: key is the tab title, value the category sent back when
 * loading the tab.
 */
public class KnowledgeCategoryBean extends BaseDataT<List<KnowledgeCategoryBean.DataBean>> {

    public static class DataBean implements Serializable {
        private String key;
        private int value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
