/*
 * Binds recommended-course beans into card rows for a RecyclerView built on the rvhelper
 * BaseAdapter. createCustomViewHolder inflates the card and passes it the adapter's
 * ItemClickListener. bindView fills the number, name, level, duration and cover from the item at
 * that position, then sets the card's width. Empty text fields fall back to defaults, so no null
 * reaches a TextView.
 */
package com.altetor.client.adapter.SpecialCourses;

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
import com.altetor.client.bean.SpecialCourses.SpecialCoursesDetailBean;

/**
 * 专项训练课程推荐
 */
public class SpecialCourseRecommendAdapter extends BaseAdapter<SpecialCoursesDetailBean.DataBean.RecommendCourseBean, SpecialCourseRecommendAdapter.ViewHolder> {

    public SpecialCourseRecommendAdapter(com.dreamliner.rvhelper.interfaces.ItemClickListener helper) {
        super(helper);
    }

    @Override
    public ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateItemView(R.layout.item_special_course_recommend, parent), getItemClickListener());
    }

    @Override
    protected void bindView(ViewHolder holder, int position) {
        SpecialCoursesDetailBean.DataBean.RecommendCourseBean item = getItem(position);

        String number = TextUtils.isEmpty(item.getNumber()) ? "" : item.getNumber();
        String name = TextUtils.isEmpty(item.getName()) ? "" : item.getName();
        // An empty or null level shows the default label "初级" instead of a blank.
        String level = TextUtils.isEmpty(item.getLevel()) ? "初级" : item.getLevel();
        // Whole minutes are shown only above 60 seconds. For example, 150 gives 150 / 60 = 2, so
        // "2min". A value of 60 or less shows its seconds, e.g. "45s".
        String duration = item.getLongTime() > 60 ? String.valueOf((int)(item.getLongTime() / 60L)).concat("min") : String.valueOf(item.getLongTime()).concat("s");
        holder.numberText.setText(number);
        holder.nameText.setText(name);
        holder.levelText.setText(level);
        holder.durationText.setText(duration);
        //封面
        String coverUrl = item.getVideoImg();
        // With a cover URL, the image is loaded with corners of 10dp converted to pixels. Without
        // one, a bundled drawable is set, which also replaces any image left from a recycled row.
        if(!TextUtils.isEmpty(coverUrl)){
            int radius = DensityUtil.dip2px(getContext(),10);
            ImageLoader2.getInstance().displayTransformed(holder.coverImage,coverUrl, radius);
        }else {
            holder.coverImage.setImageResource(R.drawable.default_hejinei);
        }

        //控制item的宽度
        ViewGroup.LayoutParams params = holder.itemLayout.getLayoutParams();
        // The width is half of the screen width less 60dp, so two cards share the row. For
        // example, a 1080px screen where 60dp converts to 180px gives (1080 - 180) / 2 = 450px.
        int windowWidth = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(),60);
        params.width = windowWidth / 2;

    }

    public class ViewHolder extends BaseViewHolder {
        RoundedImageView coverImage;
        TextView numberText;
        TextView nameText;
        TextView levelText;
        TextView durationText;
        RelativeLayout itemLayout;

        public ViewHolder(View itemView, com.dreamliner.rvhelper.interfaces.ItemClickListener helper) {
            super(itemView, helper);
            coverImage = (RoundedImageView) itemView.findViewById(R.id.iv_cover);
            numberText = (TextView) itemView.findViewById(R.id.tv_title_06d5);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            levelText = (TextView) itemView.findViewById(R.id.tv_level);
            durationText = (TextView) itemView.findViewById(R.id.tv_duration);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            // The holder itself listens for taps on the whole card, and the base holder receives
            // the ItemClickListener passed in above.
            itemView.setOnClickListener(this);
        }
    }



}
