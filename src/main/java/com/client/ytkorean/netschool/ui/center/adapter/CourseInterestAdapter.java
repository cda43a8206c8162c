/*
 * Binds one video of the selected interest-course tab to a row showing a title, a subtitle, a
 * rounded cover and an optional small icon. The Context is taken from the row view on each bind
 * rather than from a constructor. It is used to size the icon and to convert the cover's 10dp
 * value to pixels.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseAuditionInterestBean;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 课也->兴趣课
 */
public class CourseInterestAdapter extends BaseQuickAdapter<CourseAuditionInterestBean.DataBean.DataSubBean.VideoBean, BaseViewHolder> {


    private Context context;

    protected CourseInterestAdapter() {
        super(0);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseAuditionInterestBean.DataBean.DataSubBean.VideoBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvSubTitle = helper.getView(R.id.tv_sub_title);
        RoundedImageView ivCover = helper.getView(R.id.iv_cover);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // The field is refreshed from the row view on each bind, so it holds the Context of the
        // most recently bound row.
        context = helper.itemView.getContext();
        // The icon is capped at 15dp wide and twice that, 30dp, tall, with both limits converted
        // to pixels for the screen density.
        ivIcon.setMaxWidth(DensityUtil.dip2px(context, 15));
        ivIcon.setMaxHeight(DensityUtil.dip2px(context, 15) * 2);
        // Title and subtitle fall back to empty strings when null or empty.
        String title = !TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : "";
        String subTitle = !TextUtils.isEmpty(item.getSubTitle()) ? item.getSubTitle() : "";
        tvTitle.setText(title);
        tvSubTitle.setText(subTitle);

        if (!TextUtils.isEmpty(item.getCoverUrl())) {
            ImageLoader2.getInstance().displayTransformed(ivCover, item.getCoverUrl(), DensityUtil.dip2px(context, 10));
        } else {
            ivCover.setImageResource(R.drawable.default_hejinei);
        }
        // The icon is shown only when the item has an icon URL. Otherwise it is set to GONE, so it
        // takes no space in the row, which also clears an icon left visible by a recycled row.
        if (!TextUtils.isEmpty(item.getIcon())) {
            ImageLoader2.getInstance().displayDefault(ivIcon, item.getIcon());
            ivIcon.setVisibility(View.VISIBLE);
        } else {
            ivIcon.setVisibility(View.GONE);
        }

    }
}
