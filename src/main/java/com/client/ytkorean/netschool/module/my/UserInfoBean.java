/*
 * Models the user profile reply: a code and msg envelope around a DataBean that keeps most values
 * as the strings that arrive. The getters for createTime, sex, sg, status and tuoAge turn those
 * strings into numbers on each call and return 0 for null or empty text. Their setters still take
 * strings, so a value goes in as text and comes back as a number. Every level is Serializable so
 * the whole reply can be written with Java serialization.
 */
package com.client.ytkorean.netschool.module.my;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    @SerializedName("code")
    private int code;
    /**
     * Null when the reply has no data key. Any read through getData() must check that first.
     */
    @SerializedName("data")
    private DataBean data;
    @SerializedName("msg")
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean implements Serializable {

        @SerializedName("bornDate")
        private String bornDate;
        @SerializedName("city")
        private String city;
        @SerializedName("country")
        private String country;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("icon")
        private String icon;
        @SerializedName("language")
        private String language;
        @SerializedName("nickName")
        private String nickName;
        @SerializedName("openId")
        private String openId;
        /**
         * The only numeric field mapped straight to an int. A non-numeric JSON value fails when
         * Gson parses the reply, not when this getter is called.
         */
        @SerializedName("payment")
        private int payment;
        @SerializedName("phone")
        private String phone;
        @SerializedName("province")
        private String province;
        @SerializedName("sex")
        private String sex;
        @SerializedName("sg")
        private String sg;
        @SerializedName("status")
        private String status;
        @SerializedName("tuoAge")
        private String tuoAge;
        /**
         * Starts as an empty string, so getUid returns "" rather than null when nothing was
         * assigned.
         */
        @SerializedName("uid")
        private String uid = "";

        public String getBornDate() {
            return bornDate;
        }

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }

        /**
         * Parses the stored text on every call, with no caching. Null or "" gives 0, and "42"
         * gives 42. Text that is not a whole number, such as "4.2" or a value past Long.MAX_VALUE,
         * throws NumberFormatException.
         */
        public long getCreateTime() {
            if (TextUtils.isEmpty(createTime))
                return 0;
            return Long.parseLong(createTime);
        }

        public String getIcon() {
            return icon;
        }

        public String getLanguage() {
            return language;
        }

        public String getNickName() {
            return nickName;
        }

        public String getOpenId() {
            return openId;
        }

        public int getPayment() {
            return payment;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        /**
         * Same rule as getCreateTime but with Integer.parseInt, so values above 2147483647 also
         * throw. A missing sex reads as 0, which cannot be told apart from a sent "0".
         */
        public int getSex() {
            if (TextUtils.isEmpty(sex))
                return 0;
            return Integer.parseInt(sex);
        }

        /**
         * Parses sg the same way: null or empty gives 0, and non-numeric text throws.
         */
        public int getSg() {
            if (TextUtils.isEmpty(sg))
                return 0;
            return Integer.parseInt(sg);
        }

        /**
         * Same parse rule; an unset status reads as 0.
         */
        public int getStatus() {
            if (TextUtils.isEmpty(status))
                return 0;
            return Integer.parseInt(status);
        }

        /**
         * Same parse rule; an unset tuoAge reads as 0.
         */
        public int getTuoAge() {
            if (TextUtils.isEmpty(tuoAge))
                return 0;
            return Integer.parseInt(tuoAge);
        }

        public String getUid() {
            return uid;
        }

        public void setBornDate(String bornDate) {
            this.bornDate = bornDate;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        /**
         * Stores the text unchecked. A non-numeric value set here fails only later, when
         * getCreateTime parses it.
         */
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setPayment(int payment) {
            this.payment = payment;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setSg(String sg) {
            this.sg = sg;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTuoAge(String tuoAge) {
            this.tuoAge = tuoAge;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
