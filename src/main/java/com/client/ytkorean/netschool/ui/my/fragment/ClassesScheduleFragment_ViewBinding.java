/*
 * Binds the schedule fragment's twelve view fields to views looked up by id in its inflated
 * layout, following Butter Knife's Unbinder contract. The constructor fills the fields, and unbind
 * clears them and releases the fragment.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.widget.indicatorseekbar.IndicatorSeekBar;
import com.client.ytkorean.netschool.widget.indicatorseekbar.IndicatorStayLayout;

public class ClassesScheduleFragment_ViewBinding implements Unbinder {
  private ClassesScheduleFragment target;

  @UiThread
  public ClassesScheduleFragment_ViewBinding(ClassesScheduleFragment target, View source) {
    this.target = target;

    target.rv_course = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rv_course'", NestedRecyclerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", IndicatorSeekBar.class);
    target.rl_class_introduce = Utils.findRequiredViewAsType(source, R.id.rl_class_introduce, "field 'rl_class_introduce'", RelativeLayout.class);
    target.ll_class_unit = Utils.findRequiredViewAsType(source, R.id.ll_class_unit, "field 'll_class_unit'", LinearLayout.class);
    target.tv_unit_pos = Utils.findRequiredViewAsType(source, R.id.tv_unit_pos, "field 'tv_unit_pos'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_lessens_count = Utils.findRequiredViewAsType(source, R.id.tv_lessens_count, "field 'tv_lessens_count'", TextView.class);
    target.bt_scroll = Utils.findRequiredViewAsType(source, R.id.bt_scroll, "field 'bt_scroll'", TextView.class);
    target.iv_zhankai = Utils.findRequiredViewAsType(source, R.id.iv_zhankai, "field 'iv_zhankai'", ImageView.class);
    // Bound as a plain View, so no type cast is checked.
    target.v_indicator_bg = Utils.findRequiredView(source, R.id.v_indicator_bg, "field 'v_indicator_bg'");
    target.indicator_container = Utils.findRequiredViewAsType(source, R.id.indicator_container, "field 'indicator_container'", IndicatorStayLayout.class);
    // The field name ivIcon differs from its id, iv_icon.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassesScheduleFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the target first, so this binding no longer holds the fragment.
    this.target = null;

    // After this, fragment code that touches these fields sees null.
    target.rv_course = null;
    target.indicator = null;
    target.rl_class_introduce = null;
    target.ll_class_unit = null;
    target.tv_unit_pos = null;
    target.tv_unit = null;
    target.tv_lessens_count = null;
    target.bt_scroll = null;
    target.iv_zhankai = null;
    target.v_indicator_bg = null;
    target.indicator_container = null;
    target.ivIcon = null;
  }
}
