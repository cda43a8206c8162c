/*
 * Gson model for a response listing DataBean entries, each a nameZh label with a phonecode, beside
 * code and msg. The phone code is kept as text and parsed only in getPhonecode, which supplies a
 * default when it is missing.
 */
package com.client.ytkorean.netschool.module.my;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NumAreaBean {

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

    public static class DataBean {

        @SerializedName("nameZh")
        private String nameZh;
        @SerializedName("phonecode")
        private String phonecode;

        public String getNameZh() {
            return nameZh;
        }

        /**
         * Returns 86 when phonecode is empty or absent; otherwise it parses the text, so "44"
         * yields 44, and text with spaces or other non-digits throws NumberFormatException.
         */
        public int getPhonecode() {
            if (TextUtils.isEmpty(phonecode)) {
                return 86;
            }
            return Integer.parseInt(phonecode);
        }

        public void setNameZh(String nameZh) {
            this.nameZh = nameZh;
        }

        public void setPhonecode(String phonecode) {
            this.phonecode = phonecode;
        }
    }
}
