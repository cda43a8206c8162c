/*
 * Request body for logging in by phone, carrying code, phone and area under JSON keys fixed by
 * @SerializedName.
 */
package com.altetor.client.bean.login;

import com.google.gson.annotations.SerializedName;

public class LoginByPhoneBody {
    @SerializedName("code")
    private String code;
    @SerializedName("phone")
    private String phone;
    @SerializedName("area")
    private int area;
    /**
     * Takes code, phone and area in that order, unlike BindPhoneEntity, whose constructor starts
     * with area; code and phone are both Strings, so swapping them still compiles.
     */
    public LoginByPhoneBody(String code, String phone,int area) {
        this.code = code;
        this.phone = phone;
        this.area = area;
    }

    public int getArea() {
        return area;
    }

    public String getCode() {
        return code;
    }

    public String getPhone() {
        return phone;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
