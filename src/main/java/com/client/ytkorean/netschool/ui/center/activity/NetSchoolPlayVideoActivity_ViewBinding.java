/*
 * ButterKnife binding that looks up the required video_player_2 view, stores it as the activity's
 * player, and clears that field on unbind.
 */
package com.client.ytkorean.netschool.ui.center.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.videoview.MyJzvdStd;
import com.client.ytkorean.netschool.R;

public class NetSchoolPlayVideoActivity_ViewBinding implements Unbinder {
    private NetSchoolPlayVideoActivity target;

    @UiThread
    public NetSchoolPlayVideoActivity_ViewBinding(NetSchoolPlayVideoActivity target, View source) {
        this.target = target;

        // Throws if video_player_2 is absent or is not a MyJzvdStd.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player_2, "field 'videoPlayer'", MyJzvdStd.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NetSchoolPlayVideoActivity target = this.target;
        // Calling unbind twice throws, because the target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoPlayer = null;
    }
}
