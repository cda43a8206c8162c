/*
 * ButterKnife binding that assigns the required video_player view to PlayVideoActivity's player
 * field and nulls that field on unbind.
 */
package com.client.ytkorean.netschool.ui.center.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.videoview.MyJzvdStd;
import com.client.ytkorean.netschool.R;

public class PlayVideoActivity_ViewBinding implements Unbinder {
    private PlayVideoActivity target;

    @UiThread
    public PlayVideoActivity_ViewBinding(PlayVideoActivity target, View source) {
        this.target = target;

        // Throws if video_player is missing from the layout or is not a MyJzvdStd.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", MyJzvdStd.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayVideoActivity target = this.target;
        // A repeated unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoPlayer = null;
    }
}
