package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * The reply of api/course/getProjects: the course projects, one tab each in the course list.
 */
public class AllCourseTagBean extends BaseDataT<List<AllCourseTagBean.DataBean>> {

    public static class DataBean implements Serializable {
        private int id;
        private String name;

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
    }
}
