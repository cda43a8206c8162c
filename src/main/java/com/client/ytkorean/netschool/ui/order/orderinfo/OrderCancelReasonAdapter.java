/*
 * List adapter for order cancellation reasons with a single selection. A click listener is
 * attached on item_all, setSelectIndex moves the mark and redraws, and getSelectedItem returns the
 * marked reason's text.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;

import java.util.List;

public class OrderCancelReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at 0, so the first reason counts as chosen before the user taps any row.
     */
    private int selectIndex = 0;

    public OrderCancelReasonAdapter(List<String> dataList) {
        super(R.layout.item_order_cancel_reason, dataList);
    }

    /**
     * 获取选中的取消原因
     *
     * @return String
     */
    public String getSelectedItem() {
        // Looks up selectIndex as a data index through getItem.
        return getItem(selectIndex);
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String reason) {
        // Compares the holder's adapter position, header rows included, with selectIndex. With no
        // header rows this is the same index that getSelectedItem reads.
        if (holder.getAdapterPosition() == selectIndex) {
            holder.setImageResource(R.id.mSelect, R.drawable.qrdd_zffs_icon_xz);
        } else {
            holder.setImageResource(R.id.mSelect, R.drawable.qrdd_zffs_icon_wxz);
        }
        holder.setText(R.id.mText, reason);
        holder.addOnClickListener(R.id.item_all);
    }
}
