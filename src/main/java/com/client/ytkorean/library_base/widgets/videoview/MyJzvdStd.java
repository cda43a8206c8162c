package com.client.ytkorean.library_base.widgets.videoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The app's JzvdStd. isPlaying tells the screens whether one of these is playing: set when a
 * video starts playing, cleared when it pauses, ends, fails or is released (screens also clear it
 * after Jzvd.releaseAllVideos()).
 */
public class MyJzvdStd extends JzvdStd {

    public static boolean isPlaying = false;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onStatePlaying() {
        super.onStatePlaying();
        isPlaying = true;
    }

    @Override
    protected void onStatePause() {
        super.onStatePause();
        isPlaying = false;
    }

    @Override
    protected void onStateAutoComplete() {
        super.onStateAutoComplete();
        isPlaying = false;
    }

    @Override
    protected void onStateError() {
        super.onStateError();
        isPlaying = false;
    }

    @Override
    public void reset() {
        super.reset();
        isPlaying = false;
    }
}
