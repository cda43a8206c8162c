/*
 * Looks up the 23 views a ClassesCourseActivity screen needs inside a given root view, stores each
 * in the matching field of that activity, and later clears them again. The constructor does every
 * lookup at once and keeps a reference to the activity. unbind drops that reference and sets each
 * of those fields back to null. The calls must come in that order, and unbind can run only once: a
 * second call finds no activity and throws.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.netschool.R;

/**
 * Implements the Butterknife Unbinder contract, so the binding object is kept and unbind is called
 * when the views should be released.
 */
public class ClassesCourseActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields were filled. It is set in the constructor and nulled by unbind,
     * and that null also marks the bindings as already cleared.
     */
    private ClassesCourseActivity target;

    /**
     * Must run on the main thread. Each lookup below searches source by id and checks the view's
     * class. If an id is absent or the view has another type, the helper throws at once and puts
     * the quoted field description in the message, so a layout mismatch fails here rather than as
     * a later null pointer.
     */
    @UiThread
    public ClassesCourseActivity_ViewBinding(ClassesCourseActivity target, View source) {
        this.target = target;

        // The widget type in the layout must match the field type; for example, the video_player
        // view has to be a NormalGSYVideoPlayer or binding fails here.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", NormalGSYVideoPlayer.class);
        target.rl_video_bottom = Utils.findRequiredViewAsType(source, R.id.rl_video_bottom, "field 'rl_video_bottom'", RelativeLayout.class);
        target.rl_video_bottom_sign_up = Utils.findRequiredViewAsType(source, R.id.rl_video_bottom_sign_up, "field 'rl_video_bottom_sign_up'", LinearLayout.class);
        target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
        target.tv_video_title_sign_up = Utils.findRequiredViewAsType(source, R.id.tv_video_title_sign_up, "field 'tv_video_title_sign_up'", TextView.class);
        target.tv_lessens_index = Utils.findRequiredViewAsType(source, R.id.tv_lessens_index, "field 'tv_lessens_index'", TextView.class);
        target.tv_apply_count = Utils.findRequiredViewAsType(source, R.id.tv_apply_count, "field 'tv_apply_count'", TextView.class);
        target.tv_online_count = Utils.findRequiredViewAsType(source, R.id.tv_online_count, "field 'tv_online_count'", TextView.class);
        target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", CustomSlidingTabLayout.class);
        target.vp_classes = Utils.findRequiredViewAsType(source, R.id.vp_classes, "field 'vp_classes'", CustomViewPager.class);
        target.bt_feedback = Utils.findRequiredViewAsType(source, R.id.bt_feedback, "field 'bt_feedback'", LinearLayout.class);
        target.bt_collection = Utils.findRequiredViewAsType(source, R.id.bt_collection, "field 'bt_collection'", TextView.class);
        target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
        target.ll_audition = Utils.findRequiredViewAsType(source, R.id.ll_audition, "field 'll_audition'", LinearLayout.class);
        target.ll_tip_bottom = Utils.findRequiredViewAsType(source, R.id.ll_tip_bottom, "field 'll_tip_bottom'", FrameLayout.class);
        target.tv_classes_audition = Utils.findRequiredViewAsType(source, R.id.tv_classes_audition, "field 'tv_classes_audition'", TextView.class);
        target.tv_tip_record = Utils.findRequiredViewAsType(source, R.id.tv_tip_record, "field 'tv_tip_record'", TextView.class);
        target.bt_go_last = Utils.findRequiredViewAsType(source, R.id.bt_go_last, "field 'bt_go_last'", TextView.class);
        target.bt_hide = Utils.findRequiredViewAsType(source, R.id.bt_hide, "field 'bt_hide'", ImageView.class);
        target.tv_live_tip = Utils.findRequiredViewAsType(source, R.id.tv_live_tip, "field 'tv_live_tip'", TextView.class);
        target.bn_live = Utils.findRequiredViewAsType(source, R.id.bn_live, "field 'bn_live'", TextView.class);
        target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", ImageView.class);
        // Here the layout id bt_buy_now and the field name btBuyNow differ. The description string
        // names the field, so an error message points at btBuyNow.
        target.btBuyNow = Utils.findRequiredViewAsType(source, R.id.bt_buy_now, "field 'btBuyNow'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        ClassesCourseActivity target = this.target;
        // target is read and cleared before any field is touched, so a second call sees null and
        // throws instead of clearing the activity twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound field so the activity no longer holds the views; any activity code that
        // runs after this point must expect these fields to be null.
        target.videoPlayer = null;
        target.rl_video_bottom = null;
        target.rl_video_bottom_sign_up = null;
        target.tv_video_title = null;
        target.tv_video_title_sign_up = null;
        target.tv_lessens_index = null;
        target.tv_apply_count = null;
        target.tv_online_count = null;
        target.tab_layout = null;
        target.vp_classes = null;
        target.bt_feedback = null;
        target.bt_collection = null;
        target.ll_tip = null;
        target.ll_audition = null;
        target.ll_tip_bottom = null;
        target.tv_classes_audition = null;
        target.tv_tip_record = null;
        target.bt_go_last = null;
        target.bt_hide = null;
        target.tv_live_tip = null;
        target.bn_live = null;
        target.bt_back = null;
        target.btBuyNow = null;
    }
}
