/*
 * Shows video album rows in item_video_collect; convert fills in the title, the formatted play
 * count, the video count and the cover for each VideoCollectionBean item.
 */
package com.altetor.client.adapter.home;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.GlideUtils;
import com.altetor.client.R;
import com.altetor.client.bean.videocollect.VideoCollectionBean;
import com.altetor.client.utils.CountUtils;

import java.util.List;

/**
 * 视频专辑
 */
public class VideoCollectionAdapter extends BaseQuickAdapter<VideoCollectionBean.DataBean, BaseViewHolder> {

    public VideoCollectionAdapter(List<VideoCollectionBean.DataBean> data) {
        super(R.layout.item_video_collect, data);
    }

    /**
     * An empty title is set to an empty string so a recycled row shows no old title. The play
     * count goes through CountUtils.getSimpleCount, getVideoNum is passed to setText as it is, and
     * the cover loads through GlideUtils.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoCollectionBean.DataBean item) {
        ImageView cover_img = helper.getView(R.id.iv_center);
        TextView title_txt = helper.getView(R.id.title_txt);
        TextView video_playing_volume_txt = helper.getView(R.id.video_playing_volume_txt);
        TextView video_number_txt = helper.getView(R.id.video_number_txt);

        if (!TextUtils.isEmpty(item.getTitle())) {
            title_txt.setText(item.getTitle());
        } else {
            title_txt.setText("");
        }
        video_playing_volume_txt.setText(CountUtils.Companion.getSimpleCount(item.getPlayNum()));
        video_number_txt.setText(item.getVideoNum());
        GlideUtils.Companion.load(mContext, item.getCoverImg(), cover_img);
    }
}
