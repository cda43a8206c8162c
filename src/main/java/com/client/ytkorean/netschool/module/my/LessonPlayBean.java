package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;

/**
 * The reply of api/lesson/saveLessonPlay: data holds the lesson's recorded progress, as text.
 */
public class LessonPlayBean extends BaseDataT<LessonPlayBean.DataBean> {

    public static class DataBean implements Serializable {
        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
