/*
 * Holds the teacher list of one query; each DataBean nests the teacher's subject names and a
 * TeacherExtBean with the profile fields, and getPriceDouble turns the textual price into a number
 * while price itself stays a String for display.
 */
package com.client.ytkorean.netschool.module.exclusive;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * The reply of api/teacher/queryTeacherBySg: the 1-on-1 teachers of a subject and time range. A
 * DataBean is passed to the booking screen as a Serializable extra.
 */
public class TeachersListBean extends BaseDataT<List<TeachersListBean.DataBean>> {

    /**
     * Every nested type is Serializable too, because serializing a DataBean also writes its
     * subjects elements and teacherExt; a member that is not serializable would make that write
     * fail.
     */
    public static class DataBean implements Serializable {
        private int userId;
        private String username;
        /** 0: bookable; any other value marks the teacher as fully booked. */
        private int makeStatus;
        /**
         * Subject names only; no ids are carried here, unlike ProjectTypeBean's SubjectsBean.
         */
        private List<SubjectsBean> subjects;
        /**
         * Null when the reply has no profile part, and any getter called on it then throws.
         */
        private TeacherExtBean teacherExt;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getMakeStatus() {
            return makeStatus;
        }

        public void setMakeStatus(int makeStatus) {
            this.makeStatus = makeStatus;
        }

        public List<SubjectsBean> getSubjects() {
            return subjects;
        }

        public void setSubjects(List<SubjectsBean> subjects) {
            this.subjects = subjects;
        }

        public TeacherExtBean getTeacherExt() {
            return teacherExt;
        }

        public void setTeacherExt(TeacherExtBean teacherExt) {
            this.teacherExt = teacherExt;
        }

        public static class SubjectsBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class TeacherExtBean implements Serializable {
            private String icon;
            private String describe;
            /** Course points per lesson, shown as text. */
            private String price;
            private String videoUrl;
            /** 1: gold teacher. */
            private int isGold;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            /**
             * The price as a number, for totals; 0 when it is missing or not a number.
             */
            public double getPriceDouble() {
                // A missing price counts as 0, so a total summed over several teachers does not
                // fail on a null.
                if (price == null) {
                    return 0;
                }
                // trim drops surrounding spaces first, so " 120 " parses as 120.0; text such as
                // "abc" throws NumberFormatException, caught below.
                try {
                    return Double.parseDouble(price.trim());
                } catch (NumberFormatException e) {
                    // An empty or non-numeric price also gives 0, so a 0 here can mean unpriced as
                    // well as free.
                    return 0;
                }
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            /**
             * Compare with 1 rather than reading it as a boolean; 0 comes back when the key is
             * missing.
             */
            public int getIsGold() {
                return isGold;
            }

            public void setIsGold(int isGold) {
                this.isGold = isGold;
            }
        }
    }
}
