/*
 * Wraps one order entry for a multi-type list and always reports view type 0, the same number as
 * OrderInfoMultiItem.TYPE_NORMAL.
 */
package com.client.ytkorean.netschool.module.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class OrderListBean implements MultiItemEntity {

    @SerializedName("data")
    private OrderNormalBean.DataBean data;

    public OrderListBean(OrderNormalBean.DataBean data) {
        this.data = data;
    }

    public OrderNormalBean.DataBean getData() {
        return data;
    }

    public void setData(OrderNormalBean.DataBean data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
