/*
 * Binds ReceiveDataActivity's widget fields for ButterKnife. The constructor looks up each widget
 * in the source view and casts it to the field's declared type, and unbind later nulls them all.
 * The constructor must run before the activity's code touches those fields, and unbind may run
 * only once. Each lookup carries a label naming its field, so a missing or wrongly typed view
 * fails with a message pointing at that field.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.widgets.avatarview.DiscussionAvatarView;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class ReceiveDataActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are bound. unbind clears it, and that is how a second unbind is
   * detected.
   */
  private ReceiveDataActivity target;

  /**
   * source is the root to search. Its layout must contain every id looked up here, because each
   * lookup is required.
   */
  @UiThread
  public ReceiveDataActivity_ViewBinding(ReceiveDataActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.mCl1 = Utils.findRequiredViewAsType(source, R.id.mCl1, "field 'mCl1'", TextView.class);
    target.mCl2 = Utils.findRequiredViewAsType(source, R.id.mCl2, "field 'mCl2'", TextView.class);
    target.mCl3 = Utils.findRequiredViewAsType(source, R.id.mCl3, "field 'mCl3'", TextView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.mScore, "field 'mScore'", TextView.class);
    target.mCl4 = Utils.findRequiredViewAsType(source, R.id.mCl4, "field 'mCl4'", ImageView.class);
    target.mCl5 = Utils.findRequiredViewAsType(source, R.id.mCl5, "field 'mCl5'", TextView.class);
    target.mRl1 = Utils.findRequiredViewAsType(source, R.id.mRl1, "field 'mRl1'", ShadowRelativeLayout.class);
    target.mCl6 = Utils.findRequiredViewAsType(source, R.id.mCl6, "field 'mCl6'", ImageView.class);
    // mRecycleView must be bound before setupRecyclerView runs, because that method sets its
    // layout manager and adapter.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mRl2 = Utils.findRequiredViewAsType(source, R.id.mRl2, "field 'mRl2'", ShadowRelativeLayout.class);
    // head_container must be a DiscussionAvatarView in the layout, or the typed lookup fails.
    target.headContainer = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'headContainer'", DiscussionAvatarView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.mText, "field 'mText'", TextView.class);
    target.rlLine = Utils.findRequiredViewAsType(source, R.id.rl_line, "field 'rlLine'", RelativeLayout.class);
    target.mCl7 = Utils.findRequiredViewAsType(source, R.id.mCl7, "field 'mCl7'", TextView.class);
    // mGet is the FrameLayout that initView gives the claim click handler.
    target.mGet = Utils.findRequiredViewAsType(source, R.id.mGet, "field 'mGet'", FrameLayout.class);
    target.mPeople = Utils.findRequiredViewAsType(source, R.id.mPeople, "field 'mPeople'", TextView.class);
    // These are the three countdown fields that handleMes writes once a second.
    target.mHour = Utils.findRequiredViewAsType(source, R.id.mHour, "field 'mHour'", TextView.class);
    target.mMin = Utils.findRequiredViewAsType(source, R.id.mMin, "field 'mMin'", TextView.class);
    target.mSecond = Utils.findRequiredViewAsType(source, R.id.mSecond, "field 'mSecond'", TextView.class);
  }

  /**
   * Call it at most once; overrides must call through, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReceiveDataActivity target = this.target;
    // A second call finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, so any later use of them
    // throws NullPointerException.
    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.headAll = null;
    target.mCl1 = null;
    target.mCl2 = null;
    target.mCl3 = null;
    target.mScore = null;
    target.mCl4 = null;
    target.mCl5 = null;
    target.mRl1 = null;
    target.mCl6 = null;
    target.mRecycleView = null;
    target.mRl2 = null;
    target.headContainer = null;
    target.mText = null;
    target.rlLine = null;
    target.mCl7 = null;
    target.mGet = null;
    target.mPeople = null;
    target.mHour = null;
    target.mMin = null;
    target.mSecond = null;
  }
}
