/*
 * Maps a JSON response whose data is an array of contract entries, each with two ids, a signing
 * time, a domain and two address strings. Gson fills every field through its SerializedName key.
 * Only domain is converted on read; every other entry field is returned exactly as the string Gson
 * stored. Unlike HomeInfoBean, neither class implements Serializable, so these objects cannot go
 * through Java serialization.
 */
package com.client.ytkorean.netschool.module.contracts;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContractListBean {

    /**
     * Gson leaves this null when the response has no data key, so iterating it then throws
     * NullPointerException; an empty JSON array gives an empty list.
     */
    @SerializedName("data")
    private List<DataBean> data;

    @SerializedName("msg")
    private String msg;

    @SerializedName("code")
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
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

    public static class DataBean {
        @SerializedName("domain")
        private String domain;

        @SerializedName("id")
        private String id;

        @SerializedName("uid")
        private String uid;

        public String getSigningTime() {
            return signingTime;
        }

        public void setSigningTime(String signingTime) {
            this.signingTime = signingTime;
        }

        /**
         * The field is declared after its accessors; Gson binds by the annotation, so field
         * position has no effect on parsing.
         */
        @SerializedName("signingTime")
        private String signingTime;

        @SerializedName("fileAdress")
        private String fileAdress;
        @SerializedName("photoAdress")
        private String photoAdress;

        /**
         * Defaults to 1, not 0, when the string is null or empty; "2" gives 2, and a non-numeric
         * string throws NumberFormatException.
         */
        public int getDomain() {
            if (TextUtils.isEmpty(domain)) {
                return 1;
            }
            return Integer.parseInt(domain);
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }


        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getFileAdress() {
            return fileAdress;
        }

        public void setFileAdress(String fileAdress) {
            this.fileAdress = fileAdress;
        }

        public String getPhotoAdress() {
            return photoAdress;
        }

        public void setPhotoAdress(String photoAdress) {
            this.photoAdress = photoAdress;
        }

    }
}
