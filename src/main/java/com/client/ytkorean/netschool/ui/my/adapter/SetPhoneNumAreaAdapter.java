/*
 * Lists phone-number area codes, showing each item's code with a leading plus sign in the area_tv1
 * view of item_num_area.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.NumAreaBean;

import java.util.List;

public class SetPhoneNumAreaAdapter extends BaseQuickAdapter<NumAreaBean.DataBean, BaseViewHolder> {

    public SetPhoneNumAreaAdapter(List<NumAreaBean.DataBean> data) {
        super(R.layout.item_num_area, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NumAreaBean.DataBean item) {
        // For example, a code of 44 is shown as +44.
        helper.setText(R.id.area_tv1, "+" + item.getPhonecode());
    }
}
