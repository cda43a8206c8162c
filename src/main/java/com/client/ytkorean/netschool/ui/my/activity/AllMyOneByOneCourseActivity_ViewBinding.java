/*
 * Binds AllMyOneByOneCourseActivity's view fields to the views in a layout. The constructor looks
 * up seven views in source by id and writes them into the activity's package-private fields, and
 * unbind sets them back to null. Each lookup throws if its id is missing from the layout, and the
 * typed lookups also throw when the view has a different class. So a layout lacking any of these
 * ids fails at bind time.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AllMyOneByOneCourseActivity_ViewBinding implements Unbinder {
  private AllMyOneByOneCourseActivity target;

  @UiThread
  public AllMyOneByOneCourseActivity_ViewBinding(AllMyOneByOneCourseActivity target,
      View source) {
    this.target = target;

    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.rv_my_class = Utils.findRequiredViewAsType(source, R.id.rv_my_class, "field 'rv_my_class'", RecyclerView.class);
    target.rv_course_expired = Utils.findRequiredViewAsType(source, R.id.rv_course_expired, "field 'rv_course_expired'", RecyclerView.class);
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", ScrollView.class);
    target.ll_course_expired = Utils.findRequiredViewAsType(source, R.id.ll_course_expired, "field 'll_course_expired'", LinearLayout.class);
    // v_empty is declared as a plain View, so the untyped lookup is used and any view class is
    // accepted.
    target.v_empty = Utils.findRequiredView(source, R.id.v_empty, "field 'v_empty'");
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllMyOneByOneCourseActivity target = this.target;
    // Calling unbind twice throws, because the reference is cleared on the first call.
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

    // The binder releases the activity before nulling its fields.
    this.target = null;

    target.mPtrClassicFrameLayout = null;
    target.rv_my_class = null;
    target.rv_course_expired = null;
    target.sv_root = null;
    target.ll_course_expired = null;
    target.v_empty = null;
    target.iv_icon = null;
  }
}
