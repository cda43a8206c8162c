/*
 * Butter Knife binding that assigns the fragment's RecyclerView from R.id.mRecycleView and clears
 * it on unbind.
 */
package com.client.ytkorean.netschool.ui.Contracts.oneStep;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

public class OneStepFragment_ViewBinding implements Unbinder {
  private OneStepFragment target;

  @UiThread
  public OneStepFragment_ViewBinding(OneStepFragment target, View source) {
    this.target = target;

    // This throws if the layout lacks the ID or the view is not a RecyclerView.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneStepFragment target = this.target;
    // A second unbind() throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
  }
}
