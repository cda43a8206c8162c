/*
 * Binds ContractsActivity's view fields to views in the given root by id, and clears them again on
 * unbind. Each lookup uses findRequiredViewAsType, which throws an exception naming the field when
 * the id is missing or the view has another type, so a layout change fails at bind time rather
 * than later. unbind must be called at most once: it drops the target first, so a second call
 * throws IllegalStateException.
 */
package com.client.ytkorean.netschool.ui.Contracts;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class ContractsActivity_ViewBinding implements Unbinder {
    private ContractsActivity target;

    @UiThread
    public ContractsActivity_ViewBinding(ContractsActivity target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
        target.mPermissible = Utils.findRequiredViewAsType(source, R.id.mPermissible, "field 'mPermissible'", TextView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.mNext = Utils.findRequiredViewAsType(source, R.id.mNext, "field 'mNext'", TextView.class);
        target.mClose = Utils.findRequiredViewAsType(source, R.id.mClose, "field 'mClose'", ImageView.class);
        target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", ShadowRelativeLayout.class);
        target.mLeft = Utils.findRequiredViewAsType(source, R.id.mLeft, "field 'mLeft'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContractsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated unbind hits the check above instead of
        // writing into the activity again.
        this.target = null;

        target.mTitle = null;
        target.mViewPager = null;
        target.mPermissible = null;
        target.rlBottom = null;
        target.mNext = null;
        target.mClose = null;
        target.rlAll = null;
        target.mLeft = null;
    }
}
