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
import com.altetor.client.bean.shotvideo.ShotVideoBean;
import com.altetor.client.utils.CountUtils;

import java.util.List;

public class ShotVideoAdapter extends BaseQuickAdapter<ShotVideoBean.DataBean, BaseViewHolder> {

    public ShotVideoAdapter(List<ShotVideoBean.DataBean> data) {
        super(2131558767, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ShotVideoBean.DataBean item) {
        RoundedImageView item_image = holder.getView(2131362430);
        RoundedImageView head_icon = holder.getView(2131362488);
        ImageView love_icon = holder.getView(2131362541);
        TextView title = holder.getView(2131363541);
        TextView nick_name = holder.getView(2131363432);
        TextView love_count = holder.getView(2131363582);

        if (!TextUtils.isEmpty(item.getDesc())) {
            title.setText(item.getDesc());
        } else {
            title.setText("");
        }

        // getVideoUser() is dereferenced here and again for the avatar, so it must not be null.
        if (!TextUtils.isEmpty(item.getVideoUser().getNickName())) {
            nick_name.setText(item.getVideoUser().getNickName());
        } else {
            nick_name.setText("");
        }

        // Both branches set an icon so a recycled card always shows this item's like state.
        if (item.isLike()) {
            love_icon.setImageResource(2131231446);
        } else {
            love_icon.setImageResource(2131231389);
        }

        love_count.setText(CountUtils.Companion.getSimpleCount(item.getLikeNum()));

        // The cover corners are 10dp converted to pixels. The avatar is loaded as a circle.
        ImageLoader2.getInstance().displayTransformed(item_image, item.getCoverImageUrl(),
                DensityUtil.dip2px(mContext, 10.0F));
        ImageLoader2.getInstance().displayCircle(head_icon, item.getVideoUser().getIcon());

        // two columns, 7:9 aspect ratio
        int width = (DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 25.0F)) / 2;
        // Example: a 1080px screen at density 3 gives (1080 - 75) / 2 = 502px wide and 9 * 502 / 7
        // = 645px tall, truncated by integer division.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) item_image.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = 9 * width / 7;
        item_image.setLayoutParams(layoutParams);
    }
}
