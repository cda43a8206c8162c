/*
 * Represents listening themes, returned as one DataBean that holds a list of DataSubBean entries
 * plus a single updateTime. Gson fills both levels from the annotated keys. Numeric getters at
 * each level parse the stored text on demand and fall back to zero, so callers get primitives
 * without checking for null.
 */
package com.altetor.client.bean.home;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetHomeListenListBean extends BaseDataT<GetHomeListenListBean.DataBean> {

    public static class DataBean implements Serializable {
        @SerializedName("listenThemes")
        private List<DataSubBean> listenThemes;
        @SerializedName("updateTime")
        private String updateTime;

        /**
         * One theme in listenThemes. It is Serializable like its parent, so a populated list can
         * be serialized along with it.
         */
        public static class DataSubBean implements Serializable {
            @SerializedName("coverImg")
            private String coverImg;
            @SerializedName("createTime")
            private String createTime;
            @SerializedName("exerciseCount")
            private String exerciseCount;
            @SerializedName("genre")
            private String genre;
            @SerializedName("id")
            private String id;
            @SerializedName("title")
            private String title;

            public String getCoverImg() {
                return coverImg;
            }

            /**
             * Returns createTime as a long; "0", null and text failing StringUtils.isNumber all
             * yield 0.
             */
            public long getCreateTime() {
                if (!StringUtils.isNumber(createTime)) return 0;
                return Long.parseLong(createTime);
            }

            public long getExerciseCount() {
                if (!StringUtils.isNumber(exerciseCount)) return 0;
                return Long.parseLong(exerciseCount);
            }

            public String getGenre() {
                return genre;
            }

            /**
             * id parses to int, while the counts and times here parse to long.
             */
            public int getId() {
                if (!StringUtils.isNumber(id)) return 0;
                return Integer.parseInt(id);
            }

            public String getTitle() {
                return title;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setExerciseCount(String exerciseCount) {
                this.exerciseCount = exerciseCount;
            }

            public void setGenre(String genre) {
                this.genre = genre;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public List<DataSubBean> getListenThemes() {
            return listenThemes;
        }

        /**
         * Applies the same zero fallback as the entry getters, here to the list-level timestamp
         * text.
         */
        public long getUpdateTime() {
            if (!StringUtils.isNumber(updateTime)) return 0;
            return Long.parseLong(updateTime);
        }

        public void setListenThemes(List<DataSubBean> listenThemes) {
            this.listenThemes = listenThemes;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
