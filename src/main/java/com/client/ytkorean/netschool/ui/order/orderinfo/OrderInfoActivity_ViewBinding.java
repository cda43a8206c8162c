/*
 * ButterKnife binding for OrderInfoActivity. The constructor looks up each view in the source view
 * by resource id and assigns it, cast to the listed class, to the matching activity field. unbind
 * later clears every one of those fields so the activity holds no views after teardown. The
 * binding keeps only one reference, the target activity. The constructor must run before the
 * activity touches any of these fields, and unbind may run only once per binding. Any id added
 * here needs a matching field on the activity, and the class given must fit both the field type
 * and the view in the layout.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import android.view.View;
import android.widget.FrameLayout;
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

import com.client.ytkorean.netschool.R;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  private OrderInfoActivity target;

  /**
   * Must run on the UI thread. Every lookup uses findRequiredViewAsType, which fails with an error
   * naming the quoted field when the id is missing from source or the view is not of the given
   * class, so a layout change surfaces at bind time instead of later as a null field.
   */
  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target, View source) {
    // Kept so unbind can find the same activity and detect a second call.
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.headContainer = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'headContainer'", RelativeLayout.class);
    target.mImageOrderStatus = Utils.findRequiredViewAsType(source, R.id.mImageOrderStatus, "field 'mImageOrderStatus'", ImageView.class);
    target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.mOrderStatus, "field 'mOrderStatus'", TextView.class);
    target.mOrderTop = Utils.findRequiredViewAsType(source, R.id.mOrderTop, "field 'mOrderTop'", RelativeLayout.class);
    // RoundedImageView comes from the makeramen library, so the layout must declare that class for
    // this id.
    target.mCover = Utils.findRequiredViewAsType(source, R.id.mCover, "field 'mCover'", RoundedImageView.class);
    target.mOrderType = Utils.findRequiredViewAsType(source, R.id.mOrderType, "field 'mOrderType'", TextView.class);
    target.mOrderTitle = Utils.findRequiredViewAsType(source, R.id.mOrderTitle, "field 'mOrderTitle'", TextView.class);
    target.mOrderTag = Utils.findRequiredViewAsType(source, R.id.mOrderTag, "field 'mOrderTag'", TextView.class);
    target.mOrderPrice = Utils.findRequiredViewAsType(source, R.id.mOrderPrice, "field 'mOrderPrice'", TextView.class);
    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.mOrderNum, "field 'mOrderNum'", TextView.class);
    target.mOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.mOrderCreateTime, "field 'mOrderCreateTime'", TextView.class);
    target.mOrderPayTime = Utils.findRequiredViewAsType(source, R.id.mOrderPayTime, "field 'mOrderPayTime'", TextView.class);
    target.mConnect = Utils.findRequiredViewAsType(source, R.id.mConnect, "field 'mConnect'", TextView.class);
    // Bound as a RecyclerView. The activity is responsible for its adapter and layout manager,
    // since only the view is fetched here.
    target.mStagingInfo = Utils.findRequiredViewAsType(source, R.id.mStagingInfo, "field 'mStagingInfo'", RecyclerView.class);
    target.mGoPay = Utils.findRequiredViewAsType(source, R.id.mGoPay, "field 'mGoPay'", TextView.class);
    target.mPayAll = Utils.findRequiredViewAsType(source, R.id.mPayAll, "field 'mPayAll'", TextView.class);
    target.rlStaging = Utils.findRequiredViewAsType(source, R.id.rl_staging, "field 'rlStaging'", RelativeLayout.class);
    target.mOrderNumCopy = Utils.findRequiredViewAsType(source, R.id.mOrderNumCopy, "field 'mOrderNumCopy'", TextView.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.mTips, "field 'mTips'", TextView.class);
    target.mAddWechat = Utils.findRequiredViewAsType(source, R.id.mAddWechat, "field 'mAddWechat'", TextView.class);
    // The layout's rl_bottom must be a LinearLayout, which is the class this cast expects,
    // whatever the field's prefix suggests.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.mBottomStatus = Utils.findRequiredViewAsType(source, R.id.mBottomStatus, "field 'mBottomStatus'", RelativeLayout.class);
    target.mLookPay = Utils.findRequiredViewAsType(source, R.id.mLookPay, "field 'mLookPay'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice, "field 'mPrice'", TextView.class);
    target.mPayNow = Utils.findRequiredViewAsType(source, R.id.mPayNow, "field 'mPayNow'", TextView.class);
    target.mStatusDesc = Utils.findRequiredViewAsType(source, R.id.mStatusDesc, "field 'mStatusDesc'", TextView.class);
    // rl_pay_add and mStagPay are fetched as FrameLayout, so the layout must use that class or a
    // subclass for both ids.
    target.rlPayAdd = Utils.findRequiredViewAsType(source, R.id.rl_pay_add, "field 'rlPayAdd'", FrameLayout.class);
    target.rlOrderTime = Utils.findRequiredViewAsType(source, R.id.rl_order_time, "field 'rlOrderTime'", RelativeLayout.class);
    // PtrClassicFrameLayout is the pull-to-refresh container from the in.srain cube views library.
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.mNestedScroll = Utils.findRequiredViewAsType(source, R.id.mNestedScroll, "field 'mNestedScroll'", NestedScrollView.class);
    target.mOrderPayNumCopy = Utils.findRequiredViewAsType(source, R.id.mOrderPayNumCopy, "field 'mOrderPayNumCopy'", TextView.class);
    target.mOrderBuyWay = Utils.findRequiredViewAsType(source, R.id.mOrderBuyWay, "field 'mOrderBuyWay'", TextView.class);
    target.mOrderPayNum = Utils.findRequiredViewAsType(source, R.id.mOrderPayNum, "field 'mOrderPayNum'", TextView.class);
    target.mStagPay = Utils.findRequiredViewAsType(source, R.id.mStagPay, "field 'mStagPay'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoActivity target = this.target;
    // A second unbind finds target already null and throws, so the teardown code must call it
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the binding itself no longer points at the
    // activity.
    this.target = null;

    // Each field set in the constructor is nulled here. A new binding added above needs a matching
    // line here, or the activity keeps that view after unbinding.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.headContainer = null;
    target.mImageOrderStatus = null;
    target.mOrderStatus = null;
    target.mOrderTop = null;
    target.mCover = null;
    target.mOrderType = null;
    target.mOrderTitle = null;
    target.mOrderTag = null;
    target.mOrderPrice = null;
    target.mOrderNum = null;
    target.mOrderCreateTime = null;
    target.mOrderPayTime = null;
    target.mConnect = null;
    target.mStagingInfo = null;
    target.mGoPay = null;
    target.mPayAll = null;
    target.rlStaging = null;
    target.mOrderNumCopy = null;
    target.mTips = null;
    target.mAddWechat = null;
    target.rlBottom = null;
    target.mBottomStatus = null;
    target.mLookPay = null;
    target.mPrice = null;
    target.mPayNow = null;
    target.mStatusDesc = null;
    target.rlPayAdd = null;
    target.rlOrderTime = null;
    target.mPtrClassicFrameLayout = null;
    target.mNestedScroll = null;
    target.mOrderPayNumCopy = null;
    target.mOrderBuyWay = null;
    target.mOrderPayNum = null;
    target.mStagPay = null;
  }
}
