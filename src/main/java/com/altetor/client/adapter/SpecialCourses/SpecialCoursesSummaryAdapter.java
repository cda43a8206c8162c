/*
 * Lists summary entries, each with a title, a subtitle and a play icon, and marks the entry that
 * is playing. selectedItem holds that entry. convert starts the icon's animation for the row whose
 * id matches it and stops the animation on other rows.
 */
package com.altetor.client.adapter.SpecialCourses;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.altetor.client.R;
import com.altetor.client.bean.SpecialCourses.CourseSummaryBean;

import java.util.List;

/**
 * 专项训练小结
 */

public class SpecialCoursesSummaryAdapter extends BaseQuickAdapter<CourseSummaryBean.DataBean, BaseViewHolder> {

    private CourseSummaryBean.DataBean selectedItem;

    public SpecialCoursesSummaryAdapter(Context context, List<CourseSummaryBean.DataBean> data) {
        super(R.layout.item_special_courses_summary, data);
    }

    /**
     * Rebinds only selectedPosition, so a row animating for an earlier selection keeps animating
     * until it is rebound. setSelectedItem rebinds every row instead.
     */
    public void setSelectedItemAt(CourseSummaryBean.DataBean selectedItem, int selectedPosition) {
        this.selectedItem = selectedItem;

        if(selectedPosition >= 0 && selectedPosition < getData().size())
            notifyItemChanged(selectedPosition);
    }

    public CourseSummaryBean.DataBean getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(CourseSummaryBean.DataBean selectedItem) {
        this.selectedItem = selectedItem;

        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseSummaryBean.DataBean item) {

        TextView titleText = helper.getView(R.id.tv_title_06d5);//标题
        TextView subTitleText = helper.getView(R.id.tv_option);//副标题
        ImageView statusImageView = helper.getView(R.id.iv_status);//播放图标

        String title = TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle();
        String subTitle = TextUtils.isEmpty(item.getSubTitle()) ? "" : item.getSubTitle();
        subTitleText.setText(subTitle);

        // Only entries with a listenVideo value show the icon and the colored title. The rest hide
        // the icon and show the plain title.
        if (!TextUtils.isEmpty(item.getListenVideo())) {

            // The icon's drawable is cast to AnimationDrawable, so the layout must give iv_status
            // an animation drawable.
            AnimationDrawable anim = (AnimationDrawable) statusImageView.getDrawable();

            if (selectedItem != null && selectedItem.getId().equals(item.getId())) {
                anim.start();
            } else {
                anim.stop();
            }

            statusImageView.setVisibility(View.VISIBLE);

            // The title is wrapped in slashes, so "Hello" becomes "/Hello/". That string, the bare
            // title and the color #fec209 are passed to StringUtils.getColorStr, and its result is
            // shown.
            String wrappedTitle = "/".concat(title).concat("/");

            int keyColor = Color.parseColor("#fec209");
            CharSequence coloredTitle = StringUtils.getColorStr(wrappedTitle, title, keyColor);
            titleText.setText(coloredTitle);
        } else {
            statusImageView.setVisibility(View.GONE);
            titleText.setText(title);
        }
    }
}
