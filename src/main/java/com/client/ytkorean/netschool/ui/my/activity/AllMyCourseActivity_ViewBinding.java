/*
 * Binds AllMyCourseActivity's view fields to the views in a layout. The constructor looks up five
 * views in source by id and writes them into the activity's package-private fields. unbind clears
 * them again along with its own reference. Utils.findRequiredViewAsType throws when an id is
 * missing or the view has a different type, so a layout without one of these ids fails at bind
 * time instead of later.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AllMyCourseActivity_ViewBinding implements Unbinder {
  private AllMyCourseActivity target;

  @UiThread
  public AllMyCourseActivity_ViewBinding(AllMyCourseActivity target, View source) {
    this.target = target;

    // The quoted field names are used only in the error message when a lookup fails.
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.rv_my_class = Utils.findRequiredViewAsType(source, R.id.rv_my_class, "field 'rv_my_class'", RecyclerView.class);
    target.rv_course_expired = Utils.findRequiredViewAsType(source, R.id.rv_course_expired, "field 'rv_course_expired'", RecyclerView.class);
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", ScrollView.class);
    target.ll_course_expired = Utils.findRequiredViewAsType(source, R.id.ll_course_expired, "field 'll_course_expired'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllMyCourseActivity target = this.target;
    // A second unbind call throws, because the reference is cleared the first time.
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

    // The reference is dropped before the fields are nulled, so the binder itself no longer holds
    // the activity.
    this.target = null;

    target.mPtrClassicFrameLayout = null;
    target.rv_my_class = null;
    target.rv_course_expired = null;
    target.sv_root = null;
    target.ll_course_expired = null;
  }
}
