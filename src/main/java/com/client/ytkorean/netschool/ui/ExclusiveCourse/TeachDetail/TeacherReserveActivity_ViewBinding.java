/*
 * Wires the views of TeacherReserveActivity's layout into the activity's fields and later clears
 * them, following ButterKnife's Unbinder contract. The constructor looks up each view by resource
 * ID under the given root view and assigns it directly to a field of the target. unbind() nulls
 * those same fields so the activity stops holding view references. The object keeps only the
 * target, and that reference also records whether binding is still active. It must be constructed
 * once with a view tree that contains every listed ID, and unbind() may be called only once
 * afterwards.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.netschool.R;
import com.makeramen.roundedimageview.RoundedImageView;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * Fields are written directly, so each bound field in TeacherReserveActivity must be non-private
 * and of a type compatible with the class passed here.
 */
public class TeacherReserveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards, which is how a second unbind() is
   * detected.
   */
  private TeacherReserveActivity target;

  /**
   * Must run on the UI thread; source is the root whose subtree holds all the IDs below, usually
   * the activity's decor view.
   */
  @UiThread
  public TeacherReserveActivity_ViewBinding(TeacherReserveActivity target, View source) {
    this.target = target;

    // Every lookup is required: ButterKnife's findRequiredViewAsType fails with an exception that
    // names the quoted field if the ID is missing or the view is of another class. The order of
    // these lines does not matter, since each one is independent.
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.mTopView, "field 'mTopView'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", RelativeLayout.class);
    target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.mClose, "field 'mClose'", ImageView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.mShare, "field 'mShare'", ImageView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.mIcon, "field 'mIcon'", RoundedImageView.class);
    target.mTeacherName = Utils.findRequiredViewAsType(source, R.id.mTeacherName, "field 'mTeacherName'", TextView.class);
    target.mTagView = Utils.findRequiredViewAsType(source, R.id.mTagView, "field 'mTagView'", RecyclerView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.mDesc, "field 'mDesc'", TextView.class);
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.mVideo, "field 'mVideo'", TextView.class);
    target.mTeacher = Utils.findRequiredViewAsType(source, R.id.mTeacher, "field 'mTeacher'", ShadowRelativeLayout.class);
    target.mCl1 = Utils.findRequiredViewAsType(source, R.id.mCl1, "field 'mCl1'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.mStatus, "field 'mStatus'", LinearLayout.class);
    target.mWeekView = Utils.findRequiredViewAsType(source, R.id.mWeekView, "field 'mWeekView'", RecyclerView.class);
    target.mLastWeek = Utils.findRequiredViewAsType(source, R.id.mLastWeek, "field 'mLastWeek'", TextView.class);
    target.mNextWeek = Utils.findRequiredViewAsType(source, R.id.mNextWeek, "field 'mNextWeek'", TextView.class);
    target.mHourRecycle = Utils.findRequiredViewAsType(source, R.id.mHourRecycle, "field 'mHourRecycle'", RecyclerView.class);
    target.mTimeRecycle = Utils.findRequiredViewAsType(source, R.id.mTimeRecycle, "field 'mTimeRecycle'", RecyclerView.class);
    target.mClear = Utils.findRequiredViewAsType(source, R.id.mClear, "field 'mClear'", TextView.class);
    target.mToday = Utils.findRequiredViewAsType(source, R.id.mToday, "field 'mToday'", TextView.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.mSubmit, "field 'mSubmit'", TextView.class);
    target.mCurrentDayText = Utils.findRequiredViewAsType(source, R.id.mCurrentDayText, "field 'mCurrentDayText'", TextView.class);
    target.rlRecycleview = Utils.findRequiredViewAsType(source, R.id.rl_recycleview, "field 'rlRecycleview'", LinearLayout.class);
    target.rlRecycle = Utils.findRequiredViewAsType(source, R.id.rlRecycle, "field 'rlRecycle'", NestedScrollView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
  }

  /**
   * Subclasses that override this must call super so that these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    TeacherReserveActivity target = this.target;
    // A second call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so this binding object no longer keeps
    // the activity alive.
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field added to one list must also
    // be added to the other.
    target.mTopView = null;
    target.mTabLayout = null;
    target.mStickyNestedScrollLayout = null;
    target.mClose = null;
    target.mShare = null;
    target.mIcon = null;
    target.mTeacherName = null;
    target.mTagView = null;
    target.mDesc = null;
    target.mVideo = null;
    target.mTeacher = null;
    target.mCl1 = null;
    target.mStatus = null;
    target.mWeekView = null;
    target.mLastWeek = null;
    target.mNextWeek = null;
    target.mHourRecycle = null;
    target.mTimeRecycle = null;
    target.mClear = null;
    target.mToday = null;
    target.mSubmit = null;
    target.mCurrentDayText = null;
    target.rlRecycleview = null;
    target.rlRecycle = null;
    target.tv_tip = null;
  }
}
