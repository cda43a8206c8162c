package com.client.ytkorean.netschool.ui.order.orderinfo;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.order.PayWayBean;

/**
 * Single-choice list of payment ways. A row shows its icon only when the bean's resource id is
 * non-zero.
 */
public class OrderPayAdapter extends BaseQuickAdapter<PayWayBean, BaseViewHolder> {

    /**
     * Compared against the holder's adapter position, so it is 0-based and counts header rows.
     */
    private int selectIndex;

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PayWayBean payWayBean) {
        if (holder.getAdapterPosition() == selectIndex) {
            holder.setImageResource(R.id.mSelect, R.drawable.qrdd_zffs_icon_xz);
        } else {
            holder.setImageResource(R.id.mSelect, R.drawable.qrdd_zffs_icon_wxz);
        }
        holder.setText(R.id.mText, payWayBean.getTitle());
        // With id 0, mImage is cleared so a recycled view shows no icon.
        if (payWayBean.getResId() != 0) {
            holder.setImageResource(R.id.mImage, payWayBean.getResId());
        } else {
            holder.setImageDrawable(R.id.mImage, null);
        }
        holder.addOnClickListener(R.id.item_all);
    }

    /**
     * Redraws every row so the previously marked way loses its mark in the same pass.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    protected OrderPayAdapter() {
        super(R.layout.item_order_pay_way);
    }
}
