/*
 * Binds video feed entries into cards with a cover image, title, level name, view count and
 * duration. The cover is loaded through ImageLoader2 with a 4 dp value converted to pixels for the
 * current screen. The count and duration strings come from CountUtils helpers.
 */
package com.altetor.client.adapter.me;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.altetor.client.R;
import com.altetor.client.bean.home.HomeVideoFedBean;
import com.altetor.client.utils.CountUtils;

import java.util.List;

public class MyCreationIncompleteAdapter extends BaseQuickAdapter<HomeVideoFedBean.DataBean, BaseViewHolder> {

    public MyCreationIncompleteAdapter(List<HomeVideoFedBean.DataBean> data) {
        super(R.layout.item_my_creation_incomplete, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeVideoFedBean.DataBean item) {
        RoundedImageView item_image = helper.getView(R.id.iv_cover);
        TextView title = helper.getView(R.id.tv_title_06d5);
        TextView tv_level = helper.getView(R.id.tv_level);
        TextView tv_look_num = helper.getView(R.id.tv_look_num);
        TextView tv_video_time = helper.getView(R.id.tv_duration);

        // The 4 dp value is converted to pixels before it reaches the loader, so it is 12 pixels
        // on a density-3 screen and 4 pixels on a density-1 screen.
        ImageLoader2.getInstance().displayTransformed(item_image, item.getCoverImageUrl(),
                DensityUtil.dip2px(mContext, 4.0F));

        // Falling back to "" keeps a recycled card from showing the previous entry's title.
        if (!TextUtils.isEmpty(item.getTitle())) {
            title.setText(item.getTitle());
        } else {
            title.setText("");
        }

        tv_level.setText(item.getLevelName());
        // The shortened count is placed into the look_num_format string resource, so the words
        // around the number come from resources, not from code.
        tv_look_num.setText(mContext.getString(R.string.look_num_format,
                CountUtils.Companion.getSimpleCount(item.getLookNum())));
        tv_video_time.setText(CountUtils.Companion.getSimpleVideoDuration(item.getVideoTime()));
    }
}
