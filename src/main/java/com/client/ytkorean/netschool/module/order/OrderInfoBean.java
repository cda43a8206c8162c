package com.client.ytkorean.netschool.module.order;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * The reply of api/projectCourse/getOrder: one order. It carries the fields of an order list's
 * OrderBean (money, status, type, payOrderNo, times, payInstallments) and the payment deadline,
 * pay URL and commodity id.
 */
public class OrderInfoBean extends BaseDataT<OrderInfoBean.DataBean> {

    public static class DataBean extends OrderNormalBean.DataBean.OrderBean {
        /** Epoch milliseconds: when an unpaid order stops being payable. */
        private long endTime;
        private String payUrl;
        private int commodityId;

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getPayUrl() {
            return payUrl;
        }

        public void setPayUrl(String payUrl) {
            this.payUrl = payUrl;
        }

        public int getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(int commodityId) {
            this.commodityId = commodityId;
        }
    }
}
