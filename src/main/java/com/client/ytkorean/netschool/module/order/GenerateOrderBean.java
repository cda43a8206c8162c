/*
 * Gson maps a JSON reply of the shape code, data, msg onto these classes key by key through the
 * @SerializedName names, so renaming a Java field leaves parsing intact but changing a name string
 * does not. DataBean carries the commodity fields, a pay URL, one nested OrderBean and a list of
 * installments. The installment type is borrowed from OrderNormalBean, so both replies share one
 * installment class and a change to it affects both. Every getter returns its field as parsed,
 * with null for any object or string the JSON lacked.
 */
package com.client.ytkorean.netschool.module.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GenerateOrderBean {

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

    public static class DataBean {

        @SerializedName("commodityDesc")
        private String commodityDesc;
        @SerializedName("commodityId")
        private int commodityId;
        @SerializedName("commodityName")
        private String commodityName;
        @SerializedName("order")
        private OrderBean order;
        @SerializedName("payUrl")
        private String payUrl;
        @SerializedName("proName")
        private String proName;
        @SerializedName("payInstallments")
        private List<OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean> payInstallments;

        public String getCommodityDesc() {
            return commodityDesc;
        }

        public int getCommodityId() {
            return commodityId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        /**
         * Returns null when the reply has no order object, so callers must check it;
         * OrderNormalBean's getOrder creates one instead.
         */
        public OrderBean getOrder() {
            return order;
        }

        public List<OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean> getPayInstallments() {
            return payInstallments;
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

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public void setPayInstallments(List<OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean> payInstallments) {
            this.payInstallments = payInstallments;
        }

        public void setPayUrl(String payUrl) {
            this.payUrl = payUrl;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        /**
         * Order fields of this reply. Status is a String here, whereas
         * OrderNormalBean.DataBean.OrderBean holds it as an int, and Gson writes a JSON number
         * into a String field as its text.
         */
        public static class OrderBean {

            @SerializedName("createTime")
            private long createTime;
            @SerializedName("money")
            private String money;
            @SerializedName("orderNo")
            private String orderNo;
            @SerializedName("status")
            private String status;
            /**
             * Held as an int, while createTime here and updateTime in OrderNormalBean are long.
             */
            @SerializedName("updateTime")
            private int updateTime;

            public long getCreateTime() {
                return createTime;
            }

            public String getMoney() {
                return money;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getStatus() {
                return status;
            }

            public int getUpdateTime() {
                return updateTime;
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

            public void setStatus(String status) {
                this.status = status;
            }

            public void setUpdateTime(int updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
