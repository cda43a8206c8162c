/*
 * Binds menu entries into rows with a title and a logo, and can show a one-time guide overlay that
 * highlights one logo. The guide is shown only after setGuideEnabled(true) and only while the
 * DataPreferences flag says it has not yet been shown. Showing the guide sets that flag, so later
 * binds skip it.
 */
package com.altetor.client.adapter.me;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.widgets.guideview.GuideBuilder;
import com.client.ytkorean.netschool.guide.GuideOneStep;
import com.altetor.client.R;
import com.altetor.client.bean.me.MyMenuBean;

import java.util.List;

public class MyMenuAdapter extends BaseQuickAdapter<MyMenuBean, BaseViewHolder> {

    /**
     * The guide is off by default, so binding rows alone never starts it.
     */
    private boolean guideEnabled = false;

    public MyMenuAdapter(List<MyMenuBean> dataList) {
        super(R.layout.item_my_menu, dataList);
    }

    public void setGuideEnabled(boolean guideEnabled) {
        this.guideEnabled = guideEnabled;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyMenuBean item) {
        helper.setText(R.id.tv_title_06e3, item.getTx());
        final ImageView logoIv = helper.getView(R.id.iv_logo);
        logoIv.setImageResource(item.getLogoRes());

        if (guideEnabled && !DataPreferences.getInstance().isOpenGuideOne()) {
            // Only the item whose logo resource equals this fixed id gets the guide highlight.
            if (item.getLogoRes() == 2131231407) {
                // The flag is checked again after the 100 ms delay because several binds can queue
                // this runnable before the guide appears. Runnables that run after the guide is
                // shown find the flag set and do nothing.
                logoIv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!DataPreferences.getInstance().isOpenGuideOne()) {
                            showGuide(logoIv);
                        }
                    }
                }, 100);
            }
        }
    }

    public void showGuide(View view) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(view);
        builder.setAlpha(150);
        builder.setHighTargetPadding(10);
        builder.setHighTargetGraphStyle(GuideBuilder.GRAPH_CIRCLE);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                // The flag is saved when the guide is shown, not when it is dismissed, so the
                // guide counts as seen even if the user never closes it.
                DataPreferences.getInstance().setOpenGuideOne(true);
            }

            @Override
            public void onDismiss() {
            }
        });

        GuideOneStep mFirstStep = new GuideOneStep();
        builder.addComponent(mFirstStep);
        // The adapter's context is cast to Activity, so the list must be hosted in an Activity
        // context.
        builder.createGuide().show((Activity) mContext);
    }
}
