/*
 * Shows the user's current courses and, in a section that can be hidden, their expired courses.
 * Pull-to-refresh starts automatically 100 ms after setup and calls loadData, which asks
 * MyCoursePresenter for both lists; results come back through the MyCourseView callbacks. A
 * current-course result also moves the upcoming-start time stored in DataPreferences. Tapping
 * apply on an expired course calls lengthenPeriod. A positive result leads to cancelCourse, and
 * onCancelSuccess reloads both lists. An UpdateClassTimeEvent delivered on the main thread redraws
 * the current-course rows.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.UpdateClassTimeEvent;
import com.client.ytkorean.netschool.mvp.view.MyCourseView;
import com.client.ytkorean.netschool.presenter.MyCoursePresenter;
import com.client.ytkorean.netschool.module.my.LenthenPeriodBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.MyExpiredCourseBean;
import com.client.ytkorean.netschool.ui.my.adapter.MyCourseAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：全部课程
 */
public class AllMyCourseActivity extends BaseActivity<MyCoursePresenter> implements MyCourseView, View.OnClickListener, MyCourseAdapter.CourseClickListener, MyCourseAdapter.ApplyClickListener {
    /**
     * These five view fields are assigned and cleared by AllMyCourseActivity_ViewBinding, so they
     * stay package-private and non-final.
     */
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    RecyclerView rv_my_class;
    RecyclerView rv_course_expired;
    ScrollView sv_root;
    LinearLayout ll_course_expired;
    /**
     * Two instances of the same adapter are used: classAdapter only gets the course-click
     * listener, and expiredAdapter only gets the apply listener and the expired flag.
     */
    private MyCourseAdapter classAdapter;
    private MyCourseAdapter expiredAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected MyCoursePresenter createPresenter() {
        return new MyCoursePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_my_course;
    }

    @Override
    protected void initView() {
        initRecyclerViews();
        initRefresh();
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.iv_right).setOnClickListener(this);
    }

    private void initRecyclerViews() {
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(mActivity);
        // Scrolling is turned off on both layout managers, and the refresh check below tests
        // sv_root instead of the lists.
        layoutManager.setScrollEnabled(false);
        rv_my_class.setLayoutManager(layoutManager);
        classAdapter = new MyCourseAdapter(mActivity, new ArrayList<>());
        classAdapter.setCourseClickListener(this);
        rv_my_class.setAdapter(classAdapter);

        CustomLinearLayoutManager layoutManager1 = new CustomLinearLayoutManager(mActivity);
        layoutManager1.setScrollEnabled(false);
        rv_course_expired.setLayoutManager(layoutManager1);
        expiredAdapter = new MyCourseAdapter(mActivity, new ArrayList<>());
        expiredAdapter.setApplyClickListener(this);
        expiredAdapter.setExpired(true);
        rv_course_expired.setAdapter(expiredAdapter);
    }

    private void initRefresh() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when sv_root cannot scroll further up, which in
                // practice means it is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv_root, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // 下拉刷新
                loadData();
            }
        });
        // Triggers the first load without a gesture. autoRefresh shows the header and calls
        // onRefreshBegin, which calls loadData. The null check covers a binding cleared before the
        // 100 ms delay runs.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100);
    }

    /**
     * Fires two independent requests. Only the current-course callbacks call refreshComplete, so
     * the header stays open until that list answers, whatever the expired request does.
     */
    public void loadData() {
        presenter.loadMyCourses();
        presenter.loadExpiredCourses();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }

    @Override
    public void showLengthenError(String msg) {
        showToast(msg);
    }

    @Override
    public void showCancelError(String msg) {
        showToast(msg);
    }

    @Override
    public void showMyCourseError(String msg) {
        // Closes the refresh header on failure as well, so it does not stay open after an error.
        mPtrClassicFrameLayout.refreshComplete();
        ToastUtil.showToastLong(mActivity, msg);
    }

    @Override
    public void showExpiredCourseError(String msg) {
        // Leaves the refresh state and the section's visibility unchanged, so any previous expired
        // rows stay on screen.
        ToastUtil.showToastLong(mActivity, msg);
    }

    @Override
    public void showMyCourses(MyCourseBean bean) {
        mPtrClassicFrameLayout.refreshComplete();
        // When the response has no data, the else branch clears the list, so stale rows from the
        // last load do not remain.
        if (bean.getData() != null && bean.getData().size() > 0) {
            List<MyCourseBean.DataBean.DataSubBean> data = new ArrayList<>();
            // Each DataBean contributes exactly its getLessons() entry, so the adapter gets one
            // row per response item, in response order.
            for (MyCourseBean.DataBean dataBean : bean.getData()) {
                data.add(dataBean.getLessons());
            }
            // Keeps the stored time at the earliest start date still in the future, with 0 or a past
            // value meaning nothing is stored. For example, with stored 0, now 1000 and starts 500, 7000, 3000:
            // 500 is skipped, 7000 is stored, then 3000 replaces it.
            for (MyCourseBean.DataBean.DataSubBean subBean : data) {
                if (subBean.getStartDate() > TimeUtil.getCurrentTime()) {
                    if (DataPreferences.getInstance().getCourseLatelyTime() == 0 || DataPreferences.getInstance().getCourseLatelyTime() <= TimeUtil.getCurrentTime() || subBean.getStartDate() < DataPreferences.getInstance().getCourseLatelyTime()) {
                        DataPreferences.getInstance().setCourseLatelyTime(subBean.getStartDate());
                    }
                }
            }
            // Runs once per non-empty response, after the loop has finished updating the stored
            // start time.
            DataPreferences.getInstance().setCourseIntervalTime();
            classAdapter.replaceData(data);
        } else {
            classAdapter.replaceData(new ArrayList<>());
        }
    }

    @Override
    public void showExpiredCourses(MyExpiredCourseBean bean) {
        // When the list is empty, the header and list are hidden but the adapter keeps its old
        // rows. A later non-empty result replaces them before they become visible.
        if (bean.getData() != null && bean.getData().size() > 0) {
            expiredAdapter.replaceData(bean.getData());
            ll_course_expired.setVisibility(View.VISIBLE);
            rv_course_expired.setVisibility(View.VISIBLE);
        } else {
            ll_course_expired.setVisibility(View.GONE);
            rv_course_expired.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLenthenPeriodResult(LenthenPeriodBean bean, long courseId) {
        // For example, data 1 cancels the course with the same courseId, while data 0 only shows
        // the all_course_apply_toast message.
        if (bean.getData() > 0) {
            presenter.cancelCourse(courseId);
        }else {
            showToast(getString(R.string.all_course_apply_toast));
        }
    }

    @Override
    public void onCourseClick(MyCourseBean.DataBean.DataSubBean subBean) {
        // Passes both the course id and the row's own id to ClassesCourseActivity.
        ClassesCourseActivity.start(getContext(), subBean.getCourseId(), subBean.getId());
    }

    @Override
    public void onApplyClick(MyCourseBean.DataBean.DataSubBean subBean) {
        // The reply arrives in showLenthenPeriodResult with this courseId, which decides whether
        // cancelCourse follows.
        presenter.lengthenPeriod(subBean.getCourseId());
    }

    @Override
    public void onCancelSuccess() {
        // Reloads both lists, not only the expired one, after a successful cancel.
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateClassTime(UpdateClassTimeEvent event) {
        LogUtil.d("ClassTime", "updateClassTime");
        // Skips the redraw once the activity is gone or finishing. Posting to rv_my_class runs
        // notifyDataSetChanged after any pending layout pass, and only when there are rows to
        // redraw.
        if (getContext() != null && !getContext().isFinishing()) {
            rv_my_class.post(new Runnable() {
                @Override
                public void run() {
                    if (classAdapter.getData().size() > 0) {
                        classAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
