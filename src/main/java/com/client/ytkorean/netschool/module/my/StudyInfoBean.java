/*
 * Gson model for a list of DataBean entries holding nickName, icon, balance, day and minutes
 * counts, and payment, next to code and msg. day and minutes are parsed from text with 0 for
 * empty, balance stays text, and payment is a JSON int filled by Gson directly.
 */
package com.client.ytkorean.netschool.module.my;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudyInfoBean implements Serializable {

    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private List<DataBean> data;
    @SerializedName("msg")
    private String msg;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean implements Serializable {
        /**
         * Kept and returned as text with no parsing, so any format the server uses, decimals
         * included, passes through unchanged.
         */
        @SerializedName("balance")
        private String balance;
        @SerializedName("day")
        private String day;
        @SerializedName("icon")
        private String icon;
        @SerializedName("minutes")
        private String minutes;
        @SerializedName("nickName")
        private String nickName;
        /**
         * Plain int: an absent key leaves 0, and because Gson converts it while parsing, an empty
         * string here fails the whole parse instead of reading as 0.
         */
        @SerializedName("payment")
        private int payment;

        public String getBalance() {
            return balance;
        }

        /**
         * Empty reads as 0; otherwise parseInt runs, so "7" gives 7 and "7.5" throws
         * NumberFormatException.
         */
        public int getDay() {
            if (TextUtils.isEmpty(day)) {
                return 0;
            }
            return Integer.parseInt(day);
        }

        public String getIcon() {
            return icon;
        }

        /**
         * Same rule as getDay: 0 for empty, parseInt otherwise.
         */
        public int getMinutes() {
            if (TextUtils.isEmpty(minutes)) {
                return 0;
            }
            return Integer.parseInt(minutes);
        }

        public String getNickName() {
            return nickName;
        }

        public int getPayment() {
            return payment;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setMinutes(String minutes) {
            this.minutes = minutes;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPayment(int payment) {
            this.payment = payment;
        }
    }
}
