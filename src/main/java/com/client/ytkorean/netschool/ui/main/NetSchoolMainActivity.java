/*
 * Hosts the net-school main screen: a three-page pager (my courses, exclusive course, course
 * center) switched by a radio group or by StudyState events from child pages, with a status bar
 * style set for each page. Pages are kept alive by hiding and showing them instead of removing
 * them. EventBus handlers also schedule a course timer on a main-thread Handler, show a guide over
 * the 1v1 tab and refresh class times. On each resume it reads cached study records and asks
 * MainPresenter about the first one. It can also download a contract image into the gallery once
 * storage permission is granted.
 */
package com.client.ytkorean.netschool.ui.main;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.config.AppConfig;
import com.client.ytkorean.library_base.db.entity.CourseStudyRecord;
import com.client.ytkorean.library_base.image.ActivityStack;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.DownloadListener;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.DownloadUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.DownloadProgressDialog;
import com.client.ytkorean.library_base.widgets.guideview.GuideBuilder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.course.task.CourseTimerRunnable;
import com.client.ytkorean.netschool.cache.LocalCache;
import com.client.ytkorean.netschool.dialogs.ExclusiveDialogs;
import com.client.ytkorean.netschool.event.BoolValue;
import com.client.ytkorean.netschool.event.ShowGuideEvent;
import com.client.ytkorean.netschool.event.StartCourseTimerEvent;
import com.client.ytkorean.netschool.event.StudyState;
import com.client.ytkorean.netschool.event.UpdateClassTimeEvent;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.ExclusiveCourseFragment;
import com.client.ytkorean.netschool.ui.center.fragment.NewCourseCenterFragment;
import com.client.ytkorean.netschool.ui.my.fragment.MyCourseFragment;
import com.client.ytkorean.netschool.widget.dialog.NetSchoolAlertDialog;
import com.client.ytkorean.netschool.guide.GuideThreeStep;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/NetSchool/NetSchoolMain")
public class NetSchoolMainActivity extends BaseActivity<MainPresenter> implements MainView, RadioGroup.OnCheckedChangeListener {


    /**
     * The radio buttons' order inside rg_group must match pager pages 0 to 2, because
     * switchFragment maps a page index to a child by position.
     */
    CustomViewPager mViewPager;
    RadioGroup rg_group;
    RadioButton rb_my_course;
    RadioButton rb_my_1v1;
    RadioButton rb_curriculum_center;
    /**
     * Kept so that event handlers can scroll this page and refresh its class times directly.
     */
    private MyCourseFragment myCourseFragment;


    private DownloadProgressDialog downloadDialog;
    private NetSchoolAlertDialog dialog;

    /**
     * Runnable that startMyCourseTimer schedules on handler; both are created in onCreate.
     */
    private CourseTimerRunnable classTimeTask;
    private Handler handler;

    /**
     * Set once cleanUp has run, so the onPause and onDestroy paths don't repeat it.
     */
    private boolean cleanedUp;

    /**
     * Runs from whichever comes first, onPause while finishing or onDestroy. It marks the net
     * school as no longer running and dismisses the alert dialog.
     */
    private void cleanUp() {
        if (cleanedUp)
            return;
        BaseApplication.isNetSchoolRunning = false;
        dismissDialog();
        cleanedUp = true;
    }

    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Dropped even when already dismissed, so a later call finds nothing to do.
            dialog = null;
        }
    }

    /**
     * Builds the three pages in a fixed order: 0 my courses, 1 exclusive course, 2 course center.
     * onCheckedChanged and switchFragment rely on these indices.
     */
    private void initFragments() {
        List<Fragment> fragments = new ArrayList<>();
        myCourseFragment = MyCourseFragment.newInstance();
        courseCenterFragment = NewCourseCenterFragment.newInstance();
        fragments.add(myCourseFragment);
        fragments.add(ExclusiveCourseFragment.newInstance());
        fragments.add(courseCenterFragment);

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state; the other pages stop at started.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            // Pages are only hidden, not destroyed, so they keep their state
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The super call is skipped, so the state adapter neither removes the fragment nor
                // saves its state.
                Fragment fragment = (Fragment) object;
                getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
            }

            @NonNull
            @Override
            public Fragment instantiateItem(@NonNull ViewGroup container, int position) {
                // Because destroyItem left the fragment in place, super returns the cached
                // instance, which is then made visible again.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
                return fragment;
            }
        });
        // The listener is attached before the first button is checked, so onCheckedChanged fires
        // and applies page 0's status bar style.
        rg_group.setOnCheckedChangeListener(this);
        rb_my_course.setChecked(true);
    }

    private void showDownloadDialog() {
        downloadDialog = new DownloadProgressDialog(this);
        downloadDialog.show();
        downloadDialog.setTitleText(getString(R.string.download_ing_tip));
        downloadDialog.setCancelable(true);
        downloadDialog.setCanceledOnTouchOutside(false);
    }

    private void downloadContracts() {
        // Does nothing, and shows no dialog, until a URL has been set through setContractUrl.
        if (TextUtils.isEmpty(contractUrl))
            return;
        // The current time goes into the file name, so downloads made at different times don't
        // share a file.
        final String fileName = "contracts_" + TimeUtil.getCurrentTime() + ".jpg";
        final String filePath = AppConfig.getDownloadPath() + fileName;
        showDownloadDialog();
        DownloadUtil.download(contractUrl, filePath, new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(final int progress) {
                // Download callbacks are posted through the pager's view, so the dialog and toast
                // work runs on the main thread.
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog can be cancelled, so progress is applied only while it is
                        // still showing.
                        if (downloadDialog.isShowing()) {
                            downloadDialog.updateProgress(progress);
                        }
                    }
                });
            }

            @Override
            public void onFinish(String fileUrl) {
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastShort(mActivity, R.string.download_success_tip);
                        downloadDialog.dismiss();
                        try {
                            // Copies the saved file into the system image gallery; a missing file
                            // is only logged.
                            MediaStore.Images.Media.insertImage(getContentResolver(), filePath, fileName, null);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast(msg);
                        downloadDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Read only by downloadContracts.
     */
    private String contractUrl;

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }



    private NewCourseCenterFragment courseCenterFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_school_main;
    }

    @Override
    protected void initView() {

        initFragments();

    }

    @Override
    protected void initData() {

    }

    public void checkPendingLesson() {
        // Reads all cached study records, with the subscription bound to this activity's
        // lifecycle; load errors are ignored.
        LocalCache.loadAll(getContext()).as(com.rxjava.rxlife.RxLife.as(this)).subscribe(courseStudyRecords -> {
            if (courseStudyRecords != null && courseStudyRecords.size() > 0) {
                // Only the first record is checked, and only when its duration is above 1000. The
                // presenter then answers through showLessonPlay.
                CourseStudyRecord record = courseStudyRecords.get(0);
                if (record != null && record.duration > 1000) {
                    presenter.requestLessonPlay(record);
                }
            }
        }, throwable -> {

        });
    }

    public void checkPermissionAndDownload() {
        // Both storage permissions must be granted before the download starts; if they aren't, a
        // toast asks the user to allow storage.
        PermissionHelper.runOnPermissionGranted(this, () -> downloadContracts(), () -> {
            showToast(getString(R.string.check_storage_permission));
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LogUtil.d(TAG, "onBackPressed");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Sets the page and status bar for each tab: tabs 0 and 2 use immersion mode, tab 2 adds
        // light mode, and tab 1 gets a white status bar through setMode.
        if (checkedId == R.id.rb_my_course) {
            mViewPager.setCurrentItem(0, false);
            StatusBarUtil.setImmersionMode(mActivity);
        } else if (checkedId == R.id.rb_my_1v1) {
            mViewPager.setCurrentItem(1, false);
            StatusBarUtil.setMode(this, true, Color.parseColor("#ffffff"));
        } else if (checkedId == R.id.rb_curriculum_center) {
            mViewPager.setCurrentItem(2, false);
            StatusBarUtil.setImmersionMode(mActivity);
            StatusBarUtil.setLightMode(mActivity);
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marked as running here and cleared in cleanUp.
        BaseApplication.isNetSchoolRunning = true;
        classTimeTask = new CourseTimerRunnable();
        // Timer runs are posted to the main thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cleanUp();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back finishes the activity at once and consumes the key, so the call to super is
                // never reached for it.
                finish();
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleanup runs as soon as the activity is finishing instead of waiting for onDestroy; the
        // cleanedUp flag stops the second run.
        if (isFinishing()) {
            cleanUp();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks pending study records each time the screen comes back to the foreground.
        checkPendingLesson();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContracts(BoolValue boolValue) {
        LogUtil.d("ClassTime", "updateClassTime");
        // Only an enabled BoolValue shows the contract-finished dialog.
        if (boolValue.isEnabled())
            ExclusiveDialogs.showContractsFinishDialog(getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGuideView(ShowGuideEvent event) {
        // Shown after a 100 ms delay. The guide highlights the 1v1 tab with a circle, alpha 150
        // and corner 10, and adds a GuideThreeStep component.
        rb_my_1v1.postDelayed(new Runnable() {
            @Override
            public void run() {
                GuideBuilder builder = new GuideBuilder();
                builder.setTargetView(rb_my_1v1);
                builder.setAlpha(150);
                builder.setHighTargetCorner(10);
                builder.setHighTargetGraphStyle(GuideBuilder.GRAPH_CIRCLE);
                builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                builder.addComponent(new GuideThreeStep());
                builder.createGuide().show(getContext());
            }
        }, 100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startMyCourseTimer(StartCourseTimerEvent event) {
        LogUtil.d("ClassTime", "startMyCourseTimer");
        // Removing any pending run first keeps at most one timer queued; the delay comes from
        // DataPreferences.
        handler.removeCallbacks(classTimeTask);
        handler.postDelayed(classTimeTask, DataPreferences.getInstance().getCourseIntervalTime());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchFragment(StudyState state) {
        LogUtil.d("ClassTime", "updateClassTime");
        // The page and tab change is posted to the radio group's queue. count must be 0 to 2,
        // because it indexes both the pager pages and the rg_group children. Example: count 1
        // shows the exclusive page, checks the 1v1 button and sets the white status bar.
        rg_group.post(new Runnable() {
            @Override
            public void run() {
                int count = state.getCount();
                mViewPager.setCurrentItem(count, false);
                // Checking the button also triggers onCheckedChanged, which applies the same page
                // and style a second time.
                rg_group.check(rg_group.getChildAt(count).getId());
                if (count == 0) {
                    StatusBarUtil.setImmersionMode(mActivity);
                } else if (count == 1) {
                    StatusBarUtil.setMode(NetSchoolMainActivity.this, true, Color.parseColor("#ffffff"));
                } else {
                    StatusBarUtil.setImmersionMode(mActivity);
                    StatusBarUtil.setLightMode(mActivity);
                }
            }
        });
        // Scrolling runs right away, before the posted page switch, and only for count 0 with the
        // matching flag.
        if (myCourseFragment != null && state.getCount() == 0 && state.getFlagOne())
            myCourseFragment.scrollToTop();
        if (myCourseFragment != null && state.getCount() == 0 && state.getFlagTwo()) {
            myCourseFragment.scrollToBottom();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateClassTime(UpdateClassTimeEvent event) {
        LogUtil.d("ClassTime", "updateClassTime");
        // Skipped while the activity is finishing or before the fragments exist.
        if (getContext() != null && !getContext().isFinishing() && myCourseFragment != null) {
            myCourseFragment.updateClassTime();
        }
    }

    @Override
    public void showBaseData(BaseData baseData) {

    }

    @Override
    public void showLessonPlay(LessonPlayBean lessonPlayBean, CourseStudyRecord record) {
        // The cache is updated and checked again only while this activity is on top of the
        // activity stack.
        if (ActivityStack.getInstance().getCurrentActivity() instanceof NetSchoolMainActivity) {
            LocalCache.update(getContext(), record);
            checkPendingLesson();
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

}
