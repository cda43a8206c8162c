/*
 * Connects CourseCenterFragment's @BindView fields to the views of its inflated layout and
 * releases them again. The constructor looks each view up in the source view by id, checks its
 * type and stores it in the matching field; unbind clears the same fields and the stored target,
 * and a second unbind throws. Once unbound, the fragment's fields are null, which is why its
 * delayed refresh and setAgreementText check for null before use.
 */
package com.client.ytkorean.netschool.ui.center.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.netschool.R;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CourseCenterFragment_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null afterwards marks the bindings as cleared.
   */
  private CourseCenterFragment target;

  @UiThread
  public CourseCenterFragment_ViewBinding(CourseCenterFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given id and type; a missing or mismatched
    // view throws, and the quoted field name is used in that error.
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tip_1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_1, "field 'tv_tip_1'", TextView.class);
    target.tv_tip_2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_2, "field 'tv_tip_2'", TextView.class);
    target.tv_interest_course_tip_1 = Utils.findRequiredViewAsType(source, R.id.tv_interest_course_tip_1, "field 'tv_interest_course_tip_1'", TextView.class);
    target.tv_interest_course_tip_2 = Utils.findRequiredViewAsType(source, R.id.tv_interest_course_tip_2, "field 'tv_interest_course_tip_2'", TextView.class);
    target.tv_interest_course_en_tip_1 = Utils.findRequiredViewAsType(source, R.id.tv_interest_course_en_tip_1, "field 'tv_interest_course_en_tip_1'", TextView.class);
    target.tv_interest_course_en_tip_2 = Utils.findRequiredViewAsType(source, R.id.tv_interest_course_en_tip_2, "field 'tv_interest_course_en_tip_2'", TextView.class);
    target.tv_open_course_tip_1 = Utils.findRequiredViewAsType(source, R.id.tv_open_course_tip_1, "field 'tv_open_course_tip_1'", TextView.class);
    target.tv_open_course_tip_2 = Utils.findRequiredViewAsType(source, R.id.tv_open_course_tip_2, "field 'tv_open_course_tip_2'", TextView.class);
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", NestedRecyclerView.class);
    target.rl_interest_course = Utils.findRequiredViewAsType(source, R.id.rl_interest_course, "field 'rl_interest_course'", RelativeLayout.class);
    target.rv_interest_course_tab = Utils.findRequiredViewAsType(source, R.id.rv_interest_course_tab, "field 'rv_interest_course_tab'", RecyclerView.class);
    target.rv_interest_course = Utils.findRequiredViewAsType(source, R.id.rv_interest_course, "field 'rv_interest_course'", RecyclerView.class);
    target.rl_interest_course_en = Utils.findRequiredViewAsType(source, R.id.rl_interest_course_en, "field 'rl_interest_course_en'", RelativeLayout.class);
    target.rv_interest_course_en_tab = Utils.findRequiredViewAsType(source, R.id.rv_interest_course_en_tab, "field 'rv_interest_course_en_tab'", RecyclerView.class);
    target.rv_interest_course_en = Utils.findRequiredViewAsType(source, R.id.rv_interest_course_en, "field 'rv_interest_course_en'", RecyclerView.class);
    target.rl_open_course = Utils.findRequiredViewAsType(source, R.id.rl_open_course, "field 'rl_open_course'", RelativeLayout.class);
    target.rv_open_course_tab = Utils.findRequiredViewAsType(source, R.id.rv_open_course_tab, "field 'rv_open_course_tab'", RecyclerView.class);
    target.rv_open_course = Utils.findRequiredViewAsType(source, R.id.rv_open_course, "field 'rv_open_course'", RecyclerView.class);
    // sv_root is the view the pull-to-refresh check in initPtr tests for scrolling up, so it must
    // be bound before any pull can start.
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", ScrollView.class);
    target.bt_agreement = Utils.findRequiredViewAsType(source, R.id.bt_agreement, "field 'bt_agreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCenterFragment target = this.target;
    // A second unbind fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first so a repeated unbind is detected by the check above.
    this.target = null;

    // Each bound field is cleared so the fragment holds no views after its layout is destroyed.
    target.mPtrClassicFrameLayout = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_tip_1 = null;
    target.tv_tip_2 = null;
    target.tv_interest_course_tip_1 = null;
    target.tv_interest_course_tip_2 = null;
    target.tv_interest_course_en_tip_1 = null;
    target.tv_interest_course_en_tip_2 = null;
    target.tv_open_course_tip_1 = null;
    target.tv_open_course_tip_2 = null;
    target.rv_recommend = null;
    target.rl_interest_course = null;
    target.rv_interest_course_tab = null;
    target.rv_interest_course = null;
    target.rl_interest_course_en = null;
    target.rv_interest_course_en_tab = null;
    target.rv_interest_course_en = null;
    target.rl_open_course = null;
    target.rv_open_course_tab = null;
    target.rv_open_course = null;
    target.sv_root = null;
    target.bt_agreement = null;
  }
}
