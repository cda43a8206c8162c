/*
 * Binds the home page's elective course cards from getItem(position) into item_opus rows built by
 * createCustomViewHolder. bindView turns missing fields into empty strings or defaults, formats
 * the duration, loads the cover and sizes each card to half of the width left after 60dp. Clicks
 * are handled by the nested ViewHolder, which hands the ItemClickListener from the constructor to
 * the rvhelper base holder.
 */
package com.altetor.client.adapter.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.altetor.client.R;
import com.altetor.client.bean.home.GetHomeCourseListBean;

/**
 * 首页的选修课 adapter
 */
public class RecommendedSubjectAdapter extends BaseAdapter<GetHomeCourseListBean.DataBean, RecommendedSubjectAdapter.ViewHolder> {


    public RecommendedSubjectAdapter(com.dreamliner.rvhelper.interfaces.ItemClickListener config) {
        super(config);
    }

    @Override
    protected void bindView(RecommendedSubjectAdapter.ViewHolder holder, int position) {
        GetHomeCourseListBean.DataBean dataBean = getItem(position);
        // Each text starts as an empty string and is replaced only by a non-empty field, so a
        // missing value clears its view; a missing level falls back to the fixed label 初级.
        String number = "";
        String name = "";
        String level = "";
        String longTime = "";
        if (!TextUtils.isEmpty(dataBean.getNumber())) {
            number = dataBean.getNumber();
        }
        if (!TextUtils.isEmpty(dataBean.getName())) {
            name = dataBean.getName();
        }
        if (!TextUtils.isEmpty(dataBean.getLevel())) {
            level = dataBean.getLevel();
        } else {
            level = "初级";
        }
        // Durations over 60 are shown in whole minutes and the rest in seconds: 150 becomes
        // "2min", exactly 60 stays "60s", and 45 becomes "45s". The int cast drops any fraction.
        if (dataBean.getLongTime() > 60) {
            longTime = String.valueOf((int) (dataBean.getLongTime() / 60)).concat("min");
        } else {
            longTime = String.valueOf((int) dataBean.getLongTime()).concat("s");
        }

        holder.numberText.setText(number);
        holder.nameText.setText(name);
        holder.levelText.setText(level);
        holder.durationText.setText(longTime);

        // Without a cover URL the bundled week_recommend_bg image is set, which also replaces a
        // cover left by a recycled row.
        if (!TextUtils.isEmpty(dataBean.getVideoImg())) {
            ImageLoader2.getInstance().displayTransformed(holder.coverImage, dataBean.getVideoImg(), DensityUtil.dip2px(getContext(), 10));
        } else {
            holder.coverImage.setImageResource(R.mipmap.week_recommend_bg);
        }
        // Card width is (screen width − 60dp) / 2; for example, a 1080px screen with 60dp as 180px
        // gives 450px. The existing layout params are changed in place.
        holder.itemLayout.getLayoutParams().width = (DensityUtil.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(), 60)) / 2;
    }

    @Override
    public ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateItemView(R.layout.item_opus, parent), getItemClickListener());
    }

    public class ViewHolder extends BaseViewHolder {

        RoundedImageView coverImage;
        TextView numberText;
        TextView nameText;
        TextView levelText;
        TextView durationText;
        RelativeLayout itemLayout;

        public ViewHolder(View itemView, com.dreamliner.rvhelper.interfaces.ItemClickListener config) {
            super(itemView, config);

            coverImage = (RoundedImageView) itemView.findViewById(R.id.cover_img);
            numberText = (TextView) itemView.findViewById(R.id.title_txt);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            levelText = (TextView) itemView.findViewById(R.id.tv_level);
            durationText = (TextView) itemView.findViewById(R.id.tv_time);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_layout);
            // The whole card is the click target, with this holder as its listener.
            itemView.setOnClickListener(this);
        }

    }
}
