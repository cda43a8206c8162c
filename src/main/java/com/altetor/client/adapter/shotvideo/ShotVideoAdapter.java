/*
 * Binds short-video entries into grid cards showing a cover, the uploader's avatar and nickname,
 * the description, a like icon for the liked state and the like count. Each bind also resizes the
 * cover from the screen width, so the cards fill two columns at a fixed shape.
 */
package com.altetor.client.adapter.shotvideo;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.altetor.client.R;
import com.altetor.client.bean.shotvideo.ShotVideoBean;
import com.altetor.client.utils.CountUtils;

import java.util.List;

public class ShotVideoAdapter extends BaseQuickAdapter<ShotVideoBean.DataBean, BaseViewHolder> {

    public ShotVideoAdapter(List<ShotVideoBean.DataBean> data) {
        super(R.layout.item_shot_video, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ShotVideoBean.DataBean item) {
        RoundedImageView item_image = holder.getView(R.id.iv_cover);
        RoundedImageView head_icon = holder.getView(R.id.iv_head_icon);
        ImageView love_icon = holder.getView(R.id.iv_love_icon);
        TextView title = holder.getView(R.id.tv_title_06d5);
        TextView nick_name = holder.getView(R.id.tv_text);
        TextView love_count = holder.getView(R.id.tv_love_count);

        // An empty description falls back to "", so a recycled card does not keep the previous
        // entry's text.
        if (!TextUtils.isEmpty(item.getDesc())) {
            title.setText(item.getDesc());
        } else {
            title.setText("");
        }

        // getVideoUser() is read here and for the avatar with no null check, so each entry must
        // carry a user.
        if (!TextUtils.isEmpty(item.getVideoUser().getNickName())) {
            nick_name.setText(item.getVideoUser().getNickName());
        } else {
            nick_name.setText("");
        }

        // The icon is chosen from the like state on every bind, because a recycled view may still
        // hold the other icon.
        if (item.isLike()) {
            love_icon.setImageResource(R.drawable.iconxh01_0329);
        } else {
            love_icon.setImageResource(R.drawable.icon6dz_0329);
        }

        love_count.setText(CountUtils.Companion.getSimpleCount(item.getLikeNum()));

        ImageLoader2.getInstance().displayTransformed(item_image, item.getCoverImageUrl(),
                DensityUtil.dip2px(mContext, 10.0F));
        ImageLoader2.getInstance().displayCircle(head_icon, item.getVideoUser().getIcon());

        // two columns, 7:9 aspect ratio
        int width = (DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 25.0F)) / 2;
        // On a 1080 px screen at density 3, 25 dp is 75 px, so the width is (1080 - 75) / 2 = 502
        // px. The height is then 9 * 502 / 7 = 645 px, and multiplying before dividing leaves only
        // one integer rounding step. The cast requires the cover's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) item_image.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = 9 * width / 7;
        item_image.setLayoutParams(layoutParams);
    }
}
