/*
 * Connects NetSchoolFeedBackActivity's view fields to views found inside a source view, using
 * ButterKnife's Utils, and routes clicks on the back icon to target.onViewClicked(). The
 * constructor does every lookup and throws if a required id is missing or has the wrong type.
 * unbind reverses this by nulling the fields and detaching the click listener, and it can run only
 * once per binding.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class NetSchoolFeedBackActivity_ViewBinding implements Unbinder {
  private NetSchoolFeedBackActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view after the target's fields
   * have been cleared.
   */
  private View viewIvLeft;

  @UiThread
  public NetSchoolFeedBackActivity_ViewBinding(final NetSchoolFeedBackActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.head_container = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'head_container'", RelativeLayout.class);
    target.webFeedback = Utils.findRequiredViewAsType(source, R.id.web_feedback, "field 'webFeedback'", WebView.class);
    target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetSchoolFeedBackActivity target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.head_container = null;
    target.webFeedback = null;
    target.ptrframe = null;

    // The anonymous listener captured the final target parameter, so removing it also drops that
    // listener's reference to the activity.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
