/*
 * Binds each recommended trial-lesson entry to an item_all_open_course row that holds a video
 * player, a title and the player's thumbnail. convert prepares the player with the item's video
 * URL in list-window mode, then fills the title and thumbnail. The stored Context only converts
 * 10dp to pixels for the image loader.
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
import com.client.ytkorean.library_base.widgets.videoview.Jzvd;
import com.client.ytkorean.library_base.widgets.videoview.MyJzvdStd;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;

import java.util.List;

/**
 * 课也->推荐试听
 */
public class AllCourseOpenAdapter extends BaseQuickAdapter<AllCourseOpenBean.DataBean, BaseViewHolder> {


    private Context context;

    public AllCourseOpenAdapter(Context context, List<AllCourseOpenBean.DataBean> data) {
        super(R.layout.item_all_open_course, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AllCourseOpenBean.DataBean item) {
        MyJzvdStd jzVideo = helper.getView(R.id.video);
        // The player is set up again on every bind, so a recycled row is pointed at the new item's
        // video URL.
        jzVideo.setUp(item.getVideoUrl(), "", Jzvd.SCREEN_WINDOW_LIST);
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(!TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : "");

        // The thumbnail comes from the item's video image, and without one the default drawable is
        // shown instead.
        if (!TextUtils.isEmpty(item.getVideoImg())) {
            ImageLoader2.getInstance().displayTransformed(jzVideo.thumbImageView, item.getVideoImg(), DensityUtil.dip2px(context, 10));
        } else {
            jzVideo.thumbImageView.setImageResource(R.drawable.default_hejinei);
        }

    }
}
