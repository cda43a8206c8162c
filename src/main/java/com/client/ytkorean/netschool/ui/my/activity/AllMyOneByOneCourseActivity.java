/*
 * Shows the user's upcoming one-to-one lessons, a hideable section of past ones and an empty view.
 * Pull-to-refresh, started automatically after 100 ms, calls loadData, which makes two presenter
 * requests whose replies arrive through the OneByOneCourseView callbacks. Upcoming lessons also
 * update the soonest future start time stored in DataPreferences. One CommonDialog field,
 * tipDialog, shows either a cancel confirmation for selectedCourse or a teacher comment. A
 * confirmed cancel calls cancelOneByOne, and onActionSuccess reloads the upcoming list. The bt_pre
 * button posts a StudyState event and closes the screen.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.dialog.CommonDialog;
import com.client.ytkorean.netschool.event.StudyState;
import com.client.ytkorean.netschool.event.UpdateClassTimeEvent;
import com.client.ytkorean.netschool.mvp.view.OneByOneCourseView;
import com.client.ytkorean.netschool.presenter.OneByOneCoursePresenter;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.ui.my.adapter.OneByOneCourseAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllMyOneByOneCourseActivity extends BaseActivity<OneByOneCoursePresenter> implements
    OneByOneCourseView, View.OnClickListener, OneByOneCourseAdapter.CourseActionListener,
    OneByOneCourseAdapter.FeedbackClickListener {
  /**
   * These seven view fields are assigned and cleared by AllMyOneByOneCourseActivity_ViewBinding.
   */
  PtrClassicFrameLayout mPtrClassicFrameLayout;
  RecyclerView rv_my_class;
  RecyclerView rv_course_expired;
  ScrollView sv_root;
  LinearLayout ll_course_expired;
  View v_empty;
  ImageView iv_icon;
  private OneByOneCourseAdapter classAdapter;
  private OneByOneCourseAdapter expiredAdapter;
  /**
   * Set by onCancelClick and onFeedbackClick, and read later by showCancelDialog and its confirm
   * listener. The row acted on is the last one tapped.
   */
  private OneByOneCourseBean.DataBean selectedCourse;
  /**
   * Shared by the cancel confirmation and the comment display; dismissDialog resets it to null.
   */
  private CommonDialog tipDialog;

  @Override
  protected OneByOneCoursePresenter createPresenter() {
    return new OneByOneCoursePresenter(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_all_1v1_course;
  }

  @Override
  protected void initView() {
    // Loads a fixed remote image into iv_icon through ImageLoader2 before the lists are set up.
    com.client.ytkorean.library_base.image.ImageLoader2.getInstance().displayDefault(iv_icon, "https://res.content.example/image/activity/20220113/37d011e0857b4997aa3729fc68efffeb.png");
    initRecyclerViews();
    initRefresh();
    findViewById(R.id.iv_left).setOnClickListener(this);
    findViewById(R.id.iv_right).setOnClickListener(this);
    findViewById(R.id.bt_pre).setOnClickListener(this);
  }

  private void initRecyclerViews() {
    CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(mActivity);
    layoutManager.setScrollEnabled(false);
    rv_my_class.setLayoutManager(layoutManager);
    classAdapter = new OneByOneCourseAdapter(mActivity, new ArrayList<>());
    classAdapter.setCourseActionListener(this);
    rv_my_class.setAdapter(classAdapter);

    CustomLinearLayoutManager layoutManager1 = new CustomLinearLayoutManager(mActivity);
    layoutManager1.setScrollEnabled(false);
    rv_course_expired.setLayoutManager(layoutManager1);
    // The past-lesson adapter only gets the feedback listener and the expired flag, and the
    // upcoming adapter only gets the go/cancel listener.
    expiredAdapter = new OneByOneCourseAdapter(mActivity, new ArrayList<>());
    expiredAdapter.setFeedbackClickListener(this);
    expiredAdapter.setExpired(true);
    rv_course_expired.setAdapter(expiredAdapter);
  }

  private void initRefresh() {
    mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {

      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A refresh is allowed only when sv_root cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv_root, header);
      }

      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        // 下拉刷新
        loadData();
      }
    });
    // Starts the first load without a gesture. The null check covers a binding cleared before the
    // delay ends.
    mPtrClassicFrameLayout.postDelayed(() -> {
      if (mPtrClassicFrameLayout != null) {
        mPtrClassicFrameLayout.autoRefresh();
      }
    }, 100);
  }

  public void loadData() {
    presenter.loadOneByOneCourses();
    presenter.loadOneByOneCourseDetails();
  }

  @Override
  protected void initData() {

  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.iv_left) {
      finish();
    } else if (id == R.id.iv_right) {
      // no action
    } else if (id == R.id.bt_pre) {
      // The event is posted before finish, so subscribers receive it while this screen is still
      // closing.
      EventBus.getDefault().post(new StudyState(1));
      finish();
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void showActionError(String msg) {
    showToast(msg);
  }

  @Override
  public void showOneByOneError(String msg) {
    // Unlike showCourseError, this does not end the refresh animation.
    ToastUtil.showToastLong(mActivity, msg);
  }

  @Override
  public void showCourseError(String msg) {
    mPtrClassicFrameLayout.refreshComplete();
    ToastUtil.showToastLong(mActivity, msg);
  }

  @Override
  public void showTeacherCommentError(String msg) {

  }

  @Override
  public void showOneByOneCourses(OneByOneCourseBean bean) {
    // Always closes the refresh header, including for an empty result.
    mPtrClassicFrameLayout.refreshComplete();
    if (bean.getData() != null && bean.getData().size() > 0) {
      // Keeps the stored time at the soonest future start. For example, with stored 5000, now 1000
      // and starts 4000, 8000: 4000 replaces 5000, and 8000 is skipped because it is later.
      for (OneByOneCourseBean.DataBean data : bean.getData()) {
        if (data.getStartDate() > TimeUtil.getCurrentTime()) {
          if (DataPreferences.getInstance().getCourseLatelyTime() == 0
              || DataPreferences.getInstance().getCourseLatelyTime() <= TimeUtil.getCurrentTime()
              || data.getStartDate() < DataPreferences.getInstance().getCourseLatelyTime()) {
            DataPreferences.getInstance().setCourseLatelyTime(data.getStartDate());
          }
        }
      }
      DataPreferences.getInstance().setCourseIntervalTime();
      classAdapter.replaceData(bean.getData());
      v_empty.setVisibility(View.GONE);
    } else {
      // An empty response shows v_empty and clears the previous rows in classAdapter.
      classAdapter.replaceData(new ArrayList<>());
      v_empty.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showTeacherComment(String comment) {
    // The comment text is shown in tipDialog with the buttons and icon hidden.
    showLoadingDialog(comment);
  }

  @Override
  public void showOneByOneCourse(OneByOneCourseBean bean) {
    // An empty result hides the section but leaves the old rows in expiredAdapter.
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
  public void onActionSuccess() {
    showToast(getString(R.string.cancel_1v1_course_success));
    // Reloads only the upcoming list; the past section keeps its current content.
    presenter.loadOneByOneCourses();
  }

  @Override
  public void onGoClick(OneByOneCourseBean.DataBean dataBean) {
    // A null row or an empty course URL shows the nourl message instead of opening a browser.
    if (dataBean != null && !TextUtils.isEmpty(dataBean.getCourseUrl())) {
      AppUtils.openWeb(getContext(), dataBean.getCourseUrl());
    } else {
      showToast(getString(R.string.nourl));
    }
  }

  @Override
  public void onCancelClick(OneByOneCourseBean.DataBean dataBean) {
    selectedCourse = dataBean;
    showCancelDialog();
  }

  @Override
  public void onFeedbackClick(OneByOneCourseBean.DataBean dataBean) {
    selectedCourse = dataBean;
    // Its result comes back in showTeacherComment.
    presenter.loadTeacherComment(selectedCourse.getLessonId());
  }

  private void showCancelDialog() {
    String tip = getString(R.string.all_1v1_course_cancel_tip_1);
    // The time left is in milliseconds, and the thresholds are 21,600,000 (6 h), 43,200,000 (12 h)
    // and 86,400,000 (24 h). For example, a lesson 8 hours away gives 28,800,000, which picks
    // tip_3. A start 24 hours or more away keeps tip_1, and a start already past is negative and
    // picks tip_4.
    long timeLeft = selectedCourse.getStartDate() - TimeUtil.getCurrentTime();
    if (timeLeft < 6 * 60 * 60 * 1000) {
      tip = getString(R.string.all_1v1_course_cancel_tip_4);
    } else if (timeLeft < 12 * 60 * 60 * 1000) {
      tip = getString(R.string.all_1v1_course_cancel_tip_3);
    } else if (timeLeft < 24 * 60 * 60 * 1000) {
      tip = getString(R.string.all_1v1_course_cancel_tip_2);
    }
    // The dialog is rebuilt here so it carries the cancel listener; its text, icon and bottom area
    // are set again on every show.
    dismissDialog();
    if (tipDialog == null) {
      CommonDialog.Builder builder = new CommonDialog.Builder(mActivity);
      builder.setListener(new CommonDialog.ActionListener() {
        @Override
        public void onCancel(View view) {
        }

        @Override
        public void onConfirm(View view) {
          // Reads selectedCourse at confirm time, so it cancels whichever row was last tapped.
          presenter.cancelOneByOne(selectedCourse.getLessonId());
        }
      });
      tipDialog = builder.create();
    }
    tipDialog.show();
    tipDialog.setTipText(tip);
    // Because this dialog is always newly built, the icon that showLoadingDialog hides does not
    // stay hidden here.
    tipDialog.setIconResource(R.drawable.wdkc_qbyy_wind_bg);
    tipDialog.setBottomVisibility(View.VISIBLE);
  }

  private void showLoadingDialog(String comment) {
    // Reuses whatever dialog tipDialog holds, including one built by showCancelDialog, and then
    // hides its bottom area and icon.
    if (tipDialog == null) {
      CommonDialog.Builder builder = new CommonDialog.Builder(mActivity);
      builder.setListener(new CommonDialog.ActionListener() {
        @Override
        public void onCancel(View view) {
        }

        @Override
        public void onConfirm(View view) {
        }
      });
      tipDialog = builder.create();
    }
    tipDialog.show();
    tipDialog.setTipText(comment);
    tipDialog.setBottomVisibility(View.GONE);
    tipDialog.setIconVisibility(View.GONE);
  }

  private void dismissDialog() {
    if (tipDialog != null) {
      if (tipDialog.isShowing()) {
        tipDialog.dismiss();
      }
      // Clearing the field makes the next caller build a new dialog.
      tipDialog = null;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateClassTime(UpdateClassTimeEvent event) {
    LogUtil.d("ClassTime", "updateClassTime");
    // Redraws only the first row, directly and without posting, and only when the list has rows.
    if (getContext() != null && !getContext().isFinishing() && classAdapter.getData().size() > 0) {
      classAdapter.notifyItemChanged(0);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Dismisses any open dialog and drops it as the activity is destroyed.
    dismissDialog();
  }
}
