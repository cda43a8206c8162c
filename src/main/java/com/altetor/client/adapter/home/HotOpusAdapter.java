/*
 * Shows popular-work rows in the item_hot_opus layout; convert fills in the cover, duration,
 * title, like count and the author's avatar and name for each item.
 */
package com.altetor.client.adapter.home;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.altetor.client.R;
import com.altetor.client.bean.home.HomeHotOpus;
import com.altetor.client.utils.CountUtils;

import java.util.List;

/**
 * 热门作品列表adapter
 */
public class HotOpusAdapter extends BaseQuickAdapter<HomeHotOpus.DataBean, BaseViewHolder> {

    public HotOpusAdapter(List<HomeHotOpus.DataBean> data) {
        super(R.layout.item_hot_opus, data);
    }

    /**
     * The cover and the avatar both load through ImageLoader2 with a 10dp corner transform,
     * converted to pixels for the current screen; the duration and the like count are formatted by
     * CountUtils.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeHotOpus.DataBean item) {
        RoundedImageView cover_img = helper.getView(R.id.cover_img);
        RoundedImageView avatar = helper.getView(R.id.riv_avatar);
        TextView video_time_txt = helper.getView(R.id.video_time_txt);
        TextView title_txt = helper.getView(R.id.title_txt);
        TextView userName_txt = helper.getView(R.id.tv_nickname);

        TextView likeNum_txt = helper.getView(R.id.tv_like_count);
        ImageLoader2.getInstance().displayTransformed(cover_img, item.getCoverImageUrl(), DensityUtil.dip2px(mContext, 10));
        video_time_txt.setText(CountUtils.Companion.getSimpleVideoDuration(item.getVideoTime()));
        // Empty texts are set to an empty string so a recycled row never shows a previous item's
        // title or name.
        if (!TextUtils.isEmpty(item.getTitle())) {
            title_txt.setText(item.getTitle());
        } else {
            title_txt.setText("");
        }
        likeNum_txt.setText(CountUtils.Companion.getSimpleCount(item.getLikeNum()));
        // When the item has no user, the avatar and nickname are cleared.
        if (item.getUser() != null) {
            ImageLoader2.getInstance().displayTransformed(avatar, item.getUser().getUserIcon(), DensityUtil.dip2px(mContext, 10));
            if (!TextUtils.isEmpty(item.getUser().getUserName())) {
                userName_txt.setText(item.getUser().getUserName());
            } else {
                userName_txt.setText("");
            }
        } else {
            // Glide's clear cancels any pending load into the avatar and drops its image, so a
            // recycled row does not keep another user's picture.
            Glide.with(mContext).clear(avatar);
            userName_txt.setText("");
        }
    }

}
