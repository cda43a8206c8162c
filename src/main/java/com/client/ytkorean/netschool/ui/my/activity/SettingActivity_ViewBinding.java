/*
 * Assigns SettingActivity's eight header and row views from a source view using ButterKnife's
 * Utils, then clears them in unbind. Each lookup throws if its id is missing or the view has a
 * different type, so the layout must contain all eight ids. No listeners are set here, because
 * SettingActivity registers its own clicks in initView. Each binding allows one unbind; a second
 * one throws.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // ivLeft is later used as the anchor for the logout popup, so this field must be assigned
    // before that row can be tapped.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.headContainer = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'headContainer'", RelativeLayout.class);
    target.btInfo = Utils.findRequiredViewAsType(source, R.id.bt_info, "field 'btInfo'", LinearLayout.class);
    target.usernameTitle = Utils.findRequiredViewAsType(source, R.id.usernameTitle, "field 'usernameTitle'", TextView.class);
    target.btRecordsOfConsumption = Utils.findRequiredViewAsType(source, R.id.bt_records_of_consumption, "field 'btRecordsOfConsumption'", LinearLayout.class);
    target.rlFeedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'rlFeedback'", LinearLayout.class);
    target.rlLogout = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'rlLogout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run, so the call throws
    // instead of nulling fields on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.headContainer = null;
    target.btInfo = null;
    target.usernameTitle = null;
    target.btRecordsOfConsumption = null;
    target.rlFeedback = null;
    target.rlLogout = null;
  }
}
