// Stands in for XPopup's ConfirmPopupView: a white card with an optional title, a message and
// Cancel / OK buttons; OK calls the OnConfirmListener, both close the popup.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends BasePopupView {
    protected CharSequence title;
    protected CharSequence content;
    protected CharSequence cancelText = "取消";
    protected CharSequence confirmText = "确定";
    protected OnConfirmListener confirmListener;
    protected TextView tvCancel;
    protected TextView tvConfirm;

    public ConfirmPopupView(Context context) {
        super(context);
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    /** The text between the message and the buttons; the input popup puts its edit box here. */
    protected View buildMiddle() {
        return null;
    }

    protected void onConfirmClicked() {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        dismiss();
    }

    @Override
    protected View buildContent() {
        LinearLayout card = new LinearLayout(getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(dp(20), dp(20), dp(20), dp(12));
        card.setBackground(cardBackground(Color.WHITE));
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = new TextView(getContext());
            tvTitle.setText(title);
            tvTitle.setTextSize(18);
            tvTitle.setTextColor(Color.parseColor("#333333"));
            tvTitle.setGravity(Gravity.CENTER);
            card.addView(tvTitle);
        }
        if (!TextUtils.isEmpty(content)) {
            TextView tvContent = new TextView(getContext());
            tvContent.setText(content);
            tvContent.setTextSize(15);
            tvContent.setTextColor(Color.parseColor("#666666"));
            tvContent.setPadding(0, dp(12), 0, 0);
            card.addView(tvContent);
        }
        View middle = buildMiddle();
        if (middle != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = dp(12);
            card.addView(middle, params);
        }
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, dp(16), 0, 0);
        tvCancel = button(cancelText, Color.parseColor("#666666"));
        // Cancel only closes the popup, because this stub keeps no cancel listener. XPopup's
        // ConfirmPopupView.setListener also accepts an OnCancelListener that Cancel calls.
        tvCancel.setOnClickListener(v -> dismiss());
        tvConfirm = button(confirmText, Color.parseColor("#2196F3"));
        tvConfirm.setOnClickListener(v -> onConfirmClicked());
        buttons.addView(tvCancel);
        buttons.addView(tvConfirm);
        card.addView(buttons);
        return card;
    }

    private TextView button(CharSequence text, int color) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(15);
        button.setTextColor(color);
        button.setPadding(dp(16), dp(8), dp(16), dp(8));
        button.setClickable(true);
        return button;
    }
}
