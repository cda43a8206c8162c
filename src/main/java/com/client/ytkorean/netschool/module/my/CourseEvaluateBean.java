/*
 * Maps an evaluation response: data holds a total and a list of DataSubBean entries read from
 * "eduCourseEvaluatas". Each entry keeps its values as strings. Getters parse courseNum,
 * courseTime and createTime as long and star as float, each giving 0 for null or empty text and
 * throwing NumberFormatException for unparseable text. total is never parsed and comes back as
 * stored. Every class implements Serializable, so the list travels with its parent in Java
 * serialization.
 */
package com.client.ytkorean.netschool.module.my;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CourseEvaluateBean implements Serializable {

    @SerializedName("data")
    private DataBean data;

    @SerializedName("msg")
    private String msg;

    /**
     * A primitive, so it reads 0 when the key is missing.
     */
    @SerializedName("code")
    private int code;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public static class DataBean implements Serializable {

        /**
         * Kept as a string with no getter conversion, so a caller that needs a number must parse
         * it and handle null itself.
         */
        @SerializedName("total")
        private String total;

        /**
         * Gson leaves this null if the key is absent; an empty array gives an empty list.
         */
        @SerializedName("eduCourseEvaluatas")
        private List<DataSubBean> dataList;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<DataSubBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataSubBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataSubBean implements Serializable {

            @SerializedName("content")
            private String content;

            @SerializedName("courseNum")
            private String courseNum;

            @SerializedName("courseTime")
            private String courseTime;

            @SerializedName("createTime")
            private String createTime;

            @SerializedName("uid")
            private String uid;

            @SerializedName("userIcon")
            private String userIcon;

            /**
             * The JSON nickname and icon are kept as raw strings; their getters return them
             * unchanged.
             */
            @SerializedName("userNickName")
            private String userNickName;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * Null or "" gives 0L; "35" gives 35L; "3.5" throws NumberFormatException because
             * Long.parseLong takes whole numbers only.
             */
            public long getCourseNum() {
                if (TextUtils.isEmpty(courseNum)) {
                    return 0;
                }
                return Long.parseLong(courseNum);
            }

            public void setCourseNum(String courseNum) {
                this.courseNum = courseNum;
            }

            /**
             * Same long rule as getCourseNum.
             */
            public long getCourseTime() {
                if (TextUtils.isEmpty(courseTime)) {
                    return 0;
                }
                return Long.parseLong(courseTime);
            }

            public void setCourseTime(String courseTime) {
                this.courseTime = courseTime;
            }

            /**
             * Same long rule; an absent createTime reads as 0L.
             */
            public long getCreateTime() {
                if (TextUtils.isEmpty(createTime)) {
                    return 0;
                }
                return Long.parseLong(createTime);
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getUserIcon() {
                return userIcon;
            }

            public void setUserIcon(String userIcon) {
                this.userIcon = userIcon;
            }

            public String getUserNickName() {
                return userNickName;
            }

            public void setUserNickName(String userNickName) {
                this.userNickName = userNickName;
            }

            /**
             * Declared after the other accessors; Gson binds it by the annotation regardless of
             * position.
             */
            @SerializedName("star")
            private String star;

            /**
             * Float.parseFloat accepts decimals and trims surrounding whitespace, so "4.5" and "
             * 4.5" both give 4.5f and "5" gives 5.0f. Null or "" gives 0f, and "abc" throws
             * NumberFormatException.
             */
            public float getStar() {
                if (TextUtils.isEmpty(star)) {
                    return 0;
                }
                return Float.parseFloat(star);
            }

            public void setStar(String star) {
                this.star = star;
            }
        }
    }
}
