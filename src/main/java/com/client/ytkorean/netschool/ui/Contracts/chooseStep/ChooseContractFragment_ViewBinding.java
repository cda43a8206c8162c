/*
 * Looks up the four views of ChooseContractFragment by id and stores them in its package-visible
 * fields. unbind clears those fields again so the fragment no longer holds the views.
 */
package com.client.ytkorean.netschool.ui.Contracts.chooseStep;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

public class ChooseContractFragment_ViewBinding implements Unbinder {
  private ChooseContractFragment target;

  @UiThread
  public ChooseContractFragment_ViewBinding(ChooseContractFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mCl = Utils.findRequiredViewAsType(source, R.id.mCl, "field 'mCl'", TextView.class);
    target.mAudio = Utils.findRequiredViewAsType(source, R.id.mAudio, "field 'mAudio'", RadioButton.class);
    target.mYoung = Utils.findRequiredViewAsType(source, R.id.mYoung, "field 'mYoung'", RadioButton.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.mGroup, "field 'mGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseContractFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCl = null;
    target.mAudio = null;
    target.mYoung = null;
    target.mGroup = null;
  }
}
