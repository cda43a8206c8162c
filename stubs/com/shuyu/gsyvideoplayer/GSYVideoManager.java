// Stands in for GSYVideoPlayer's GSYVideoManager: the one-player-at-a-time manager whose static
// calls pause, resume, release the current player and take it out of full screen. It does no
// decoding itself: a player (e.g. the app's video view) registers with
// GSYVideoManager.instance().setListener(...) and the static calls are passed on to it; with no
// player registered they do nothing (backFromWindowFull answers false).
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYMediaPlayerListener listener;

    private GSYVideoManager() {
    }

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    /** Takes the current player out of full screen; true when it was full screen (the back press is used up). */
    public static boolean backFromWindowFull(Context context) {
        GSYMediaPlayerListener current = INSTANCE.listener;
        return current != null && current.onBackFullscreen();
    }

    public static void onPause() {
        if (INSTANCE.listener != null) {
            INSTANCE.listener.onVideoPause();
        }
    }

    public static void onResume(boolean seek) {
        if (INSTANCE.listener != null) {
            INSTANCE.listener.onVideoResume(seek);
        }
    }

    public static void releaseAllVideos() {
        GSYMediaPlayerListener current = INSTANCE.listener;
        INSTANCE.listener = null;
        if (current != null) {
            current.onCompletion();
        }
    }
}
