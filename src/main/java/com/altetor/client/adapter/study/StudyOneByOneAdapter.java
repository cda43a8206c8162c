/*
 * Displays each teacher entry of a OneByOneTeacherBean list as one row of the
 * item_study_one_by_one layout. BaseQuickAdapter calls convert once for each row it binds, passing
 * that row's holder and bean. Title and description are copied straight into text views, the play
 * number is formatted by CountUtils, and the background image is loaded through ImageLoader2.
 */
package com.altetor.client.adapter.study;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.altetor.client.R;
import com.altetor.client.bean.study.OneByOneTeacherBean;
import com.altetor.client.utils.CountUtils;

import java.util.List;

public class StudyOneByOneAdapter extends BaseQuickAdapter<OneByOneTeacherBean.DataBean, BaseViewHolder> {

    public StudyOneByOneAdapter(List<OneByOneTeacherBean.DataBean> data) {
        super(R.layout.item_study_one_by_one, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OneByOneTeacherBean.DataBean item) {
        ImageView iv_back_image = helper.getView(R.id.iv_back_image);
        TextView tv_paly_count = helper.getView(R.id.tv_paly_count);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_desc = helper.getView(R.id.tv_desc);

        // Both branches set the text, so a recycled row never keeps an earlier item's title.
        // TextUtils.isEmpty treats both null and "" as empty, so either one gives a blank view.
        if (!TextUtils.isEmpty(item.getTitle())) {
            tv_title.setText(item.getTitle());
        } else {
            tv_title.setText("");
        }
        if (!TextUtils.isEmpty(item.getDesc())) {
            tv_desc.setText(item.getDesc());
        } else {
            tv_desc.setText("");
        }
        tv_paly_count.setText(CountUtils.Companion.getSimpleCount(item.getPlayNum()));
        // The last argument is 12.0F converted by DensityUtil.dip2px with the adapter's mContext.
        // It is recomputed on every bind.
        ImageLoader2.getInstance().displayTransformed(iv_back_image, item.getBackImg(), DensityUtil.dip2px(mContext, 12.0F));
    }
}
