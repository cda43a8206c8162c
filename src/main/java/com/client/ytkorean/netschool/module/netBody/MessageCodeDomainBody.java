/*
 * Request body that pairs an area string with a phone number under the JSON keys area and phone.
 * Both are stored as plain text without validation.
 */
package com.client.ytkorean.netschool.module.netBody;

import com.google.gson.annotations.SerializedName;

public class MessageCodeDomainBody {


    @SerializedName("area")
    private String area;
    @SerializedName("phone")
    private String phone;

    public MessageCodeDomainBody(String area, String phone) {
        this.area = area;
        this.phone = phone;
    }

    public String getArea() {
        return area;
    }

    public String getPhone() {
        return phone;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
