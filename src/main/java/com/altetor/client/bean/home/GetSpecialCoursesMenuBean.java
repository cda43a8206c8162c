package com.altetor.client.bean.home;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * The reply of api/course/getHomeProjects: the special-course menu. DataBean has the fields of
 * the Kotlin bean.save.GetSpecialCoursesMenuBean; HomeFragment also builds local entries with an
 * icon resource instead of an icon URL.
 */
public class GetSpecialCoursesMenuBean extends BaseDataT<List<GetSpecialCoursesMenuBean.DataBean>> {

    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String icon;
        /**
         * Never sent by the server; -1 (no resource) unless a local entry sets it, so a server
         * entry without an icon URL falls back to the adapter's bundled image.
         */
        private int iconRes = -1;

        public DataBean() {
        }

        public DataBean(String id, String name, String icon, int iconRes) {
            this.id = id;
            this.name = name;
            this.icon = icon;
            this.iconRes = iconRes;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }
    }
}
