/*
 * Butter Knife binding that looks up nine views in the inflated fragment layout by ID and assigns
 * them to the fragment's fields. unbind() sets those fields back to null.
 */
package com.client.ytkorean.netschool.ui.Contracts.inputStep;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

public class YoungInputInfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the bindings as already cleared.
   */
  private YoungInputInfoFragment target;

  @UiThread
  public YoungInputInfoFragment_ViewBinding(YoungInputInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or the view has a
    // different type. The quoted field name is used in that error message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.etIdCard, "field 'etIdCard'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etConnect = Utils.findRequiredViewAsType(source, R.id.etConnect, "field 'etConnect'", EditText.class);
    target.etAudioName = Utils.findRequiredViewAsType(source, R.id.etAudioName, "field 'etAudioName'", EditText.class);
    target.etAudioIdCard = Utils.findRequiredViewAsType(source, R.id.etAudioIdCard, "field 'etAudioIdCard'", EditText.class);
    target.etAudioAddress = Utils.findRequiredViewAsType(source, R.id.etAudioAddress, "field 'etAudioAddress'", EditText.class);
    target.etAudioPhone = Utils.findRequiredViewAsType(source, R.id.etAudioPhone, "field 'etAudioPhone'", EditText.class);
    // The view with ID rl_young is cast to LinearLayout, so the layout must declare it as that
    // type.
    target.rlYoung = Utils.findRequiredViewAsType(source, R.id.rl_young, "field 'rlYoung'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoungInputInfoFragment target = this.target;
    // A second unbind() call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the references stops the fragment from holding views after they are released.
    target.etName = null;
    target.etIdCard = null;
    target.etAddress = null;
    target.etConnect = null;
    target.etAudioName = null;
    target.etAudioIdCard = null;
    target.etAudioAddress = null;
    target.etAudioPhone = null;
    target.rlYoung = null;
  }
}
