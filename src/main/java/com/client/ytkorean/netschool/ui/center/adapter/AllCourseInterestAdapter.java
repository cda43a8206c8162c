/*
 * Binds each interest-course entry to an item_all_interst_course row, showing its lesson name as
 * the title and its cover picture. The list framework calls convert once per row as it is shown or
 * recycled, and the Context stored by the constructor serves only to convert 10dp to pixels for
 * the image loader.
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
import com.client.ytkorean.netschool.module.center.AllCourseInterestBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AllCourseInterestAdapter extends BaseQuickAdapter<AllCourseInterestBean.DataBean, BaseViewHolder> {


    private Context context;

    public AllCourseInterestAdapter(Context context, List<AllCourseInterestBean.DataBean> data) {
        super(R.layout.item_all_interst_course, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AllCourseInterestBean.DataBean item) {
        RoundedImageView ivCover = helper.getView(R.id.iv_cover);
        TextView tvTitle = helper.getView(R.id.tv_title);
        // A null or empty lesson name becomes an empty string, so the title view is always given a
        // non-null value.
        String title = !TextUtils.isEmpty(item.getLeessonName()) ? item.getLeessonName() : "";
        tvTitle.setText(title);

        // Without a cover URL the default drawable is set explicitly, which also replaces any
        // image left on a recycled row.
        if (!TextUtils.isEmpty(item.getCoverImg())) {
            ImageLoader2.getInstance().displayTransformed(ivCover, item.getCoverImg(), DensityUtil.dip2px(context, 10));
        } else {
            ivCover.setImageResource(R.drawable.default_hejinei);
        }

    }
}
