/*
 * Binds one video of the selected open-course tab to a row with a title and a rounded cover image.
 * Unlike the other cover adapters, it calls displayRounded and takes the Context from the cover
 * view itself.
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
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 课也->公开课
 */
public class CourseOpenAdapter extends BaseQuickAdapter<CourseAuditionOpenBean.DataBean.DataSubBean.VideoBean, BaseViewHolder> {


    private Context context;

    protected CourseOpenAdapter() {
        super(0);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseAuditionOpenBean.DataBean.DataSubBean.VideoBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        RoundedImageView ivCover = helper.getView(R.id.iv_cover);
        // A null or empty title becomes an empty string.
        String title = !TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : "";
        tvTitle.setText(title);
        // With a video image URL the cover loads through displayRounded using 10dp converted to
        // pixels. Without one, the default drawable replaces any earlier image.
        if (!TextUtils.isEmpty(item.getVideoImg())) {
            ImageLoader2.getInstance().displayRounded(ivCover, item.getVideoImg(), DensityUtil.dip2px(ivCover.getContext(), 10));
        } else {
            ivCover.setImageResource(R.drawable.default_hejinei);
        }

    }
}
