/*
 * Renders the tab strip above the interest-course list, one tag per sub-category, and highlights
 * the tag whose tab text equals the selected tab. setSelected stores that text and redraws every
 * tag, and convert compares each item's tab with it. tagStyle picks between two color schemes for
 * both the selected and the unselected state.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseAuditionInterestBean;

/**
 * 兴趣课顶部tab
 */
public class CourseInterestTagAdapter extends BaseQuickAdapter<CourseAuditionInterestBean.DataBean.DataSubBean, BaseViewHolder> {
    /**
     * Holds the text of the selected tab, and a null or empty value means no tag is highlighted.
     */
    private String selectedTab;
    private int tagStyle;

    protected CourseInterestTagAdapter() {
        super(0);
    }

    /** Shows the tag with this tab as selected and redraws the tags. */
    public void setSelected(String tab, int id) {
        selectedTab = tab;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseAuditionInterestBean.DataBean.DataSubBean item) {
        TextView tvTag = helper.getView(R.id.tv_tag);
        String tab = !TextUtils.isEmpty(item.getTab()) ? item.getTab() : "";
        tvTag.setText(tab);
        // Items with a null or empty tab never match, because the selected text must be non-empty
        // before it is compared.
        if (!TextUtils.isEmpty(selectedTab) && selectedTab.equals(item.getTab())) {
            // With style 1 the selected tag is white with dark text and unselected tags show white
            // text on transparent. Any other style gives a blue selected tag with white text and
            // dark gray text on unselected tags.
            if (tagStyle == 1) {
                tvTag.setBackgroundResource(R.drawable.bg_tag_white);
                tvTag.setTextColor(Color.parseColor("#27293d"));
            } else {
                tvTag.setBackgroundResource(R.drawable.bg_tag_blue);
                tvTag.setTextColor(Color.parseColor("#ffffff"));
            }
        } else {
            tvTag.setBackgroundResource(R.color.transparent);
            if (tagStyle == 1) {
                tvTag.setTextColor(Color.parseColor("#ffffff"));
            } else {
                tvTag.setTextColor(Color.parseColor("#3c3e4e"));
            }
        }
    }
}
