package com.client.ytkorean.library_base.widgets;

import android.app.Activity;
import android.content.Context;

/**
 * Sets a course page's NormalGSYVideoPlayer up: the controller's full-screen button toggles full
 * screen, and the player's back button leaves full screen, or else acts as the activity's back.
 */
public class VideoPlayerHelper {

    public void setup(NormalGSYVideoPlayer player, Context context) {
        player.setFullScreenButtonEnabled(true);
        player.getBackButton().setOnClickListener(v -> {
            if (player.onBackFullscreen()) {
                return;
            }
            Activity activity = NormalGSYVideoPlayer.findActivity(context);
            if (activity != null) {
                activity.onBackPressed();
            }
        });
    }
}
