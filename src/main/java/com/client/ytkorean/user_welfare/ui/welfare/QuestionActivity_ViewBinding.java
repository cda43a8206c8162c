/*
 * Binds QuestionActivity's view fields by resource id and clears them again on unbind. The
 * one-argument constructor looks the views up in the window's decor view. unbind may be called
 * once, after which the fields are null.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.user_welfare.R;

/**
 * Provides unbinding functionality for {@link QuestionActivity}.
 */
public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    // Searches the whole window, so the layout must already be inflated or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.mAnim = Utils.findRequiredViewAsType(source, R.id.mAnim, "field 'mAnim'", ImageView.class);
    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.mQuestion, "field 'mQuestion'", RecyclerView.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.mNext, "field 'mNext'", TextView.class);
    target.mOptions = Utils.findRequiredViewAsType(source, R.id.mOptions, "field 'mOptions'", RecyclerView.class);
    target.rlOption = Utils.findRequiredViewAsType(source, R.id.rlOption, "field 'rlOption'", RelativeLayout.class);
    target.mMult = Utils.findRequiredViewAsType(source, R.id.mMult, "field 'mMult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means a later unbind sees the cleared state.
    this.target = null;

    target.mAnim = null;
    target.mQuestion = null;
    target.mNext = null;
    target.mOptions = null;
    target.rlOption = null;
    target.mMult = null;
  }
}
