package com.client.ytkorean.library_base.module;

import com.client.ytkorean.library_base.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserBean extends BaseDataT<UserBean.DataBean> {

    /**
     * Any field whose key is absent from the JSON stays at its Java default, 0 for numbers and
     * null for strings, so a missing count cannot be told apart from a zero one.
     */
    public static class DataBean implements Serializable {

        @SerializedName("phone")
        private String phone;
        @SerializedName("nickName")
        private String nickName;
        @SerializedName("sex")
        private int sex;
        @SerializedName("icon")
        private String icon; // 头像
        @SerializedName("weixin")
        private String weixin; // 微信号
        @SerializedName("learningLevel")
        private int learningLevel; // 学习水平
        @SerializedName("createTime")
        private long createTime; // 注册时间
        @SerializedName("worksCnt")
        private long worksCnt; // 作品数量
        @SerializedName("pushMsgCnt")
        private int pushMsgCnt; // 消息数量
        @SerializedName("uid")
        private String uid;
        @SerializedName("extra_int_1")
        private int extra_int_1;
        @SerializedName("extra_int_2")
        private int extra_int_2;
        @SerializedName("extra_long_1")
        private long extra_long_1;
        @SerializedName("extra_float_1")
        private float extra_float_1;
        @SerializedName("extra_string_1")
        private String extra_string_1;
        @SerializedName("extra_string_2")
        private String extra_string_2;
        /**
         * Declared as String, so the value under extra_json must be a JSON string, number or
         * boolean; an object or array there makes Gson's parse throw.
         */
        @SerializedName("extra_json")
        private String extra_json;
        @SerializedName("clockDays")
        private int clockDays; // 打卡天数
        /**
         * Kept as raw text under the key woolNum; a JSON number is read as its text, so 120 is
         * stored as "120" and getUserWoolNum converts it back.
         */
        @SerializedName("woolNum")
        private String userWoolNum;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public int getLearningLevel() {
            return learningLevel;
        }

        public void setLearningLevel(int learningLevel) {
            this.learningLevel = learningLevel;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getWorksCnt() {
            return worksCnt;
        }

        public void setWorksCnt(long worksCnt) {
            this.worksCnt = worksCnt;
        }

        public int getPushMsgCnt() {
            return pushMsgCnt;
        }

        public void setPushMsgCnt(int pushMsgCnt) {
            this.pushMsgCnt = pushMsgCnt;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getExtra_int_1() {
            return extra_int_1;
        }

        public void setExtra_int_1(int extra_int_1) {
            this.extra_int_1 = extra_int_1;
        }

        public int getExtra_int_2() {
            return extra_int_2;
        }

        public void setExtra_int_2(int extra_int_2) {
            this.extra_int_2 = extra_int_2;
        }

        public long getExtra_long_1() {
            return extra_long_1;
        }

        public void setExtra_long_1(long extra_long_1) {
            this.extra_long_1 = extra_long_1;
        }

        public float getExtra_float_1() {
            return extra_float_1;
        }

        public void setExtra_float_1(float extra_float_1) {
            this.extra_float_1 = extra_float_1;
        }

        public String getExtra_string_1() {
            return extra_string_1;
        }

        public void setExtra_string_1(String extra_string_1) {
            this.extra_string_1 = extra_string_1;
        }

        public String getExtra_string_2() {
            return extra_string_2;
        }

        public void setExtra_string_2(String extra_string_2) {
            this.extra_string_2 = extra_string_2;
        }

        public String getExtra_json() {
            return extra_json;
        }

        public void setExtra_json(String extra_json) {
            this.extra_json = extra_json;
        }

        public int getClockDays() {
            return clockDays;
        }

        public void setClockDays(int clockDays) {
            this.clockDays = clockDays;
        }

        public long getUserWoolNum() {
            // Parses only when StringUtils.isNumber accepts the text; any value it rejects yields
            // 0. If it accepts "120", the result is 120.
            if (StringUtils.isNumber(userWoolNum)) {
                return Long.parseLong(userWoolNum);
            } else {
                return 0;
            }
        }

        /**
         * Stores the raw text; getUserWoolNum reparses it on every call.
         */
        public void setUserWoolNum(String userWoolNum) {
            this.userWoolNum = userWoolNum;
        }

    }
}
