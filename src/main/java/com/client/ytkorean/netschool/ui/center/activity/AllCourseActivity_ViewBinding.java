/*
 * ButterKnife binding for AllCourseActivity. The constructor looks up four views in the given root
 * and stores them in the activity's fields, and unbind clears them. findRequiredViewAsType throws
 * when a view id is missing or has the wrong type, and the message names the field.
 */
package com.client.ytkorean.netschool.ui.center.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;

public class AllCourseActivity_ViewBinding implements Unbinder {
    private AllCourseActivity target;

    @UiThread
    public AllCourseActivity_ViewBinding(AllCourseActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CustomSlidingTabLayout.class);
        target.mVpBottom = Utils.findRequiredViewAsType(source, R.id.vp_bottom, "field 'mVpBottom'", CustomViewPager.class);
        target.videoRootViewFl = Utils.findRequiredViewAsType(source, R.id.video_root_fl, "field 'videoRootViewFl'", FrameLayout.class);
        target.fullScreen = Utils.findRequiredViewAsType(source, R.id.video_full_screen, "field 'fullScreen'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllCourseActivity target = this.target;
        // A second unbind call fails here, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to the bound views.
        target.mTabLayout = null;
        target.mVpBottom = null;
        target.videoRootViewFl = null;
        target.fullScreen = null;
    }
}
