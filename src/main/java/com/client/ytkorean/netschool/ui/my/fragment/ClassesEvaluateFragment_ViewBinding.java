/*
 * Connects ClassesEvaluateFragment to its layout through ButterKnife. The constructor looks up
 * each view by id in the given root view and stores it in the fragment's package-private fields,
 * and unbind clears those fields again. The fragment's views can only be used between these two
 * calls.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ClassesEvaluateFragment_ViewBinding implements Unbinder {
  private ClassesEvaluateFragment target;

  @UiThread
  public ClassesEvaluateFragment_ViewBinding(ClassesEvaluateFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view has another type, so the
    // layout must contain all seven views with these types.
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", RoundedImageView.class);
    target.tv_domain = Utils.findRequiredViewAsType(source, R.id.tv_domain, "field 'tv_domain'", TextView.class);
    target.tv_learn_count = Utils.findRequiredViewAsType(source, R.id.tv_learn_count, "field 'tv_learn_count'", TextView.class);
    target.tv_course_praise = Utils.findRequiredViewAsType(source, R.id.tv_course_praise, "field 'tv_course_praise'", TextView.class);
    target.tv_teaching_assistant = Utils.findRequiredViewAsType(source, R.id.tv_teaching_assistant, "field 'tv_teaching_assistant'", TextView.class);
    target.rv_evaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rv_evaluate'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassesEvaluateFragment target = this.target;
    // Clearing target here makes the binding usable only once, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which its delayed refresh runnable checks
    // for.
    target.mPtrClassicFrameLayout = null;
    target.iv_avatar = null;
    target.tv_domain = null;
    target.tv_learn_count = null;
    target.tv_course_praise = null;
    target.tv_teaching_assistant = null;
    target.rv_evaluate = null;
  }
}
