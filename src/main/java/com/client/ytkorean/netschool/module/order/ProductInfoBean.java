/*
 * Gson maps a product-details reply of code, data and msg onto these classes. DataBean holds the
 * commodity id, names, description, image, mustKnow text and price. Every getter returns its field
 * as parsed, so a missing key reads null, or 0 for commodityId and code, and data is null when the
 * reply has no data object. Price stays a String; nothing in these classes parses it to a number.
 */
package com.client.ytkorean.netschool.module.order;

import com.google.gson.annotations.SerializedName;

public class ProductInfoBean {

    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private DataBean data;
    @SerializedName("msg")
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Only product fields; no order or installment data is part of this shape.
     */
    public static class DataBean {

        @SerializedName("commodityDesc")
        private String commodityDesc;
        @SerializedName("commodityId")
        private int commodityId;
        @SerializedName("commodityName")
        private String commodityName;
        @SerializedName("img")
        private String img;
        @SerializedName("mustKnow")
        private String mustKnow;
        /**
         * Unlike OrderNormalBean's getPrice, there is no fallback here, so an absent price stays
         * null.
         */
        @SerializedName("price")
        private String price;
        @SerializedName("proName")
        private String proName;

        public String getCommodityDesc() {
            return commodityDesc;
        }

        public int getCommodityId() {
            return commodityId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getImg() {
            return img;
        }

        public String getMustKnow() {
            return mustKnow;
        }

        public String getPrice() {
            return price;
        }

        public String getProName() {
            return proName;
        }

        public void setCommodityDesc(String commodityDesc) {
            this.commodityDesc = commodityDesc;
        }

        public void setCommodityId(int commodityId) {
            this.commodityId = commodityId;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setMustKnow(String mustKnow) {
            this.mustKnow = mustKnow;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }
    }
}
