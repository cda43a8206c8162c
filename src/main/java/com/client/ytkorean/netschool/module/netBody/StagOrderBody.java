/*
 * Request body with an order number, a commodity id, an sg value and a list of integer ids,
 * serialized under its @SerializedName keys.
 */
package com.client.ytkorean.netschool.module.netBody;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StagOrderBody {

    @SerializedName("sg")
    private int sg;
    @SerializedName("commodityId")
    private int commodityId;
    @SerializedName("orderNo")
    private String orderNo;
    @SerializedName("ids")
    private List<Integer> ids;

    /**
     * The argument order (orderNo, sg, commodityId, ids) differs from the field order. Swapping
     * the two adjacent int arguments still compiles but sends the values under the wrong keys. The
     * ids list is kept by reference.
     */
    public StagOrderBody(String orderNo, int sg, int commodityId, List<Integer> ids) {
        this.sg = sg;
        this.commodityId = commodityId;
        this.orderNo = orderNo;
        this.ids = ids;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getSg() {
        return sg;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setSg(int sg) {
        this.sg = sg;
    }
}
