/*
 * Assigns NetSchoolUserInfoActivity's four profile views from a source view using ButterKnife's
 * Utils, and clears them again in unbind. No click listeners are registered here, because the
 * activity wires its own clicks in initView.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class NetSchoolUserInfoActivity_ViewBinding implements Unbinder {
  private NetSchoolUserInfoActivity target;

  @UiThread
  public NetSchoolUserInfoActivity_ViewBinding(NetSchoolUserInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or if the view is not a RoundedImageView.
    target.usericon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'usericon'", RoundedImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetSchoolUserInfoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usericon = null;
    target.username = null;
    target.tv_sex = null;
    target.tv_phone = null;
  }
}
