package com.client.ytkorean.library_base.widgets.videoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * A video view that plays one URL through ExoPlayer into its own TextureView. Only one such view
 * plays at a time: starting one releases the other; the static calls act on the one playing
 * (release, pause with the activity, resume with it). Subclasses draw the controls through the
 * onState* hooks.
 */
public abstract class Jzvd extends FrameLayout {

    public static final int SCREEN_WINDOW_NORMAL = 0;
    /** In a list: released when its row leaves the screen. */
    public static final int SCREEN_WINDOW_LIST = 1;

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** The view playing now, or null. */
    private static Jzvd currentJzvd;
    /** Set when goOnPlayOnPause paused the playing view, so goOnPlayOnResume resumes it. */
    private static boolean pausedWithActivity;

    public String url;
    public String title = "";
    public int screen = SCREEN_WINDOW_NORMAL;
    public int currentState = CURRENT_STATE_NORMAL;

    protected final FrameLayout textureViewContainer;
    private SimpleExoPlayer player;
    private TextureView textureView;

    private final Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            if (state == Player.STATE_ENDED) {
                onStateAutoComplete();
            } else if (state == Player.STATE_READY && player != null && player.getPlayWhenReady()
                    && currentState == CURRENT_STATE_PREPARING) {
                onStatePlaying();
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            onStateError();
        }
    };

    public Jzvd(Context context) {
        this(context, null);
    }

    public Jzvd(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        textureViewContainer = new FrameLayout(context);
        addView(textureViewContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Binds the view to a video; it plays after startVideo(). A playing view is reset first. */
    public void setUp(String url, String title, int screen) {
        if (this == currentJzvd) {
            releaseAllVideos();
        }
        this.url = url;
        this.title = title != null ? title : "";
        this.screen = screen;
        onStateNormal();
    }

    /** Starts the bound video, releasing any other view that is playing. */
    public void startVideo() {
        if (url == null || url.isEmpty()) {
            onStateError();
            return;
        }
        releaseAllVideos();
        currentJzvd = this;
        textureView = new TextureView(getContext());
        textureViewContainer.addView(textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        player = new SimpleExoPlayer.Builder(getContext()).build();
        player.setVideoTextureView(textureView);
        player.addListener(playerListener);
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
        onStatePreparing();
    }

    /** Pauses a playing video. */
    public void pause() {
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PREPARING) {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
            onStatePause();
        }
    }

    /** Resumes a paused video. */
    public void resume() {
        if (player != null && currentState == CURRENT_STATE_PAUSE) {
            player.setPlayWhenReady(true);
            onStatePlaying();
        }
    }

    public long getCurrentPositionWhenPlaying() {
        return player != null ? player.getCurrentPosition() : 0L;
    }

    public long getDuration() {
        return player != null && player.getDuration() > 0 ? player.getDuration() : 0L;
    }

    /** Stops playback, frees the player and shows the view as before starting. */
    public void reset() {
        if (player != null) {
            player.removeListener(playerListener);
            player.release();
            player = null;
        }
        textureViewContainer.removeAllViews();
        textureView = null;
        onStateNormal();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A row scrolled out of a list stops its video.
        if (this == currentJzvd && screen == SCREEN_WINDOW_LIST) {
            releaseAllVideos();
        }
    }

    /** Releases the view that is playing, if any. */
    public static void releaseAllVideos() {
        Jzvd playing = currentJzvd;
        currentJzvd = null;
        pausedWithActivity = false;
        if (playing != null) {
            playing.reset();
        }
    }

    /** With the activity's onPause: pauses the view that is playing. */
    public static void goOnPlayOnPause() {
        Jzvd playing = currentJzvd;
        if (playing != null && (playing.currentState == CURRENT_STATE_PLAYING
                || playing.currentState == CURRENT_STATE_PREPARING)) {
            playing.pause();
            pausedWithActivity = true;
        }
    }

    /** With the activity's onResume: resumes the view goOnPlayOnPause paused. */
    public static void goOnPlayOnResume() {
        Jzvd playing = currentJzvd;
        if (playing != null && pausedWithActivity && playing.currentState == CURRENT_STATE_PAUSE) {
            playing.resume();
        }
        pausedWithActivity = false;
    }

    /** The view playing now, or null. */
    public static Jzvd getCurrentJzvd() {
        return currentJzvd;
    }

    protected void onStateNormal() {
        currentState = CURRENT_STATE_NORMAL;
    }

    protected void onStatePreparing() {
        currentState = CURRENT_STATE_PREPARING;
    }

    protected void onStatePlaying() {
        currentState = CURRENT_STATE_PLAYING;
    }

    protected void onStatePause() {
        currentState = CURRENT_STATE_PAUSE;
    }

    protected void onStateAutoComplete() {
        currentState = CURRENT_STATE_AUTO_COMPLETE;
    }

    protected void onStateError() {
        currentState = CURRENT_STATE_ERROR;
    }
}
