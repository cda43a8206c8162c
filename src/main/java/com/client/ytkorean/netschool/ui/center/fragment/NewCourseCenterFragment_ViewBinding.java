/*
 * Connects NewCourseCenterFragment's view fields to views in the inflated layout by id, and clears
 * them again on unbind. Each lookup uses findRequiredViewAsType, which throws an exception naming
 * the field when a view is missing or has the wrong type, so the layout must contain every listed
 * id. After unbind the fragment's fields are null, which is why updateAgreementText and
 * isStickyTop check for null first.
 */
package com.client.ytkorean.netschool.ui.center.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.netschool.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class NewCourseCenterFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as cleared.
   */
  private NewCourseCenterFragment target;

  @UiThread
  public NewCourseCenterFragment_ViewBinding(NewCourseCenterFragment target, View source) {
    this.target = target;

    // The description string appears only in the error message when the lookup fails.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_2, "field 'tvTip2'", TextView.class);
    target.btGo = Utils.findRequiredViewAsType(source, R.id.bt_go, "field 'btGo'", TextView.class);
    target.llTopLeft = Utils.findRequiredViewAsType(source, R.id.ll_top_left, "field 'llTopLeft'", RelativeLayout.class);
    target.bt1v1Subscribe = Utils.findRequiredViewAsType(source, R.id.bt_1v1_subscribe, "field 'bt1v1Subscribe'", TextView.class);
    target.btAgreement = Utils.findRequiredViewAsType(source, R.id.bt_agreement, "field 'btAgreement'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.mTableLayout, "field 'mTableLayout'", CustomSlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
    target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
    target.iv_npc = Utils.findRequiredViewAsType(source, R.id.iv_npc, "field 'iv_npc'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCourseCenterFragment target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call sees the cleared state.
    this.target = null;

    // Each field set in the constructor is nulled here, so the fragment holds no view references
    // after unbind.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTip1 = null;
    target.tvTip2 = null;
    target.btGo = null;
    target.llTopLeft = null;
    target.bt1v1Subscribe = null;
    target.btAgreement = null;
    target.rlRoot = null;
    target.mTableLayout = null;
    target.mViewPager = null;
    target.mStickyNestedScrollLayout = null;
    target.iv_npc = null;
  }
}
