/*
 * Connects AllCourseSubFragment's view fields to the views in its layout and clears them again.
 * The constructor looks up each id in the source view and casts it to the field's type. unbind
 * sets every field back to null, so later code such as the fragment's delayed auto refresh sees
 * the views as gone.
 */
package com.client.ytkorean.netschool.ui.center.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AllCourseSubFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields were filled; unbind sets it to null to mark the binding as released.
     */
    private AllCourseSubFragment target;

    @UiThread
    public AllCourseSubFragment_ViewBinding(AllCourseSubFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or its view has a
        // different type, so the layout must contain all eleven ids.
        target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
        target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", ScrollView.class);
        target.rv_course_all_1 = Utils.findRequiredViewAsType(source, R.id.rv_course_all_1, "field 'rv_course_all_1'", RecyclerView.class);
        target.rv_course_all_2 = Utils.findRequiredViewAsType(source, R.id.rv_course_all_2, "field 'rv_course_all_2'", RecyclerView.class);
        target.rv_course_all_3 = Utils.findRequiredViewAsType(source, R.id.rv_course_all_3, "field 'rv_course_all_3'", RecyclerView.class);
        target.rl_course_all_1 = Utils.findRequiredViewAsType(source, R.id.rl_course_all_1, "field 'rl_course_all_1'", RelativeLayout.class);
        target.rl_course_all_2 = Utils.findRequiredViewAsType(source, R.id.rl_course_all_2, "field 'rl_course_all_2'", RelativeLayout.class);
        target.rl_course_all_3 = Utils.findRequiredViewAsType(source, R.id.rl_course_all_3, "field 'rl_course_all_3'", RelativeLayout.class);
        target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
        target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
        target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AllCourseSubFragment target = this.target;
        // A second unbind call throws instead of silently passing, because the first call already
        // cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPtrClassicFrameLayout = null;
        target.sv_root = null;
        target.rv_course_all_1 = null;
        target.rv_course_all_2 = null;
        target.rv_course_all_3 = null;
        target.rl_course_all_1 = null;
        target.rl_course_all_2 = null;
        target.rl_course_all_3 = null;
        target.tv_1 = null;
        target.tv_2 = null;
        target.tv_3 = null;
    }
}
