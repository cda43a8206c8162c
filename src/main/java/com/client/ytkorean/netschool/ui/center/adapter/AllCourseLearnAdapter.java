/*
 * Binds each learnable-course entry to an item_all_learn_course row, with the name as the title,
 * the description as the tip line, and a cover picture. convert runs for each row as the list
 * shows or recycles it, and the Context kept at construction is used only to turn 10dp into pixels
 * for the image loader.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.AllCourseLearnBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 课也->可学
 */
public class AllCourseLearnAdapter extends BaseQuickAdapter<AllCourseLearnBean.DataBean, BaseViewHolder> {


    private Context context;

    public AllCourseLearnAdapter(Context context, List<AllCourseLearnBean.DataBean> data) {
        super(R.layout.item_all_learn_course, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AllCourseLearnBean.DataBean item) {
        RoundedImageView ivCover = helper.getView(R.id.iv_cover);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTip1 = helper.getView(R.id.tv_tip_1);
        // Name and description each fall back to an empty string when null or empty, so both text
        // views are written on every bind.
        String title = !TextUtils.isEmpty(item.getName()) ? item.getName() : "";
        String tip1 = !TextUtils.isEmpty(item.getDesc()) ? item.getDesc() : "";
        tvTitle.setText(title);
        tvTip1.setText(tip1);

        // An empty cover URL skips the network load and sets the default drawable, overwriting
        // whatever a recycled row showed before.
        if (!TextUtils.isEmpty(item.getCoverImg())) {
            ImageLoader2.getInstance().displayTransformed(ivCover, item.getCoverImg(), DensityUtil.dip2px(context, 10));
        } else {
            ivCover.setImageResource(R.drawable.default_hejinei);
        }

    }
}
