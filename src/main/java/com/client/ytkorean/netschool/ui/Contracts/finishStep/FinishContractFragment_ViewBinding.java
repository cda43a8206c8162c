/*
 * Finds the RecyclerView by id and stores it in FinishContractFragment.mRecycleView, failing at
 * once if it is absent or of another type. unbind nulls the field again.
 */
package com.client.ytkorean.netschool.ui.Contracts.finishStep;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

public class FinishContractFragment_ViewBinding implements Unbinder {
  private FinishContractFragment target;

  @UiThread
  public FinishContractFragment_ViewBinding(FinishContractFragment target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishContractFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
  }
}
