/*
 * Binds the views of MyCourseFragment's layout to the fragment's fields and later releases them.
 * The constructor looks up each view by id in the given source view and stores it straight into
 * the target's field, so those fields must stay non-private and in this package. The binding keeps
 * the target only until unbind, which clears both its own reference and every field it set, and
 * unbind may run only once per binding.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class MyCourseFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind sets this to null, and that null is what marks
     * the binding as already released.
     */
    private MyCourseFragment target;

    /**
     * Must run on the main thread with the inflated layout as source. Any id that is missing, or
     * whose view is not of the requested class, makes Utils.findRequiredViewAsType throw an
     * IllegalStateException that quotes the field text, so one wrong layout stops the whole
     * binding.
     */
    @UiThread
    public MyCourseFragment_ViewBinding(MyCourseFragment target, View source) {
        this.target = target;

        // Views are assigned in field order, so when a lookup fails part way, the fields before it
        // are already set and those after it stay as they were.
        target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", RoundedImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_my_course_learn_today = Utils.findRequiredViewAsType(source, R.id.tv_my_course_learn_today, "field 'tv_my_course_learn_today'", TextView.class);
        target.tv_my_course_study_days = Utils.findRequiredViewAsType(source, R.id.tv_my_course_study_days, "field 'tv_my_course_study_days'", TextView.class);
        target.tv_my_course_remaining_courses = Utils.findRequiredViewAsType(source, R.id.tv_my_course_remaining_courses, "field 'tv_my_course_remaining_courses'", TextView.class);
        target.bt_all_classes = Utils.findRequiredViewAsType(source, R.id.bt_all_classes, "field 'bt_all_classes'", TextView.class);
        target.bt_all_1v1 = Utils.findRequiredViewAsType(source, R.id.bt_all_1v1, "field 'bt_all_1v1'", TextView.class);
        target.rv_my_class = Utils.findRequiredViewAsType(source, R.id.rv_my_class, "field 'rv_my_class'", RecyclerView.class);
        target.rv_my_1v1 = Utils.findRequiredViewAsType(source, R.id.rv_my_1v1, "field 'rv_my_1v1'", RecyclerView.class);
        // The recommendation list is requested as NestedRecyclerView, not plain RecyclerView, so
        // the layout must hold that subclass at this id.
        target.rv_course_recommendation = Utils.findRequiredViewAsType(source, R.id.rv_course_recommendation, "field 'rv_course_recommendation'", NestedRecyclerView.class);
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", ScrollView.class);
        // v_empty and mRedPoint use findRequiredView, which only checks that the id exists and
        // stores the view as a plain View with no cast.
        target.v_empty = Utils.findRequiredView(source, R.id.v_empty, "field 'v_empty'");
        target.bt_close = Utils.findRequiredViewAsType(source, R.id.bt_close, "field 'bt_close'", LinearLayout.class);
        target.mRedPoint = Utils.findRequiredView(source, R.id.mRedPoint, "field 'mRedPoint'");
        // From here several ids differ from the field names, for example R.id.bt_order fills
        // btOrder. The quoted text in each call names the field, not the id, so an error message
        // points at the Java field.
        target.btOrder = Utils.findRequiredViewAsType(source, R.id.bt_order, "field 'btOrder'", LinearLayout.class);
        target.btFeedback = Utils.findRequiredViewAsType(source, R.id.bt_feedback, "field 'btFeedback'", LinearLayout.class);
        // rlContainer must be the ShadowRelativeLayout widget from the shadow layout library; a
        // plain RelativeLayout at this id would fail the type check.
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", ShadowRelativeLayout.class);
        target.llMyClass = Utils.findRequiredViewAsType(source, R.id.ll_my_class, "field 'llMyClass'", LinearLayout.class);
        target.llMy1v1 = Utils.findRequiredViewAsType(source, R.id.ll_my_1v1, "field 'llMy1v1'", LinearLayout.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.btPre = Utils.findRequiredViewAsType(source, R.id.bt_pre, "field 'btPre'", TextView.class);
        target.rlMy1v1 = Utils.findRequiredViewAsType(source, R.id.rl_my_1v1, "field 'rlMy1v1'", RelativeLayout.class);
        target.btCourseCenter = Utils.findRequiredViewAsType(source, R.id.bt_course_center, "field 'btCourseCenter'", TextView.class);
        target.llCourseRecommendation = Utils.findRequiredViewAsType(source, R.id.ll_course_recommendation, "field 'llCourseRecommendation'", LinearLayout.class);
        target.llImportantNotice = Utils.findRequiredViewAsType(source, R.id.ll_important_notice, "field 'llImportantNotice'", LinearLayout.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.btSetting = Utils.findRequiredViewAsType(source, R.id.bt_setting, "field 'btSetting'", LinearLayout.class);
        target.orderTips = Utils.findRequiredViewAsType(source, R.id.order_tips, "field 'orderTips'", LinearLayout.class);
        target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
        target.mStagTitle = Utils.findRequiredViewAsType(source, R.id.mStagTitle, "field 'mStagTitle'", TextView.class);
        target.mStagTime = Utils.findRequiredViewAsType(source, R.id.mStagTime, "field 'mStagTime'", TextView.class);
        target.mStagMoney = Utils.findRequiredViewAsType(source, R.id.mStagMoney, "field 'mStagMoney'", TextView.class);
        target.mStagPay = Utils.findRequiredViewAsType(source, R.id.mStagPay, "field 'mStagPay'", TextView.class);
        target.mStagClose = Utils.findRequiredViewAsType(source, R.id.mStagClose, "field 'mStagClose'", ImageView.class);
        target.rlStagOrder = Utils.findRequiredViewAsType(source, R.id.rlStagOrder, "field 'rlStagOrder'", RelativeLayout.class);
        target.mContractList = Utils.findRequiredViewAsType(source, R.id.mContractList, "field 'mContractList'", RecyclerView.class);
        target.mStagCl = Utils.findRequiredViewAsType(source, R.id.mStagCl, "field 'mStagCl'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target into a local before clearing the field, so the nulling below still
        // reaches the fragment after this binding has dropped it.
        MyCourseFragment target = this.target;
        // A second call finds target already null and throws instead of doing nothing, so each
        // binding is released exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, the two plain View fields included,
        // so the fragment keeps no reference to the old view tree. Any later use of these fields
        // throws NullPointerException until a new binding runs.
        target.mPtrClassicFrameLayout = null;
        target.iv_avatar = null;
        target.tv_name = null;
        target.tv_my_course_learn_today = null;
        target.tv_my_course_study_days = null;
        target.tv_my_course_remaining_courses = null;
        target.bt_all_classes = null;
        target.bt_all_1v1 = null;
        target.rv_my_class = null;
        target.rv_my_1v1 = null;
        target.rv_course_recommendation = null;
        target.ll_top = null;
        target.iv_bg = null;
        target.sv_root = null;
        target.v_empty = null;
        target.bt_close = null;
        target.mRedPoint = null;
        target.btOrder = null;
        target.btFeedback = null;
        target.rlContainer = null;
        target.llMyClass = null;
        target.llMy1v1 = null;
        target.ivIcon = null;
        target.btPre = null;
        target.rlMy1v1 = null;
        target.btCourseCenter = null;
        target.llCourseRecommendation = null;
        target.llImportantNotice = null;
        target.rlRoot = null;
        target.btSetting = null;
        target.orderTips = null;
        target.rlOrder = null;
        target.mStagTitle = null;
        target.mStagTime = null;
        target.mStagMoney = null;
        target.mStagPay = null;
        target.mStagClose = null;
        target.rlStagOrder = null;
        target.mContractList = null;
        target.mStagCl = null;
    }
}
