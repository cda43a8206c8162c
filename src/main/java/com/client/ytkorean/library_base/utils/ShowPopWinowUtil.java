package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.base.activity.BaseActivity;

/**
 * Pop-up windows shown over a screen.
 */
public class ShowPopWinowUtil {
    /** What SplashActivity.handleMes is told: 191033 = the user agreed, 191032 = the user refused. */
    public static final int MSG_PRIVACY_REFUSED = 191032;
    public static final int MSG_PRIVACY_AGREED = 191033;

    public interface OnCommitButtonClickListener {
        void onCommitButtonClick();
    }

    /**
     * The privacy prompt. Agreeing saves the consent, closes the prompt and tells the activity 191033; refusing
     * tells it 191032 and leaves the prompt open under what the activity shows next.
     */
    public static void showUserPermisstion(Activity activity, View anchor) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_user_permission, null);
        PopupWindow popup = newPopup(view);
        view.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            DataPreferences.getInstance().setAgreePrivacy(true);
            popup.dismiss();
            tell(activity, MSG_PRIVACY_AGREED);
        });
        view.findViewById(R.id.tv_disagree).setOnClickListener(v -> tell(activity, MSG_PRIVACY_REFUSED));
        show(popup, anchor);
    }

    /** A message with a cancel button, which closes it, and a commit button, which closes it and calls the listener. */
    public static void showAlrtPopup(Context context, View anchor, String msg, String cancel, String commit,
                                     OnCommitButtonClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_alert, null);
        PopupWindow popup = newPopup(view);
        ((TextView) view.findViewById(R.id.tv_content)).setText(msg);
        TextView cancelView = view.findViewById(R.id.tv_cancel);
        cancelView.setText(cancel);
        cancelView.setOnClickListener(v -> popup.dismiss());
        TextView commitView = view.findViewById(R.id.tv_commit);
        commitView.setText(commit);
        commitView.setOnClickListener(v -> {
            popup.dismiss();
            if (listener != null) listener.onCommitButtonClick();
        });
        show(popup, anchor);
    }

    private static PopupWindow newPopup(View view) {
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(false);
        return popup;
    }

    /** Shown once the anchor is in its window (a pop-up needs the window's token). */
    private static void show(PopupWindow popup, View anchor) {
        anchor.post(() -> popup.showAtLocation(anchor, Gravity.CENTER, 0, 0));
    }

    private static void tell(Activity activity, int what) {
        if (activity instanceof BaseActivity) ((BaseActivity<?>) activity).mHandler.sendEmptyMessage(what);
    }
}
