/*
 * Carries a request body with an area number, a code, a phone and a userCode. Gson writes each
 * field under the JSON key in its @SerializedName annotation, so renaming a Java field leaves the
 * wire key unchanged. The constructor sets all four values and the setters can replace them later.
 * area is an int here, so it goes out as a JSON number, unlike the String area in
 * GetVerifyCodeBody.
 */
package com.altetor.client.bean.netBody;

import com.google.gson.annotations.SerializedName;

public class BangByPhoneBody {

    @SerializedName("area")
    private int area;
    @SerializedName("code")
    private String code;
    @SerializedName("phone")
    private String phone;
    @SerializedName("userCode")
    private String userCode;

    public BangByPhoneBody(int area, String code, String phone, String userCode) {
        this.area = area;
        this.code = code;
        this.phone = phone;
        this.userCode = userCode;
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

    public String getUserCode() {
        return userCode;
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

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
