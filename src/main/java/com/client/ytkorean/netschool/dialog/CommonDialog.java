/*
 * Builds a fixed-width white card in code from the values collected by Builder and uses it as the
 * dialog's content. The constructor stacks, top to bottom, the hidden close text, the picture, the
 * title and two tip lines, then the button row. Each text line is hidden when empty. Both button
 * lambdas dismiss the dialog before they call any listener, and the confirm lambda reads the
 * listeners from the builder at tap time. A few setters let the caller change the tip, the picture
 * and the visibility of rows after create().
 */
package com.client.ytkorean.netschool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.DensityUtil;

/**
 * The net school's message dialog: a close button, a picture, a title, one or two lines of tip and a row of
 * buttons. With an {@link ActionListener} it offers cancel and confirm, otherwise confirm alone; either
 * button closes it. Made by its {@link Builder}.
 */
public class CommonDialog extends Dialog {

    /**
     * Only the confirm button calls this; setting it never makes a cancel button appear.
     */
    public interface ConfirmListener {
        void onConfirm(View v);
    }

    /**
     * Setting one of these adds the cancel button; its onConfirm runs before any ConfirmListener
     * on the same tap.
     */
    public interface ActionListener {
        void onConfirm(View v);

        void onCancel(View v);
    }

    private final TextView closeView;
    private final ImageView iconView;
    /**
     * Kept so setTipText can change the first tip line later. The second tip line has no field, so
     * only the builder's tip2 decides its text and visibility.
     */
    private final TextView tipView;
    private final LinearLayout bottomView;

    private CommonDialog(@NonNull Builder builder) {
        super(builder.context);
        Context context = builder.context;
        int padding = DensityUtil.dip2px(context, 20);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The padding is 20 dp on the sides and bottom and half of that, 10 dp, on top.
        content.setPadding(padding, padding / 2, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtil.dip2px(context, 8));
        content.setBackground(background);

        closeView = new TextView(context);
        closeView.setText("关闭");
        closeView.setTextColor(Color.parseColor("#999999"));
        closeView.setGravity(Gravity.END);
        // Hidden until setCloseVisibility shows it; a tap on it only dismisses the dialog and
        // calls no listener.
        closeView.setVisibility(View.GONE);
        closeView.setOnClickListener(v -> dismiss());
        content.addView(closeView, matchWidth());

        iconView = new ImageView(context);
        iconView.setAdjustViewBounds(true);
        iconView.setVisibility(View.GONE);
        // An iconRes of 0 means none. If both a resource and a URL are given, the resource is set
        // first and the URL is then passed to ImageLoader2 for the same view.
        if (builder.iconRes != 0) setIconResource(builder.iconRes);
        if (!TextUtils.isEmpty(builder.iconUrl)) {
            iconView.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().displayDefault(iconView, builder.iconUrl);
        }
        // The picture area is 120 dp tall whenever it is visible.
        content.addView(iconView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 120)));

        TextView titleView = text(context, builder.title, 17, "#333333");
        content.addView(titleView, matchWidth());
        tipView = text(context, builder.tip, 14, "#666666");
        content.addView(tipView, matchWidth());
        content.addView(text(context, builder.tip2, 14, "#666666"), matchWidth());

        bottomView = new LinearLayout(context);
        bottomView.setPadding(0, padding, 0, 0);
        // Whether the cancel button exists is fixed here, from the listener set when create() ran.
        if (builder.actionListener != null) {
            bottomView.addView(button(context, "取消", "#EEEEEE", "#333333", v -> {
                dismiss();
                builder.actionListener.onCancel(v);
            }), weighted());
        }
        String ok = TextUtils.isEmpty(builder.okText) ? "确定" : builder.okText;
        // The builder is captured, so a listener set on it after create() still runs on a confirm
        // tap.
        bottomView.addView(button(context, ok, "#3A7BFF", "#FFFFFF", v -> {
            dismiss();
            if (builder.actionListener != null) builder.actionListener.onConfirm(v);
            if (builder.confirmListener != null) builder.confirmListener.onConfirm(v);
        }), weighted());
        content.addView(bottomView, matchWidth());
        // The content is 300 dp wide and as tall as its rows need.
        setContentView(content, new ViewGroup.LayoutParams(DensityUtil.dip2px(context, 300),
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static LinearLayout.LayoutParams weighted() {
        // Width 0 with weight 1 makes one or two buttons share the row equally; the 8s are raw
        // pixels, not dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(8, 0, 8, 0);
        return params;
    }

    private static TextView text(Context context, String text, int size, String color) {
        TextView view = new TextView(context);
        view.setText(text);
        // setTextSize with a single argument takes sp, while the 8 of padding below is in pixels.
        view.setTextSize(size);
        view.setTextColor(Color.parseColor(color));
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 8, 0, 8);
        // Null and empty text both hide the view.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return view;
    }

    private static Button button(Context context, String text, String background, String color, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(Color.parseColor(color));
        button.setBackgroundColor(Color.parseColor(background));
        button.setOnClickListener(listener);
        return button;
    }

    public void setTipText(String tip) {
        tipView.setText(tip);
        // Same rule as at build time: an empty or null tip hides the line.
        tipView.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
    }

    public void setIconResource(@DrawableRes int res) {
        iconView.setImageResource(res);
        iconView.setVisibility(View.VISIBLE);
    }

    public void setIconVisibility(int visibility) {
        iconView.setVisibility(visibility);
    }

    /**
     * Hides or shows the whole button row, cancel and confirm together.
     */
    public void setBottomVisibility(int visibility) {
        bottomView.setVisibility(visibility);
    }

    public void setCloseVisibility(int visibility) {
        closeView.setVisibility(visibility);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String tip;
        private String tip2;
        private String okText;
        private int iconRes;
        private String iconUrl;
        private ConfirmListener confirmListener;
        private ActionListener actionListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTip(String tip) {
            this.tip = tip;
            return this;
        }

        public Builder setTip2(String tip2) {
            this.tip2 = tip2;
            return this;
        }

        public Builder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        public Builder setIconRes(@DrawableRes int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public Builder setConfirmListener(ConfirmListener listener) {
            this.confirmListener = listener;
            return this;
        }

        /**
         * setListener and setActionListener write the same field, so whichever is called last
         * wins.
         */
        public Builder setListener(ActionListener listener) {
            this.actionListener = listener;
            return this;
        }

        public Builder setActionListener(ActionListener listener) {
            return setListener(listener);
        }

        /**
         * Each call builds a new dialog from the builder's current values.
         */
        public CommonDialog create() {
            return new CommonDialog(this);
        }
    }
}
