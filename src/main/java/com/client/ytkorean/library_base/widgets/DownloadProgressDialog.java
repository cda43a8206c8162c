/*
 * Builds the dialog in code, with no layout file: the constructor makes a rounded white column of
 * title, horizontal bar and percent label and sets it as content, onCreate then sizes the window
 * and clears its frame, and updateProgress keeps the bar, label and stored value in step.
 */
package com.client.ytkorean.library_base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.client.ytkorean.library_base.utils.DensityUtil;

/**
 * A small dialog for a running download: a title, a horizontal progress bar and the percentage.
 * The title and progress may be set before or after show().
 */
public class DownloadProgressDialog extends Dialog {

    private final TextView titleView;
    private final ProgressBar progressBar;
    private final TextView percentView;
    private int progress;

    public DownloadProgressDialog(@NonNull Context context) {
        super(context);
        int padding = DensityUtil.dip2px(context, 20);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtil.dip2px(context, 8));
        content.setBackground(background);

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(16);
        titleView.setGravity(Gravity.CENTER);
        content.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Passing the horizontal style attribute as defStyleAttr gives a flat bar instead of the
        // default spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // With a maximum of 100, the bar's value is the percent itself, matching the label.
        progressBar.setMax(100);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.topMargin = DensityUtil.dip2px(context, 16);
        content.addView(progressBar, barParams);

        percentView = new TextView(context);
        percentView.setTextColor(Color.parseColor("#999999"));
        percentView.setTextSize(12);
        percentView.setGravity(Gravity.END);
        content.addView(percentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Must come before setContentView, since Dialog refuses window features once content has
        // been added and throws at run time.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
        // Starts the bar at 0 and the label at "0%", so a dialog shown before the first update has
        // no empty label.
        updateProgress(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // A transparent window lets the content's rounded white background show its corners
            // instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Fixed width of 280 dp, converted to pixels for this screen; the height follows the
            // three views.
            window.setLayout(DensityUtil.dip2px(getContext(), 280), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /** The download's progress in percent; values outside 0..100 are clamped. */
    public void updateProgress(int progress) {
        // Clamps into the bar's 0..100 range, so 130 becomes 100 and -5 becomes 0; the bar, the
        // label and the stored value all get the clamped number.
        this.progress = Math.max(0, Math.min(100, progress));
        progressBar.setProgress(this.progress);
        percentView.setText(this.progress + "%");
    }

    public int getProgress() {
        return progress;
    }
}
