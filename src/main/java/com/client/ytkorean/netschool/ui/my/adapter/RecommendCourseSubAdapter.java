/*
 * Binds one recommended video row: the button background follows the course type, and then the
 * title, subtitle and a rounded cover image are filled in. The type is not passed to the
 * constructor and starts at 0, so setCourseType must be called before rows are bound for the
 * button to get a type-specific background.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 课程推荐子适配器
 */
public class RecommendCourseSubAdapter extends BaseQuickAdapter<CourseRecommendBean.DataBean.DataSubBean.VideoBean, BaseViewHolder> {

    private Context context;
    /**
     * Expected to be 1, 2 or 3. With any other value, including the default 0, the button keeps
     * the background the layout or a previous bind gave it.
     */
    private int courseType;

    public RecommendCourseSubAdapter(Context context, List<CourseRecommendBean.DataBean.DataSubBean.VideoBean> data) {
        super(R.layout.item_course_recommendation_sub, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CourseRecommendBean.DataBean.DataSubBean.VideoBean subBean) {
        RoundedImageView ivCover = holder.getView(R.id.iv_cover);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvTip1 = holder.getView(R.id.tv_tip_1);
        TextView btGo = holder.getView(R.id.bt_go);

        switch (courseType) {
            case 1:
                btGo.setBackgroundResource(R.drawable.bt_small_languages);
                break;
            case 2:
                btGo.setBackgroundResource(R.drawable.bt_en);
                break;
            case 3:
                btGo.setBackgroundResource(R.drawable.bt_art);
                break;
        }

        // Empty or null texts are cleared explicitly so that a recycled row does not keep old
        // text.
        if (!TextUtils.isEmpty(subBean.getTitle())) {
            tvTitle.setText(subBean.getTitle());
        } else {
            tvTitle.setText("");
        }

        if (!TextUtils.isEmpty(subBean.getSubTitle())) {
            tvTip1.setText(subBean.getSubTitle());
        } else {
            tvTip1.setText("");
        }

        // Corners are rounded with a 5 dp radius converted to pixels for the current screen; rows
        // without a cover URL show the launcher icon.
        if (!TextUtils.isEmpty(subBean.getCoverUrl())) {
            ImageLoader2.getInstance().displayTransformed(ivCover, subBean.getCoverUrl(), DensityUtil.dip2px(context, 5.0f));
        } else {
            ivCover.setImageResource(R.drawable.ic_launcher);
        }
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }
}
