/*
 * Binds tool entries into rows with a title, a subtitle, a logo and, when the entry has tags, a
 * nested horizontal list of those tags drawn by AllToolSubAdapter. Each bind builds a fresh sub
 * adapter and layout manager for the nested list, so the tags shown always match the current item
 * even when the row view is recycled.
 */
package com.altetor.client.adapter.me;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.altetor.client.R;
import com.altetor.client.bean.me.AllToolBean;

import java.util.List;

public class AllToolAdapter extends BaseQuickAdapter<AllToolBean, BaseViewHolder> {

    public AllToolAdapter(List<AllToolBean> dataList) {
        super(R.layout.item_all_tool, dataList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AllToolBean item) {
        // Null or empty text is replaced by "" so a recycled row does not keep the previous item's
        // title or subtitle.
        if (!TextUtils.isEmpty(item.getTx())) {
            helper.setText(R.id.tv_title_06e3, item.getTx());
        } else {
            helper.setText(R.id.tv_title_06e3, "");
        }
        if (!TextUtils.isEmpty(item.getSubTx())) {
            helper.setText(R.id.tv_id_06be, item.getSubTx());
        } else {
            helper.setText(R.id.tv_id_06be, "");
        }

        ImageView logoIv = helper.getView(R.id.iv_logo);
        logoIv.setImageResource(item.getLogoRes());

        RecyclerView subRV = helper.getView(R.id.rv_sub);
        // A null or empty tag list hides the nested list instead of leaving an empty strip.
        if (item.getTagList() != null && item.getTagList().size() > 0) {
            subRV.setVisibility(View.VISIBLE);
            AllToolSubAdapter allToolSubAdapter = new AllToolSubAdapter(item.getTagList());
            CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Scrolling is turned off on the custom manager, so the tag row stays fixed in place.
            linearLayoutManager.setScrollEnabled(false);
            // Returning false leaves every touch unconsumed, so it passes on to the view's normal
            // handling.
            subRV.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            subRV.setLayoutManager(linearLayoutManager);
            subRV.setAdapter(allToolSubAdapter);
        } else {
            subRV.setVisibility(View.GONE);
        }
    }
}
