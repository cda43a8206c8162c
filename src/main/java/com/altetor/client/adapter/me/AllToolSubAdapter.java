/*
 * Binds plain strings as tag labels, one label per entry, into the nested tag row built by
 * AllToolAdapter.
 */
package com.altetor.client.adapter.me;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import com.altetor.client.R;

public class AllToolSubAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AllToolSubAdapter(List<String> dataList) {
        super(R.layout.item_all_tool_sub, dataList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // Null or empty strings become "", which clears any label left in a recycled view.
        if (!TextUtils.isEmpty(item)) {
            helper.setText(R.id.tv_id_06c3, item);
        } else {
            helper.setText(R.id.tv_id_06c3, "");
        }
    }
}
