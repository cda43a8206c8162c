// Stands in for XPopup's BasePopupView: a view shown centred over the current screen. Here it is
// the content of a plain android.app.Dialog (dimmed, transparent window) that show() opens and
// dismiss() closes; subclasses build their card in buildContent().
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    private Dialog dialog;
    private boolean built;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The card shown in the middle of the screen. */
    protected abstract View buildContent();

    /** Width of the card: most of the screen width. */
    protected int contentWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    protected boolean dismissOnTouchOutside() {
        return true;
    }

    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::show);
            return this;
        }
        if (!built) {
            View content = buildContent();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(contentWidth(), LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            addView(content, params);
            built = true;
        }
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::dismiss);
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    protected GradientDrawable cardBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(10));
        return drawable;
    }
}
