// Stands in for GSYVideoPlayer's GSYMediaPlayerListener, reduced to what GSYVideoManager's static
// calls need from the player currently registered with it: pause, resume, release (onCompletion)
// and leaving full screen (returns whether it was full screen).
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    void onVideoPause();

    void onVideoResume(boolean seek);

    void onCompletion();

    boolean onBackFullscreen();
}
