/*
 * Gson reads a response of code, msg and a list of DataBean records into these Serializable
 * holders. Each record keeps its values as the raw strings from the JSON, with no parsing or
 * defaults in the getters, so a missing key reads back as null.
 */
package com.client.ytkorean.netschool.module.my;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A key absent from the JSON leaves code at 0 and data and msg null.
 */
public class JudgeUserContractsBean implements Serializable {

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

    public static class DataBean implements Serializable{
        @SerializedName("id")
        private String id;
        /**
         * Field name and JSON key share the photoAdress spelling; renaming the field is only safe
         * while the SerializedName value stays unchanged.
         */
        @SerializedName("photoAdress")
        private String photoAdress;
        @SerializedName("signingTime")
        private String signingTime;
        @SerializedName("uid")
        private String uid;

        public String getId() {
            return id;
        }

        public String getPhotoAdress() {
            return photoAdress;
        }

        public String getSigningTime() {
            return signingTime;
        }

        public String getUid() {
            return uid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPhotoAdress(String photoAdress) {
            this.photoAdress = photoAdress;
        }

        public void setSigningTime(String signingTime) {
            this.signingTime = signingTime;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
