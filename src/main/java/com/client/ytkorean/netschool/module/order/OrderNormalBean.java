/*
 * Gson maps an order-list reply of code, data and msg onto these classes, where data is a list of
 * entries that each pair commodity fields with one OrderBean. Unlike the other beans, some getters
 * here fill in defaults. getOrder creates an empty OrderBean when none was parsed,
 * getPayInstallments does the same with an empty list, and getPrice falls back to money when price
 * is empty. The created objects are stored, so later calls return the same instance and never
 * null. OrderListBean and OrderStagingListBean each wrap one DataBean for a list.
 */
package com.client.ytkorean.netschool.module.order;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderNormalBean {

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

        @SerializedName("commodityDesc")
        private String commodityDesc;
        @SerializedName("commodityId")
        private int commodityId;
        @SerializedName("commodityName")
        private String commodityName;
        @SerializedName("img")
        private String img;
        @SerializedName("order")
        private OrderBean order;
        @SerializedName("payUrl")
        private String payUrl;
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

        /**
         * Stores a blank OrderBean on the first call if the reply had none. Its numeric fields
         * then read 0, price and money read null, and payOrderNo and type read empty.
         */
        public OrderBean getOrder() {
            if (order == null) {
                order = new OrderBean();
            }
            return order;
        }

        public String getPayUrl() {
            return payUrl;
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

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public void setPayUrl(String payUrl) {
            this.payUrl = payUrl;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        /**
         * Field initializers set payOrderNo and type to empty strings. Gson creates the object
         * through its no-argument constructor, so they stay empty when the key is absent, but Gson
         * sets them to null when the JSON holds an explicit null.
         */
        public static class OrderBean {
            @SerializedName("createTime")
            private long createTime;
            @SerializedName("money")
            private String money;
            @SerializedName("orderNo")
            private String orderNo;
            @SerializedName("price")
            private String price;
            @SerializedName("updateTime")
            private long updateTime;
            /**
             * An int here, while GenerateOrderBean's order status is a String.
             */
            @SerializedName("status")
            private int status;
            @SerializedName("payOrderNo")
            private String payOrderNo = "";

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getMoney() {
                return money;
            }

            public String getOrderNo() {
                return orderNo;
            }

            /**
             * Returns money when price is null or empty, as TextUtils.isEmpty checks both. For
             * example, price "" and money "299" give "299". If both are empty, money is returned
             * as it is, possibly null.
             */
            public String getPrice() {
                if (TextUtils.isEmpty(price)) {
                    return money;
                }
                return price;
            }

            public int getStatus() {
                return status;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            @SerializedName("type")
            private String type = "";
            @SerializedName("payTime")
            private long payTime;
            @SerializedName("payInstallments")
            private List<PayInstallmentsBean> payInstallments;

            public String getPayOrderNo() {
                return payOrderNo;
            }

            public void setPayOrderNo(String payOrderNo) {
                this.payOrderNo = payOrderNo;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public long getPayTime() {
                return payTime;
            }

            public void setPayTime(long payTime) {
                this.payTime = payTime;
            }

            /**
             * Creates and stores an empty list when the reply had none, so callers can iterate
             * without a null test. Adding to the returned list changes this order's stored list.
             */
            public List<PayInstallmentsBean> getPayInstallments() {
                if (payInstallments == null) {
                    payInstallments = new ArrayList();
                }
                return payInstallments;
            }

            public void setPayInstallments(List<PayInstallmentsBean> payInstallments) {
                this.payInstallments = payInstallments;
            }

            /**
             * One installment of an order; GenerateOrderBean also uses this type for its
             * installment list.
             */
            public static class PayInstallmentsBean {
                @SerializedName("dueDate")
                private String dueDate;
                @SerializedName("id")
                private int id;
                @SerializedName("orderNo")
                private String orderNo;
                /**
                 * Kept as the text that was sent; nothing here parses it as a number.
                 */
                @SerializedName("price")
                private String price;
                @SerializedName("status")
                private int status;

                public String getDueDate() {
                    return dueDate;
                }

                public void setDueDate(String dueDate) {
                    this.dueDate = dueDate;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }
        }
    }
}
