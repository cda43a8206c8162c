package com.client.ytkorean.library_base.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The course video player: ExoPlayer in a StyledPlayerView (play / pause, seek bar, times) with a
 * top bar holding a back button and the title. It plays one URL at a time, sending the headers
 * given with setMapHeadData, and can start at a position (setSeekOnStart). While it plays it is
 * the player GSYVideoManager's static calls act on (pause and resume with the activity, release,
 * leave full screen). Full screen lays the player over the whole window in landscape.
 */
public class NormalGSYVideoPlayer extends FrameLayout implements GSYMediaPlayerListener {

    /** The player's content; moved to the window's decor view in full screen. */
    private final FrameLayout playerLayout;
    private final StyledPlayerView playerView;
    private final ImageView backButton;
    private final TextView titleTextView;

    private SimpleExoPlayer player;
    private String url;
    private boolean cacheWithPlay;
    private final Map<String, String> headers = new HashMap<>();
    private long seekOnStart;
    /** Set when onVideoPause stopped a playback that onVideoResume should carry on. */
    private boolean pausedByCall;
    private boolean fullScreen;
    private int orientationBeforeFullScreen = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public NormalGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public NormalGSYVideoPlayer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        playerLayout = new FrameLayout(context);
        playerLayout.setBackgroundColor(Color.BLACK);
        addView(playerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        playerView = new StyledPlayerView(context);
        playerView.setShowBuffering(StyledPlayerView.SHOW_BUFFERING_WHEN_PLAYING);
        playerLayout.addView(playerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int padding = dp(10);
        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setPadding(padding, padding, padding, padding);
        backButton = new ImageView(context);
        backButton.setImageResource(R.drawable.ic_back);
        backButton.setVisibility(GONE);
        topBar.addView(backButton, new LinearLayout.LayoutParams(dp(28), dp(28)));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleTextView.setSingleLine(true);
        titleTextView.setPadding(padding, 0, 0, 0);
        topBar.addView(titleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        playerLayout.addView(topBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /** The video to play next and its title; cacheWithPlay streams it through the app's cache proxy. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.cacheWithPlay = cacheWithPlay;
        titleTextView.setText(title);
        return url != null && !url.isEmpty();
    }

    /** HTTP headers sent with every request for the video (e.g. Referer). */
    public void setMapHeadData(Map<String, String> headData) {
        headers.clear();
        if (headData != null) {
            headers.putAll(headData);
        }
    }

    /** Position (ms) the next startPlayLogic starts at; used once. */
    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = Math.max(0L, seekOnStart);
    }

    /** Plays the video given to setUp from the start position, replacing what played before. */
    public void startPlayLogic() {
        if (url == null || url.isEmpty()) {
            return;
        }
        releasePlayer();
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
                .setDefaultRequestProperties(headers);
        MediaSource source = new DefaultMediaSourceFactory(new DefaultDataSourceFactory(getContext(), http))
                .createMediaSource(MediaItem.fromUri(playUrl()));
        player = new SimpleExoPlayer.Builder(getContext()).build();
        playerView.setPlayer(player);
        player.setMediaSource(source, seekOnStart);
        seekOnStart = 0L;
        pausedByCall = false;
        player.prepare();
        player.setPlayWhenReady(true);
        setKeepScreenOn(true);
        GSYVideoManager.instance().setListener(this);
    }

    private String playUrl() {
        if (cacheWithPlay && BaseApplication.getInstance() != null) {
            HttpProxyCacheServer proxy = BaseApplication.getInstance().getProxy();
            String proxied = proxy != null ? proxy.getProxyUrl(url) : null;
            if (proxied != null) {
                return proxied;
            }
        }
        return url;
    }

    /** The video's length in ms; 0 until it is known. */
    public long getDuration() {
        if (player == null) {
            return 0L;
        }
        long duration = player.getDuration();
        return duration == C.TIME_UNSET ? 0L : duration;
    }

    /** Where playback is, in ms; 0 with nothing loaded. */
    public long getCurrentPositionWhenPlaying() {
        return player != null ? player.getCurrentPosition() : 0L;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    /** Shows (true) or hides the controller's full-screen button; a tap on it toggles full screen. */
    public void setFullScreenButtonEnabled(boolean enabled) {
        playerView.setControllerOnFullScreenModeChangedListener(enabled ? isFullScreen -> {
            if (isFullScreen) {
                startWindowFullscreen();
            } else {
                exitWindowFullscreen();
            }
        } : null);
    }

    /** Pauses; onVideoResume() carries on a playback paused here. */
    @Override
    public void onVideoPause() {
        if (player != null && player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
            pausedByCall = true;
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /** Carries on a playback that onVideoPause paused; one the user paused stays paused. */
    @Override
    public void onVideoResume(boolean seek) {
        if (player != null && pausedByCall) {
            pausedByCall = false;
            player.setPlayWhenReady(true);
        }
    }

    /** Released by GSYVideoManager.releaseAllVideos(): stops and frees the player. */
    @Override
    public void onCompletion() {
        if (fullScreen) {
            exitWindowFullscreen();
        }
        releasePlayer();
    }

    /** Leaves full screen; true when it was in full screen. */
    @Override
    public boolean onBackFullscreen() {
        if (!fullScreen) {
            return false;
        }
        exitWindowFullscreen();
        return true;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Lays the player over the whole window, landscape, without system bars. */
    public void startWindowFullscreen() {
        Activity activity = findActivity(getContext());
        if (fullScreen || activity == null) {
            return;
        }
        fullScreen = true;
        orientationBeforeFullScreen = activity.getRequestedOrientation();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        removeView(playerLayout);
        decor.addView(playerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /** Puts the player back in this view, in the orientation it had before. */
    public void exitWindowFullscreen() {
        Activity activity = findActivity(getContext());
        if (!fullScreen) {
            return;
        }
        fullScreen = false;
        ViewGroup parent = (ViewGroup) playerLayout.getParent();
        if (parent != null) {
            parent.removeView(playerLayout);
            if (activity != null) {
                parent.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
        addView(playerLayout, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (activity != null) {
            activity.setRequestedOrientation(orientationBeforeFullScreen);
        }
    }

    private void releasePlayer() {
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setListener(null);
        }
        if (player != null) {
            playerView.setPlayer(null);
            player.release();
            player = null;
        }
        pausedByCall = false;
        setKeepScreenOn(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (fullScreen) {
            exitWindowFullscreen();
        }
        releasePlayer();
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
