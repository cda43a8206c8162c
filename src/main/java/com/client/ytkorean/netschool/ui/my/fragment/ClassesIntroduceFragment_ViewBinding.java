/*
 * Connects ClassesIntroduceFragment to its layout through ButterKnife. The constructor looks up
 * the required RecyclerView by id and stores it in the fragment, and unbind sets that field back
 * to null.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

public class ClassesIntroduceFragment_ViewBinding implements Unbinder {
  private ClassesIntroduceFragment target;

  @UiThread
  public ClassesIntroduceFragment_ViewBinding(ClassesIntroduceFragment target, View source) {
    this.target = target;

    target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassesIntroduceFragment target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_image = null;
  }
}
