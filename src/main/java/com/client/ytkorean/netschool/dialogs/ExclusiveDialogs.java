/*
 * Static helpers that each build, size and show one dialog for course booking or order
 * cancellation, wire its buttons, and report the user's choice through one of the nested listener
 * interfaces. Each helper creates its own Dialog and keeps no state between calls. Views are
 * looked up only after setContentView and show. Every listener call is null-checked. The teacher
 * dialog and the cancel-reason dialog keep their working selection inside their adapters and read
 * it back on confirm.
 */
package com.client.ytkorean.netschool.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.widgets.ExpandBottomSheetDialog;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherTimeSelectAdapter;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderCancelReasonAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExclusiveDialogs {
    /**
     * Shows a teacher's chosen time slots, a subject spinner and a running price total. Removing a
     * slot updates the total and calls onTeacherRemoved. Submitting passes the remaining slot ids,
     * the subject and the teacher's user id to onConfirm.
     */
    public static void showTeacherCourseDialog(Context context, TeachersListBean.DataBean teacher, List<TeacherTimeBean.DataBean> dataBeans, TeacherSelectListener listener) {
        Dialog dialog = new Dialog(context, R.style.BaseDialogStyle);
        View view = View.inflate(context, R.layout.dialog_teacher_course_list, null);
        dialog.setContentView(view);
        dialog.show();

        TextView mCancel = dialog.findViewById(R.id.mCancel);
        TextView mSubmit = dialog.findViewById(R.id.mSubmit);
        TextView mName = dialog.findViewById(R.id.mName);
        TextView mOrderNum = dialog.findViewById(R.id.mOrderNum);
        RecyclerView mCourse = dialog.findViewById(R.id.mCourse);
        mCourse.setLayoutManager(new LinearLayoutManager(context));
        TeacherTimeSelectAdapter adapter = new TeacherTimeSelectAdapter(dataBeans);
        mCourse.setAdapter(adapter);
        // More than four slots caps the list at 120dp, so the dialog height stays bounded and the
        // RecyclerView scrolls.
        if (dataBeans.size() > 4) {
            ViewGroup.LayoutParams layoutParams = mCourse.getLayoutParams();
            layoutParams.height = DensityUtil.dip2px(context, 120.0f);
            mCourse.setLayoutParams(layoutParams);
        }
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            adapter.remove(position);
            if (listener != null) listener.onTeacherRemoved();
            // The total is recomputed as the number of slots left times the teacher's price, so
            // three slots at 150.0 show " 450.00".
            mOrderNum.setText(String.format(" %.2f", adapter.getData().size() * teacher.getTeacherExt().getPriceDouble()));
        });

        Spinner mTag = dialog.findViewById(R.id.mTag);
        mTag.setDropDownVerticalOffset(DensityUtil.dip2px(context, 30.0f));
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.item_select_tag);
        mTag.setAdapter(arrayAdapter);
        List<String> subjects = new ArrayList<>();
        // The spinner entries are the teacher's subject names, in list order.
        for (int i = 0; i < teacher.getSubjects().size(); i++) {
            subjects.add(teacher.getSubjects().get(i).getName());
        }
        arrayAdapter.addAll(subjects);
        mName.setText(teacher.getUsername());
        mOrderNum.setText(String.format(" %.2f", adapter.getData().size() * teacher.getTeacherExt().getPriceDouble()));
        mCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        mSubmit.setOnClickListener(v -> {
            // An empty selection shows a toast and closes the dialog without calling the listener.
            if (adapter.getData() == null || adapter.getData().size() <= 0) {
                ToastUtil.showToastShort(context, "您还未选课哦");
                dialog.dismiss();
                return;
            }
            List<Integer> courses = new ArrayList<>();
            for (int i = 0; i < adapter.getData().size(); i++) {
                courses.add(adapter.getItem(i).getId());
            }
            String selectedCourse = "";
            // The subject stays empty when the spinner has no selected item. A selected item with
            // empty text falls back to the first subject.
            if (mTag.getSelectedItem() != null) {
                selectedCourse = TextUtils.isEmpty(mTag.getSelectedItem().toString()) ? subjects.get(0) : mTag.getSelectedItem().toString();
            }
            if (listener != null) listener.onConfirm(courses, selectedCourse, teacher.getUserId());
            dialog.dismiss();
        });
    }

    /**
     * Confirms a one-to-one booking. The part of the message naming where the booking can be
     * viewed is colored #5d68ff, and the look button calls the listener before dismissing.
     */
    public static void showExclusiveSuccessDialog(Context context, ConfirmClickListener listener) {
        Dialog dialog = new Dialog(context, R.style.BaseDialogStyle);
        View view = View.inflate(context, R.layout.dialog_exclusive_success, null);
        dialog.setContentView(view);
        dialog.show();

        TextView mCancel = dialog.findViewById(R.id.mCancel);
        TextView mLook = dialog.findViewById(R.id.mLook);
        TextView mDesc = dialog.findViewById(R.id.mDesc);
        mDesc.setText(SpannableUtil.changeTextColor(Color.parseColor("#5d68ff"),
                "1对1课程预约成功，可通过 我的课程-1v1课程-全部预约查看 详情。", "我的课程-1v1课程-全部预约查看 "));

        mCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        mLook.setOnClickListener(v -> {
            if (listener != null) listener.onClick();
            dialog.dismiss();
        });
    }

    /**
     * Centered, content-sized notice whose only control is the close icon.
     */
    public static void showContractsFinishDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.BaseDialogStyle);
        View view = View.inflate(context, R.layout.dialog_contracts_finish, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;//设置居中
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.show();

        ImageView mClose = dialog.findViewById(R.id.mClose);
        mClose.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Loads the image at wechat into mWechat through ImageLoader2. The save button calls the
     * listener and then dismisses.
     */
    public static void showSaveWechatDialog(Context context, String wechat, ConfirmClickListener listener) {
        Dialog dialog = new Dialog(context, R.style.BaseDialogStyle);
        View view = View.inflate(context, R.layout.dialog_save_teacher_wechat, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;//设置居中
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.show();

        TextView mSave = dialog.findViewById(R.id.mSave);
        ImageView mClose = dialog.findViewById(R.id.mClose);
        ImageView mWechat = dialog.findViewById(R.id.mWechat);
        ImageLoader2.getInstance().displayDefault(mWechat, wechat);

        mClose.setOnClickListener(v -> {
            dialog.dismiss();
        });
        mSave.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            }
            dialog.dismiss();
        });
    }

    /**
     * Shows a small dialog placed just below the cancel view. Tapping its single item calls the
     * listener and dismisses.
     */
    public static void showOrderCancelDialog(Context context, TextView cancel, ConfirmClickListener listener) {
        Dialog dialog = new Dialog(context, R.style.BaseDialogStyle1);
        View view = View.inflate(context, R.layout.dialog_order_cancel, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true); //设置点击底下层隐藏
        //设置弹出框大小以及显示位置
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //取得状态栏高度
        int statusBarHeight = Resources.getSystem().getDimensionPixelSize(Resources.getSystem().getIdentifier(
                "status_bar_height", "dimen", "android"));
        int[] location = new int[2];
        cancel.getLocationInWindow(location);
        cancel.getLocationOnScreen(location);
        params.x = location[0];//获取View在屏幕的坐标
        // The dialog's top lines up with the view's bottom edge, minus the status bar height. A
        // view at screen y 400 that is 60 px tall, with a 72 px status bar, gives y 388.
        params.y = location[1] + cancel.getHeight() - statusBarHeight;
        params.gravity = Gravity.TOP;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.show();

        FrameLayout mAll = dialog.findViewById(R.id.item_all);
        mAll.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            }
            dialog.dismiss();
        });
    }

    /**
     * Bottom sheet listing five fixed cancellation reasons. The adapter tracks the tapped reason,
     * and the cancel button hands its text to the listener.
     */
    public static void showCancelReasonDialog(Context context, ReasonSelectListener listener) {
        ExpandBottomSheetDialog dialog = new ExpandBottomSheetDialog(context, R.style.BaseDialogStyle);
        View view = View.inflate(context, R.layout.dialog_order_cancel_reason, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true); //设置点击底下层隐藏
        //设置弹出框大小以及显示位置
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.show();

        TextView mCancel = dialog.findViewById(R.id.mCancel);
        TextView mBack = dialog.findViewById(R.id.mBack);
        RecyclerView mReason = dialog.findViewById(R.id.mReason);
        mReason.setLayoutManager(new LinearLayoutManager(context));
        List<String> reasons = new ArrayList<>();
        reasons.add("价格有点贵");
        reasons.add("暂时不需要了");
        reasons.add("课程拍错了");
        reasons.add("不支持分期");
        reasons.add("其他");
        OrderCancelReasonAdapter adapter = new OrderCancelReasonAdapter(reasons);
        mReason.setAdapter(adapter);
        // Tapping a row's child view marks that row as selected in the adapter. The value is read
        // back on confirm.
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            adapter.setSelectIndex(position);
        });

        mBack.setOnClickListener(v -> {
            dialog.dismiss();
        });
        mCancel.setOnClickListener(v -> {
            // The confirm body runs only when isFastClick returns true; otherwise the tap is
            // ignored.
            if (DoubleClickUtils.isFastClick()) {
                // With no reason chosen, a toast is shown and the dialog stays open, unlike the
                // teacher dialog, which closes on an empty selection.
                if (TextUtils.isEmpty(adapter.getSelectedItem())) {
                    ToastUtil.showToastShort(context, "请选择取消原因");
                    return;
                }
                if (listener != null) {
                    listener.onReasonSelected(adapter.getSelectedItem());
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * courses holds the ids of the slots still listed, and id is the teacher's user id.
     */
    public interface TeacherSelectListener {
        void onConfirm(List<Integer> courses, String tag, int id);

        void onTeacherRemoved();
    }

    /**
     * Shared by several dialogs here. It carries no data, so the caller can tell which dialog
     * fired it only by which listener it passed.
     */
    public interface ConfirmClickListener {
        void onClick();
    }

    public interface ReasonSelectListener {
        void onReasonSelected(String reason);
    }
}
