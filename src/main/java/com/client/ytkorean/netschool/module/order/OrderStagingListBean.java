/*
 * Wraps one order entry for a multi-type list and always reports view type 1, the number of
 * OrderInfoMultiItem.TYPE_STAGING. This lets an adapter tell it apart from OrderListBean, whose
 * type is 0.
 */
package com.client.ytkorean.netschool.module.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class OrderStagingListBean implements MultiItemEntity {

    @SerializedName("data")
    private OrderNormalBean.DataBean data;

    public OrderStagingListBean(OrderNormalBean.DataBean data) {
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
        return 1;
    }
}
