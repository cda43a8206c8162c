/*
 * Builds the standard controls in code over the base view's video container and keeps their
 * visibility in step with currentState. Every onState* hook calls the base version first, so
 * currentState is already updated when showControls reads it. Taps on the middle button go through
 * onStartClick to the base class's startVideo, pause and resume.
 */
package com.client.ytkorean.library_base.widgets.videoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Jzvd with the standard controls: a cover picture (thumbImageView) until the video plays, the
 * title at the top, a play / pause button in the middle and a spinner while preparing. A tap on
 * the button starts, pauses or resumes the video.
 */
public class JzvdStd extends Jzvd {

    public ImageView thumbImageView;
    public TextView titleTextView;
    public ImageView startButton;
    public ProgressBar loadingProgressBar;

    public JzvdStd(Context context) {
        this(context, null);
    }

    public JzvdStd(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // dp truncates toward zero: 12 dp at density 2.625 is 31.5, which becomes 31 px.
        int padding = dp(12);

        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Children added later draw above earlier ones. The cover comes after the base video
        // container, so it hides the video until showControls removes it.
        addView(thumbImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleTextView.setSingleLine(true);
        titleTextView.setPadding(padding, padding, padding, padding);
        addView(titleTextView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        loadingProgressBar = new ProgressBar(context);
        addView(loadingProgressBar, new LayoutParams(dp(40), dp(40), Gravity.CENTER));

        startButton = new ImageView(context);
        startButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(startButton, new LayoutParams(dp(48), dp(48), Gravity.CENTER));
        startButton.setOnClickListener(v -> onStartClick());

        // Applies the initial NORMAL state: the cover and the play icon are shown and the spinner
        // is hidden.
        showControls();
    }

    @Override
    public void setUp(String url, String title, int screen) {
        super.setUp(url, title, screen);
        // Reads this.title after the base call, which has already turned a null title into an
        // empty string.
        titleTextView.setText(this.title);
    }

    /** What a tap on the middle button does in each state. */
    protected void onStartClick() {
        switch (currentState) {
            case CURRENT_STATE_PLAYING:
                pause();
                break;
            case CURRENT_STATE_PAUSE:
                resume();
                break;
            // A tap while preparing does nothing, so preparation is not restarted.
            case CURRENT_STATE_PREPARING:
                break;
            // NORMAL, AUTO_COMPLETE and ERROR all start from scratch; startVideo first releases
            // whichever view is playing, this one included.
            default:
                startVideo();
                break;
        }
    }

    @Override
    protected void onStateNormal() {
        super.onStateNormal();
        showControls();
    }

    @Override
    protected void onStatePreparing() {
        super.onStatePreparing();
        showControls();
    }

    @Override
    protected void onStatePlaying() {
        super.onStatePlaying();
        showControls();
    }

    @Override
    protected void onStatePause() {
        super.onStatePause();
        showControls();
    }

    @Override
    protected void onStateAutoComplete() {
        super.onStateAutoComplete();
        showControls();
    }

    @Override
    protected void onStateError() {
        super.onStateError();
        showControls();
    }

    /** The cover shows until the video plays; the spinner while preparing; the button otherwise. */
    private void showControls() {
        if (thumbImageView == null) {
            return; // the base constructor reports a state before the controls exist
        }
        // By state: PREPARING shows the cover and the spinner and hides the button. PLAYING hides
        // the cover and shows the pause icon. PAUSE hides the cover and shows the play icon.
        // NORMAL, AUTO_COMPLETE and ERROR show the cover and the play icon.
        boolean playingOrPaused = currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE;
        thumbImageView.setVisibility(playingOrPaused ? View.GONE : View.VISIBLE);
        loadingProgressBar.setVisibility(currentState == CURRENT_STATE_PREPARING ? View.VISIBLE : View.GONE);
        startButton.setVisibility(currentState == CURRENT_STATE_PREPARING ? View.GONE : View.VISIBLE);
        startButton.setImageResource(currentState == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
