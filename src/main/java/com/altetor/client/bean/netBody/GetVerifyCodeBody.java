/*
 * Request body holding a phone and an optional area, both written under their @SerializedName
 * keys.
 */
package com.altetor.client.bean.netBody;

import com.google.gson.annotations.SerializedName;

public class GetVerifyCodeBody {

    @SerializedName("phone")
    private String phone;

    @SerializedName("area")
    private String area;

    public GetVerifyCodeBody(String phone, String area) {
        this.phone = phone;
        this.area = area;
    }

    /**
     * Leaves area null; by default Gson skips null fields, so the JSON then carries only phone.
     */
    public GetVerifyCodeBody(String phone) {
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
