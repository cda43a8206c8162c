// Stands in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity: an item that tells a
// BaseMultiItemQuickAdapter which row layout it takes.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
