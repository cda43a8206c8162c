/*
 * Holds one DataBean of display figures for a course: an icon address, a project name, a study
 * count and two percentage texts; nothing here computes or checks them.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;

/**
 * The reply of api/course/getCourseDatas: the course figures above its reviews. goodReputatio
 * and hotSale are percentages shown as text; the key goodReputatio is spelt so by the server.
 */
public class CourseEvaluateInfoBean extends BaseDataT<CourseEvaluateInfoBean.DataBean> {

    public static class DataBean implements Serializable {
        private String icon;
        private String projectName;
        /**
         * A long rather than text like the percentages, so it needs formatting before display and
         * reads 0 when the key is absent.
         */
        private long studyNum;
        /**
         * Renaming this field to correct its spelling would stop it being filled, since no
         * annotation maps another key onto it.
         */
        private String goodReputatio;
        private String hotSale;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public long getStudyNum() {
            return studyNum;
        }

        public void setStudyNum(long studyNum) {
            this.studyNum = studyNum;
        }

        public String getGoodReputatio() {
            return goodReputatio;
        }

        public void setGoodReputatio(String goodReputatio) {
            this.goodReputatio = goodReputatio;
        }

        public String getHotSale() {
            return hotSale;
        }

        public void setHotSale(String hotSale) {
            this.hotSale = hotSale;
        }
    }
}
