// Stands in for XPopup's CenterListPopupView: a white card with an optional title and one row per
// string; tapping a row tells the OnSelectListener its position and text and closes the popup.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends BasePopupView {
    private CharSequence title;
    private String[] data;
    private OnSelectListener selectListener;

    public CenterListPopupView(Context context) {
        super(context);
    }

    public CenterListPopupView setStringData(CharSequence title, String[] data) {
        this.title = title;
        this.data = data;
        return this;
    }

    public CenterListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected View buildContent() {
        LinearLayout card = new LinearLayout(getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(0, dp(8), 0, dp(8));
        card.setBackground(cardBackground(Color.WHITE));
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = new TextView(getContext());
            tvTitle.setText(title);
            tvTitle.setTextSize(17);
            tvTitle.setTextColor(Color.parseColor("#333333"));
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setPadding(dp(16), dp(10), dp(16), dp(10));
            card.addView(tvTitle);
        }
        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                final int position = i;
                final String text = data[i];
                TextView row = new TextView(getContext());
                row.setText(text);
                row.setTextSize(15);
                row.setTextColor(Color.parseColor("#333333"));
                row.setGravity(Gravity.CENTER);
                row.setPadding(dp(16), dp(14), dp(16), dp(14));
                row.setOnClickListener(v -> {
                    if (selectListener != null) {
                        selectListener.onSelect(position, text);
                    }
                    // This stub closes the popup after every tap. XPopup closes it only while
                    // auto-dismiss is on, which is its default.
                    dismiss();
                });
                rows.addView(row);
            }
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(rows);
        card.addView(scroll);
        return card;
    }
}
