/*
 * Holds the four values for binding a phone (area, code, phone and userCode), fixed at
 * construction with only getters, so changing any of them needs a new instance.
 */
package com.altetor.client.bean.login;

public class BindPhoneEntity {

    private int area;
    private String code;
    private String phone;
    private String userCode;

    public BindPhoneEntity(int area, String code, String phone, String userCode) {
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
}
