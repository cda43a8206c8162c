/*
 * Gives a multi-type list adapter an item whose view type is the value passed in, TYPE_NORMAL or
 * TYPE_STAGING.
 */
package com.client.ytkorean.netschool.module.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OrderInfoMultiItem implements MultiItemEntity {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_STAGING = 1;

    private int type;

    public OrderInfoMultiItem(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
