/*
 * Adapter for an order's installment stages with multiple selection. selectedPositions holds
 * adapter positions, so data indices get the header count added, and convert reads the holder's
 * adapter position against that same list. Stages with status 1 show their own icon and cannot be
 * toggled. Modes 2 and 3 hide the selection icon entirely.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;

import java.util.ArrayList;
import java.util.List;

public class OrderStagingAdapter extends BaseQuickAdapter<OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean, BaseViewHolder> {

    /**
     * Holds adapter positions, not data indices. For example, with one header, data item 2 is
     * stored as 3.
     */
    private List<Integer> selectedPositions = new ArrayList<>();

    /**
     * 显示模式，为 2 或 3 时隐藏选择图标
     */
    private int mode = 0;

    public OrderStagingAdapter(List<OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean> dataList) {
        super(R.layout.item_staging_list, dataList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean bean) {
        if (mode == 2 || mode == 3) {
            // INVISIBLE keeps the icon's space, so the text column stays aligned across modes.
            holder.getView(R.id.mSelect).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.mSelect).setVisibility(View.VISIBLE);
            // Status 1 takes priority over selection, so its icon shows even if its position is in
            // the list.
            if (bean.getStatus() == 1) {
                holder.setImageResource(R.id.mSelect, R.drawable.gmcg_icon_fq_zfcg);
            } else if (selectedPositions.contains(holder.getAdapterPosition())) {
                holder.setImageResource(R.id.mSelect, R.drawable.qrdd_zffs_icon_xz);
            } else {
                holder.setImageResource(R.id.mSelect, R.drawable.qrdd_zffs_icon_wxz);
            }
        }
        // The stage number printed is the holder's adapter position, header rows included.
        String text = String.format("第%d阶段课程最后付款时间：%s\n需付款  ￥%s", holder.getAdapterPosition(), bean.getDueDate(), bean.getPrice());
        // SpannableUtil.changeTextColor receives the color #dd2925, the full text and the "￥price"
        // substring built the same way as inside text.
        holder.setText(R.id.mText, SpannableUtil.changeTextColor(
                Color.parseColor("#dd2925"),
                text,
                String.format("￥%s", bean.getPrice())));
        holder.addOnClickListener(R.id.item_all);
    }

    /**
     * 全选
     *
     * @return 选中的位置列表
     */
    public List<Integer> selectAll() {
        // selectAll marks every data row, status 1 stages included, each offset by the header
        // count. The live list is returned, so a caller that changes it changes the adapter's
        // selection.
        selectedPositions.clear();
        for (int i = 0; i < getData().size(); i++) {
            selectedPositions.add(getHeaderLayoutCount() + i);
        }
        notifyDataSetChanged();
        return selectedPositions;
    }

    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    public void setSelectIndex(int selectIndex) {
        // selectIndex is a data index. It is checked first, so status 1 stages ignore taps
        // entirely.
        if (getItem(selectIndex).getStatus() == 1) {
            return;
        }
        int index = getHeaderLayoutCount() + selectIndex;
        if (selectedPositions.contains(index)) {
            // The cast to Integer makes this remove the stored value. Without it, remove(int)
            // would treat index as a list position.
            selectedPositions.remove((Integer) index);
        } else {
            selectedPositions.add(index);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置模式
     *
     * @param mode 模式
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    /**
     * An empty list leaves the current selection in place. No redraw is requested here, so rows
     * update on the next notify call.
     */
    public void setSelectedPositions(List<Integer> payPositions) {
        if (ArrayListUtil.isNotEmpty(payPositions)) {
            selectedPositions.clear();
            for (int i = 0; i < payPositions.size(); i++) {
                selectedPositions.add(payPositions.get(i));
            }
        }
    }
}
