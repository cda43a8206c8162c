/*
 * Renders the open-course tab strip, one tag per sub-category, and highlights the tag whose tab
 * text equals the last value given to setSelected. setSelected stores that text and redraws all
 * tags. convert then applies one fixed color scheme, unlike CourseInterestTagAdapter, which
 * switches by style.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;

/**
 * 公开课tag
 */
public class CourseOpenTagAdapter extends BaseQuickAdapter<CourseAuditionOpenBean.DataBean.DataSubBean, BaseViewHolder> {
    /**
     * A null or empty value means no tag is highlighted.
     */
    private String selectedTab;

    protected CourseOpenTagAdapter() {
        super(0);
    }

    /** Shows the tag with this tab as selected and redraws the tags. */
    public void setSelected(String tab, int id) {
        selectedTab = tab;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseAuditionOpenBean.DataBean.DataSubBean item) {
        TextView tvTag = helper.getView(R.id.tv_tag);
        String tab = !TextUtils.isEmpty(item.getTab()) ? item.getTab() : "";
        tvTag.setText(tab);
        // The selected tag gets the white background with dark text. Every other tag is reset to
        // transparent with white text, which also undoes a highlight left on a recycled row.
        if (!TextUtils.isEmpty(selectedTab) && selectedTab.equals(item.getTab())) {
            tvTag.setBackgroundResource(R.drawable.bg_tag_white);
            tvTag.setTextColor(Color.parseColor("#27293d"));
        } else {
            tvTag.setBackgroundResource(R.color.transparent);
            tvTag.setTextColor(Color.parseColor("#ffffff"));
        }
    }
}
