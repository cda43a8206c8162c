package com.client.ytkorean.netschool.module.center;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * The reply of api/commodity/openCourse: the free open classes of a course type. A DataBean is
 * also item type 2 of the course detail list (CourseListBean's courseOpens).
 */
public class AllCourseOpenBean extends BaseDataT<List<AllCourseOpenBean.DataBean>> {

    public static class DataBean implements MultiItemEntity, Serializable {
        private String title;
        private String videoImg;
        private String videoUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public void setVideoImg(String videoImg) {
            this.videoImg = videoImg;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        @Override
        public int getItemType() {
            return 2;
        }
    }
}
