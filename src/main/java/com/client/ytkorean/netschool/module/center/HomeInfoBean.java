/*
 * Holds a JSON response that Gson fills by the keys in each SerializedName annotation: a top-level
 * msg and int code wrapping one DataBean with the user's icon, nickname and three counts. The
 * counts are stored as the raw strings from the JSON. They become ints only when their getters
 * run, so a malformed count fails at read time rather than during parsing. Both classes implement
 * Serializable, so the outer object and its nested DataBean can be written together with Java
 * serialization.
 */
package com.client.ytkorean.netschool.module.center;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeInfoBean implements Serializable {

    @SerializedName("data")
    private DataBean data;

    @SerializedName("msg")
    private String msg;

    /**
     * Gson leaves a primitive at its Java default, so this reads 0 when the response has no code
     * key.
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

    /**
     * Field names differ from the JSON keys where annotated: icon is read from "userIcon" and
     * nickName from "userNickName".
     */
    public static class DataBean implements Serializable {

        @SerializedName("userIcon")
        private String icon;

        @SerializedName("courseNum")
        private String courseNum;

        /**
         * Null or "" gives 0; otherwise Integer.parseInt runs, so "12" gives 12, while "12 ",
         * "1.5" or anything above 2147483647 throws NumberFormatException. The setter takes the
         * raw string, so the getter and setter types differ.
         */
        public int getCourseNum() {
            if (TextUtils.isEmpty(courseNum)) {
                return 0;
            }
            return Integer.parseInt(courseNum);
        }

        public void setCourseNum(String courseNum) {
            this.courseNum = courseNum;
        }

        @SerializedName("userNickName")
        private String nickName;

        @SerializedName("startCourseNum")
        private String startCourseNum;

        @SerializedName("oneToOneNum")
        private String oneToOneNum;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }


        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        /**
         * Same rule as getCourseNum: an absent value and "0" both read as 0.
         */
        public int getStartCourseNum() {
            if (TextUtils.isEmpty(startCourseNum)) {
                return 0;
            }
            return Integer.parseInt(startCourseNum);
        }

        public void setStartCourseNum(String startCourseNum) {
            this.startCourseNum = startCourseNum;
        }

        public int getOneToOneNum() {
            if (TextUtils.isEmpty(oneToOneNum)) {
                return 0;
            }
            return Integer.parseInt(oneToOneNum);
        }

        public void setOneToOneNum(String oneToOneNum) {
            this.oneToOneNum = oneToOneNum;
        }
    }
}
