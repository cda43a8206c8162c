package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The reply of api/course/getHoemCourse: the recommended courses, one block per course type, each
 * with tabs of courses. The nesting and JSON keys are those of module.my.InterestCourseBean;
 * several keys differ from the field names (see the annotations).
 */
public class CourseRecommendBean extends BaseDataT<List<CourseRecommendBean.DataBean>> {

    public static class DataBean implements Serializable {
        /** 1, 2 or 3: the course type, which picks the block's colours. */
        private int type;
        private String title;
        @SerializedName("desc")
        private String subTitle;
        /** A count, parsed by the adapter when not empty. */
        @SerializedName("selectNum")
        private String courseNum;
        @SerializedName("infos")
        private List<DataSubBean> subBean;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getCourseNum() {
            return courseNum;
        }

        public void setCourseNum(String courseNum) {
            this.courseNum = courseNum;
        }

        public List<DataSubBean> getSubBean() {
            return subBean;
        }

        public void setSubBean(List<DataSubBean> subBean) {
            this.subBean = subBean;
        }

        /** One tab of a block; its id is the project opened by "more". */
        public static class DataSubBean implements Serializable {
            private int id;
            @SerializedName("name")
            private String tab;
            @SerializedName("courseList")
            private List<VideoBean> videoBean;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTab() {
                return tab;
            }

            public void setTab(String tab) {
                this.tab = tab;
            }

            public List<VideoBean> getVideoBean() {
                return videoBean;
            }

            public void setVideoBean(List<VideoBean> videoBean) {
                this.videoBean = videoBean;
            }

            /** One course of a tab; id and sectionId open it in the course player. */
            public static class VideoBean implements Serializable {
                private long id;
                private long sectionId;
                @SerializedName("name")
                private String title;
                @SerializedName("desc")
                private String subTitle;
                @SerializedName("imgUrl")
                private String coverUrl;

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public long getSectionId() {
                    return sectionId;
                }

                public void setSectionId(long sectionId) {
                    this.sectionId = sectionId;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getSubTitle() {
                    return subTitle;
                }

                public void setSubTitle(String subTitle) {
                    this.subTitle = subTitle;
                }

                public String getCoverUrl() {
                    return coverUrl;
                }

                public void setCoverUrl(String coverUrl) {
                    this.coverUrl = coverUrl;
                }
            }
        }
    }
}
