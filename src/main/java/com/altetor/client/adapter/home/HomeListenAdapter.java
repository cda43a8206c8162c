/*
 * Shows listening-training rows in the item_listentraining layout; convert fills in the title, the
 * formatted exercise count and the cover image for each DataSubBean.
 */
package com.altetor.client.adapter.home;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.altetor.client.R;
import com.altetor.client.bean.home.GetHomeListenListBean;
import com.altetor.client.utils.CountUtils;

import java.util.List;

/**
 * 听力训练列表adapter
 */
public class HomeListenAdapter extends BaseQuickAdapter<GetHomeListenListBean.DataBean.DataSubBean, BaseViewHolder> {

    public HomeListenAdapter(List<GetHomeListenListBean.DataBean.DataSubBean> data) {
        super(R.layout.item_listentraining, data);
    }

    /**
     * An empty title is set to an empty string so a recycled row does not keep an earlier title;
     * the exercise count goes through CountUtils.getSimpleCount, and GlideUtils loads the cover
     * into the rounded image.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, GetHomeListenListBean.DataBean.DataSubBean item) {
        RoundedImageView cover_img = helper.getView(R.id.cover_img);
        TextView exercise_count = helper.getView(R.id.tv_play_sum);
        TextView title_txt = helper.getView(R.id.tv_title_06e3);

        if (!TextUtils.isEmpty(item.getTitle())) {
            title_txt.setText(item.getTitle());
        } else {
            title_txt.setText("");
        }
        exercise_count.setText(CountUtils.Companion.getSimpleCount(item.getExerciseCount()));
        GlideUtils.Companion.load(mContext, item.getCoverImg(), cover_img);
    }

}
