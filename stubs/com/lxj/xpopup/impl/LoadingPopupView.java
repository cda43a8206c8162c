// Stands in for XPopup's LoadingPopupView: a small dark rounded card with a spinning progress
// wheel, shown over the screen while work runs (not closed by touches outside it).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lxj.xpopup.core.BasePopupView;

public class LoadingPopupView extends BasePopupView {
    public LoadingPopupView(Context context) {
        super(context);
    }

    @Override
    protected boolean dismissOnTouchOutside() {
        return false;
    }

    @Override
    protected int contentWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected View buildContent() {
        LinearLayout card = new LinearLayout(getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        card.setPadding(dp(20), dp(20), dp(20), dp(20));
        card.setBackground(cardBackground(Color.parseColor("#CC000000")));
        card.setMinimumWidth(dp(100));
        card.addView(new ProgressBar(getContext()), new LinearLayout.LayoutParams(dp(40), dp(40)));
        return card;
    }
}
