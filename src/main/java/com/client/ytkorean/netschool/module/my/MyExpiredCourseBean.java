/*
 * Gson model for a response whose data is a flat list of MyCourseBean.DataBean.DataSubBean items,
 * next to code and msg. Fields are plain storage with no conversion: absent keys leave code 0 and
 * data and msg null.
 */
package com.client.ytkorean.netschool.module.my;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyExpiredCourseBean implements Serializable {

    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private List<MyCourseBean.DataBean.DataSubBean> data;
    @SerializedName("msg")
    private String msg;

    public int getCode() {
        return code;
    }

    public List<MyCourseBean.DataBean.DataSubBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<MyCourseBean.DataBean.DataSubBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
