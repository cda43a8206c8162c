/*
 * Holds one DataBean for the welfare page: level and userNum as text, countDown as a long time
 * value, a list of avatar addresses and a list of DatasBean class cards, each with a title, cover
 * and labels.
 */
package com.client.ytkorean.user_welfare.module;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * The reply of api/auth/userData: the welfare page after the questionnaire — the user's level,
 * how many users reached it, the offer's deadline (epoch milliseconds), avatars and the classes
 * on offer.
 */
public class ReceiveDataBean extends BaseDataT<ReceiveDataBean.DataBean> {

    public static class DataBean implements Serializable {
        private String level;
        /** A count, shown as text. */
        private String userNum;
        /**
         * Subtract System.currentTimeMillis() to get the time left: a countDown of 1,000,000 with
         * the clock at 400,000 leaves 600,000 ms, ten minutes. A missing key gives 0, which is
         * already past.
         */
        private long countDown;
        /**
         * Plain address strings; DiscussionAvatarView.setIcons takes an ArrayList, so this List
         * must be wrapped, as new ArrayList<>(icons), before it is passed.
         */
        private List<String> icons;
        private List<DatasBean> datas;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getUserNum() {
            return userNum;
        }

        public void setUserNum(String userNum) {
            this.userNum = userNum;
        }

        public long getCountDown() {
            return countDown;
        }

        public void setCountDown(long countDown) {
            this.countDown = countDown;
        }

        public List<String> getIcons() {
            return icons;
        }

        public void setIcons(List<String> icons) {
            this.icons = icons;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        public static class DatasBean implements Serializable {
            private String title;
            private String coverImg;
            /**
             * Short tag strings for one class card, in reply order; null when the key is absent.
             */
            private List<String> labels;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public List<String> getLabels() {
                return labels;
            }

            public void setLabels(List<String> labels) {
                this.labels = labels;
            }
        }
    }
}
