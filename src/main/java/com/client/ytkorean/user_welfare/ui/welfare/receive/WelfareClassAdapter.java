/*
 * Renders each class entry of the welfare list into item_welfare_class: its title, at most two
 * label tags and its cover image. ReceiveDataActivity creates the adapter empty and fills it
 * through replaceData when the page data arrives.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;

import java.util.List;

public class WelfareClassAdapter extends BaseQuickAdapter<ReceiveDataBean.DataBean.DatasBean,BaseViewHolder> {

    public WelfareClassAdapter(List<ReceiveDataBean.DataBean.DatasBean> data) {
        super(R.layout.item_welfare_class, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReceiveDataBean.DataBean.DatasBean item) {
        helper.setText(R.id.mTitle,item.getTitle());
        // Both tags' visibility is set on every bind, so a recycled row never keeps a tag from an
        // earlier item. A list of three labels shows only the first two, and a null list throws
        // here.
        switch (item.getLabels().size()){
            case 0:
                helper.getView(R.id.mTag1).setVisibility(View.GONE);
                helper.getView(R.id.mTag2).setVisibility(View.GONE);
                break;
            case 1:
                helper.getView(R.id.mTag1).setVisibility(View.VISIBLE);
                helper.getView(R.id.mTag2).setVisibility(View.GONE);
                helper.setText(R.id.mTag1,item.getLabels().get(0));
                break;
            default:
                helper.getView(R.id.mTag1).setVisibility(View.VISIBLE);
                helper.getView(R.id.mTag2).setVisibility(View.VISIBLE);
                helper.setText(R.id.mTag1,item.getLabels().get(0));
                helper.setText(R.id.mTag2,item.getLabels().get(1));
                break;
        }
        // The 5 dp argument is converted to pixels for the current screen density before it
        // reaches the loader.
        ImageLoader2.getInstance().displayTransformed(helper.getView(R.id.mCover),item.getCoverImg(), DensityUtil.dip2px(mContext,5));
    }
}
