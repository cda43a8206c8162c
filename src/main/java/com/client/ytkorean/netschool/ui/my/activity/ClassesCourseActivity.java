/*
 * Shows one course for study: it loads the course detail, builds the tab pages, plays the chosen
 * lesson or the intro video, and keeps playback progress in a local cache that it later sends to
 * the server. A course is requested by goods id or by course id, and the presenter answers through
 * the view callbacks; lesson selection then goes selectLesson, loadSystemTime, showSystemTime and
 * finally bindLesson. A main-thread Handler runs three tasks: a one-second progress save, a
 * five-second tip delay and a five-minute upload heartbeat. The handler and tasks are created in
 * initView, so every method that posts to them needs initView to have run first. Leaving the
 * screen first uploads the cached progress and only then finishes, and onDestroy cancels all
 * tasks, dialogs and videos.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.config.AppConfig;
import com.client.ytkorean.library_base.db.entity.CourseStudyRecord;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.DownloadListener;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DownloadUtil;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.DownloadProgressDialog;
import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.library_base.widgets.VideoPlayerHelper;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.cache.LocalCache;
import com.client.ytkorean.netschool.dialogs.ExclusiveDialogs;
import com.client.ytkorean.netschool.event.BoolValue;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.module.my.SystemTimeBean;
import com.client.ytkorean.netschool.presenter.BackFlowPresenter;
import com.client.ytkorean.netschool.course.task.ClassesCourseLoadRunnable;
import com.client.ytkorean.netschool.course.task.ClassesCourseRefreshRunnable;
import com.client.ytkorean.netschool.course.task.ClassesCourseUpdateRunnable;
import com.client.ytkorean.netschool.mvp.view.BackFlowView;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesCollectionFragment;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesEvaluateFragment;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesIntroduceFragment;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesScheduleFragment;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;
import com.client.ytkorean.netschool.dialog.CommonDialog;
import com.rxjava.rxlife.RxLife;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view: the show* and *Error callbacks receive results, and onClick
 * dispatches every button of the layout.
 */
@SuppressLint("NonConstantResourceId")
public class ClassesCourseActivity extends BaseActivity<BackFlowPresenter> implements BackFlowView,
        View.OnClickListener {

    /**
     * The three extra keys carry the class name as a suffix, so they cannot collide with
     * same-named extras meant for other screens.
     */
    public static final String courseIdExtra = "COURSE_ID_" + ClassesCourseActivity.class.getName();
    public static final String lessonIdExtra = "LESSONS_ID_" + ClassesCourseActivity.class.getName();
    public static final String goodsIdExtra = "GOODS_ID_" + ClassesCourseActivity.class.getName();

    @BindView(R.id.video_player)
    NormalGSYVideoPlayer videoPlayer;
    @BindView(R.id.bt_back)
    ImageView bt_back;
    @BindView(R.id.bn_live)
    TextView bn_live;
    @BindView(R.id.bt_go_last)
    TextView bt_go_last;
    @BindView(R.id.ll_tip)
    LinearLayout ll_tip;
    @BindView(R.id.tv_tip_record)
    TextView tv_tip_record;
    @BindView(R.id.bt_hide)
    ImageView bt_hide;
    @BindView(R.id.ll_tip_bottom)
    FrameLayout ll_tip_bottom;
    @BindView(R.id.tv_live_tip)
    TextView tv_live_tip;
    @BindView(R.id.rl_video_bottom)
    RelativeLayout rl_video_bottom;
    @BindView(R.id.rl_video_bottom_sign_up)
    LinearLayout rl_video_bottom_sign_up;
    @BindView(R.id.tv_video_title)
    TextView tv_video_title;
    @BindView(R.id.tv_video_title_sign_up)
    TextView tv_video_title_sign_up;
    @BindView(R.id.tv_apply_count)
    TextView tv_apply_count;
    @BindView(R.id.tv_online_count)
    TextView tv_online_count;
    @BindView(R.id.tv_lessens_index)
    TextView tv_lessens_index;
    @BindView(R.id.vp_classes)
    CustomViewPager vp_classes;
    @BindView(R.id.tab_layout)
    CustomSlidingTabLayout tab_layout;
    @BindView(R.id.tv_classes_audition)
    TextView tv_classes_audition;
    @BindView(R.id.ll_audition)
    LinearLayout ll_audition;
    @BindView(R.id.bt_collection)
    TextView bt_collection;
    @BindView(R.id.bt_feedback)
    LinearLayout bt_feedback;
    @BindView(R.id.bt_buy_now)
    TextView btBuyNow;

    /**
     * Pager fragments built by setupTabs; any of them stays null when the current course status
     * does not use that tab, so every use checks for null first.
     */
    private ClassesScheduleFragment scheduleFragment;
    private ClassesCollectionFragment collectionFragment;
    private ClassesEvaluateFragment evaluateFragment;
    /**
     * The three tasks are bound to this activity and posted on handler; releaseTasks is the only
     * place that releases them and drops them to null.
     */
    private ClassesCourseUpdateRunnable saveProgressTask;
    private ClassesCourseLoadRunnable tipRunnable;
    private ClassesCourseRefreshRunnable heartbeatTask;

    /**
     * Set by showCourseDetail and read by most handlers below; until the first detail arrives it
     * is null.
     */
    private MyCourseDetailBean courseDetail;
    private BackFlowInfoBean backFlowInfo;
    private DownloadProgressDialog downloadDialog;

    /**
     * Created on the main looper in initView; recordPlayProgress, checkPlayStatus and
     * showCourseDetail post to it, so they must not run before initView.
     */
    private Handler handler;
    private CommonDialog dialog;

    /**
     * Stays -1 when the intent has no course id; loadCourse then falls back to goodsId, or sends
     * no request at all.
     */
    private long courseId;
    /**
     * -1 means no lesson was requested, and showCourseDetail then opens the first lesson of the
     * first section.
     */
    private long lessonId = -1;

    public MyCourseDetailBean getCourseDetail() {
        return courseDetail;
    }

    /**
     * Returns the lesson last chosen through selectLesson. It may differ from playingLesson, which
     * changes only when a video actually starts.
     */
    public MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean getCurrentLesson() {
        return currentLesson;
    }

    /**
     * The lesson most recently selected; bindLesson renders it, and the collect button and live
     * button act on it.
     */
    private MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean currentLesson;

    /**
     * Set true by the first selectLesson and passed to the schedule fragment's openSection; no
     * shown code clears it.
     */
    private boolean lessonSelected;
    /**
     * Set only by back(); once true, every path of the progress upload ends in finish() instead of
     * updating the UI.
     */
    private boolean exiting;

    /**
     * Public so that code outside this class can hide the resume tip; bt_go_last and bt_hide hide
     * it through onClick.
     */
    public void hideTipLayout() {
        ll_tip.setVisibility(View.GONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // This key holds the fragment manager's saved fragments. Removing it stops the old pager
        // fragments from being restored when the activity is recreated, so the fragment fields
        // always point at the instances setupTabs builds.
        String FRAGMENTS_TAG = "android:support:fragments";
        outState.remove(FRAGMENTS_TAG);
        super.onSaveInstanceState(outState);
    }

    /**
     * Closes a showing dialog and always drops the reference, so the next showContractDialog or
     * showFeedbackDialog builds a fresh one.
     */
    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    /**
     * Each task is released and its pending posts are removed, so no callback reaches the activity
     * after it is destroyed. The method does nothing if handler was never created.
     */
    private void releaseTasks() {
        if (handler != null) {
            if (saveProgressTask != null) {
                saveProgressTask.release();
                handler.removeCallbacks(saveProgressTask);
                saveProgressTask = null;
            }
            if (tipRunnable != null) {
                tipRunnable.release();
                handler.removeCallbacks(tipRunnable);
                tipRunnable = null;
            }
            if (heartbeatTask != null) {
                heartbeatTask.release();
                handler.removeCallbacks(heartbeatTask);
                heartbeatTask = null;
            }
            // Also clears anything else posted to this handler, including delays scheduled with
            // postDelayed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The dialog is cancelable by the back key but not by outside touches, so a download can be
     * abandoned while its listener keeps running.
     */
    private void showDownloadDialog() {
        downloadDialog = new DownloadProgressDialog(this);
        downloadDialog.show();
        downloadDialog.setTitleText(getString(R.string.download_ing_tip));
        downloadDialog.setCancelable(true);
        downloadDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Needs backFlowInfo to be non-null; showFeedbackDialog checks this before this path can be
     * reached. An empty QR address returns without showing the progress dialog.
     */
    private void downloadQrCode() {
        if (TextUtils.isEmpty(backFlowInfo.getData().getQrCode()))
            return;
        // A file name taken from the current time keeps repeated downloads from overwriting each
        // other in the save directory.
        final String fileName = "qr_" + TimeUtil.getCurrentTime() + ".jpg";
        final String filePath = AppConfig.getSaveDir() + fileName;
        showDownloadDialog();
        // The listener may be called off the UI thread, so every callback hops onto it through
        // videoPlayer.post before touching the dialog or toasts.
        DownloadUtil.download(backFlowInfo.getData().getQrCode(), filePath, new DownloadListener() {
            @Override
            public void onFinish(String file) {
                videoPlayer.post(() -> {
                    ToastUtil.showToastShort(mActivity, R.string.download_success_tip);
                    downloadDialog.dismiss();
                    try {
                        // Copies the saved file into the system image gallery under the same file
                        // name; a missing file is only logged and does not undo the success toast.
                        MediaStore.Images.Media.insertImage(getContentResolver(), filePath, fileName, null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onProgress(int progress) {
                videoPlayer.post(() -> {
                    // The user may have cancelled the dialog with the back key while the download
                    // goes on, so progress is drawn only while the dialog is still showing.
                    if (downloadDialog.isShowing()) {
                        downloadDialog.updateProgress(progress);
                    }
                });
            }

            @Override
            public void onFail(String message) {
                videoPlayer.post(() -> {
                    showToast(message);
                    downloadDialog.dismiss();
                });
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * showNormal clears the loading state that loadCourse set before the request.
     */
    @Override
    public void showCourseDetailError(String message) {
        showNormal();
        showToast(message);
    }

    @Override
    public void showSystemTimeError(String message) {
        showToast(message);
    }

    /**
     * Both showBackFlowInfo and showBackFlowCheck store their result in backFlowInfo. That field
     * feeds the consultant mini program path, the feedback QR code and the QR download.
     */
    @Override
    public void showBackFlowInfo(BackFlowInfoBean backFlowInfoBean) {
        backFlowInfo = backFlowInfoBean;
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void showBackFlowInfoError(String message) {
        showToast(message);
    }

    @Override
    public void showBackFlowCheck(BackFlowInfoBean check) {
        backFlowInfo = check;
    }

    @Override
    public void showBackFlowCheckError(String message) {
        showToast(message);
    }

    /**
     * Called by the system back key and by the bt_back button.
     */
    @Override
    public void back() {
        // When the player is in full-screen mode, this call leaves full screen and returns true,
        // so the first back press only exits full screen.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        // Marks the exit before the upload, so showLessonPlay, showLessonPlayError and the
        // cache-lookup branches finish the activity instead of refreshing it.
        exiting = true;
        checkPlayStatus();
    }

    /**
     * Asks for both storage permissions and opens the contract screen only when they are granted;
     * on refusal it shows a toast and opens nothing.
     */
    public void requestContractPermission(final int type) {
        PermissionHelper.runOnPermissionGranted(this, new Runnable() {
            @Override
            public void run() {
                openContract(type);
            }
        }, new Runnable() {
            @Override
            public void run() {
                showToast(getString(R.string.check_storage_permission));
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classes_course;
    }

    @Override
    protected BackFlowPresenter createPresenter() {
        return new BackFlowPresenter(this);
    }

    @Override
    public void showLessonPlayError(String message) {
        showNormal();
        showToast(message);
        if (exiting) {
            finish();
        }
    }

    @Override
    public void showBackFlowError(String message) {
        showToast(message);
    }

    /**
     * Reads the launch ids. lessonId and goodsId change only when their extra is present, so an
     * absent extra keeps the -1 default.
     */
    @Override
    protected void initExtraData() {
        super.initExtraData();

        // Defaults to -1 when the intent has no course id.
        courseId = getIntent().getLongExtra(courseIdExtra, -1);
        if (getIntent().hasExtra(lessonIdExtra)) {
            lessonId = getIntent().getLongExtra(lessonIdExtra, -1);
        }
        if (getIntent().hasExtra(goodsIdExtra)) {
            goodsId = getIntent().getLongExtra(goodsIdExtra, -1);
        }
    }

    /**
     * The first load passes refresh=false, so showCourseDetail builds the tabs rather than only
     * pushing data into the schedule fragment.
     */
    @Override
    protected void initData() {
        loadCourse(false);
    }

    /**
     * Saves one second of watch time for playingLesson and reschedules itself through
     * saveProgressTask, one second later. playingLesson must be non-null; bindLesson sets it just
     * before the first call.
     */
    public void recordPlayProgress() {
        // 插入或更新播放进度
        final CourseStudyRecord record = new CourseStudyRecord();
        record.videoId = playingLesson.getId();
        record.lessonsIndex = playingLesson.getLessonsIndex();
        // Duration and position are taken only once the player knows a positive duration; before
        // that they keep their zero defaults, and the cached duration is used instead.
        if (videoPlayer != null && videoPlayer.getDuration() > 0) {
            record.duration = videoPlayer.getDuration();
            record.currentPositionWhenPlaying = videoPlayer.getCurrentPositionWhenPlaying();
        }
        // 读取本地记录
        LocalCache.findById(getContext(), playingLesson.getId())
                .as(RxLife.as(this))
                .subscribe(cache -> {
                    // Reusing the cached row id makes update overwrite that row instead of adding
                    // another one.
                    record.id = cache.id;
                    // Watch time grows by a fixed 1000 ms per call. Example: a cached playTime of
                    // 5000 becomes 6000 after one tick.
                    record.playTime = cache.playTime + 1000L;
                    // Keeps a duration the player reported earlier, so a tick taken while a new
                    // video is still loading does not wipe it.
                    if (record.duration <= 0) {
                        record.duration = cache.duration;
                    }
                    LocalCache.update(getContext(), record);
                }, e -> {
                    // No cached row for this lesson yet, so a new row starts at 1000 ms of watch
                    // time and is inserted.
                    record.playTime = 1000L;
                    // 存入数据库
                    LocalCache.insert(ClassesCourseActivity.this, record).as(RxLife.as(ClassesCourseActivity.this)).subscribe(success -> {
                        LogUtil.d(TAG, "成功");
                    });
                });
        // Removing the pending post first keeps only one save pending, even when bindLesson calls
        // this again for a new lesson.
        handler.removeCallbacks(saveProgressTask);
        handler.postDelayed(saveProgressTask, 1000L);
    }

    /**
     * Uploads the cached progress of playingLesson. The same method serves as the five-minute
     * heartbeat and as the final step of leaving the screen.
     */
    public void checkPlayStatus() {
        handler.removeCallbacks(heartbeatTask);
        // 300000 ms is five minutes; the heartbeat is re-armed on every call, so it fires five
        // minutes after the last check.
        handler.postDelayed(heartbeatTask, 300000L);
        // Nothing has played yet, so there is nothing to upload; a pending exit finishes right
        // away.
        if (playingLesson == null) {
            if (exiting) {
                finish();
            }
            return;
        }
        // The cached row is the one recordPlayProgress keeps updated; the presenter uploads it and
        // answers through showLessonPlay or showLessonPlayError.
        LocalCache.findById(getContext(), playingLesson.getId())
                .as(RxLife.as(this))
                .subscribe(record -> {
                    // Only a row with more than 1000 ms of duration is uploaded. A lesson whose
                    // duration never loaded ends the exit at once, and outside an exit it is
                    // skipped.
                    if (record != null && record.duration > 1000) {
                        if (exiting) {
                            showLoading();
                        }
                        presenter.loadLessonPlay(record);
                    } else if (exiting) {
                        finish();
                    }
                }, e -> {
                    if (exiting) {
                        finish();
                    }
                });
    }

    /**
     * Called after a progress upload succeeds. The uploaded record is written back to the cache,
     * and then the activity either finishes or hands the reply to the schedule list.
     */
    @Override
    public void showLessonPlay(LessonPlayBean playBean, final CourseStudyRecord record) {
        showNormal();
        LocalCache.update(getContext(), record);
        if (exiting) {
            finish();
        } else {
            if (scheduleFragment != null) {
                // Outside an exit, the schedule fragment gets the uploaded video id and the
                // server's reply data, so it can redraw that lesson's progress.
                scheduleFragment.updateProgress(record.videoId, playBean.getData().getData());
            }
        }
    }

    /**
     * The trailing 2 is passed unchanged to ContractsActivity.start along with the contract id.
     */
    public void openContract(final int contractId) {
        ContractsActivity.start(getContext(), contractId, 2);
    }

    /**
     * EventBus delivers the contract-signed event on the main thread. The local status is set to
     * "1", so bindLesson will not show the contract dialog again for this course.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContracts(BoolValue boolValue) {
        if (courseDetail != null && courseDetail.getData() != null) {
            courseDetail.getData().setContractStatus("1");
            if (videoPlayer != null) {
                videoPlayer.onVideoResume();
            }
        }
        // The finish dialog is shown even when no course detail has loaded yet.
        ExclusiveDialogs.showContractsFinishDialog(getContext());
    }

    /**
     * A goods id takes priority over a course id. If both are -1, the loading state is shown but
     * no request is sent.
     */
    public void loadCourse(final boolean refresh) {
        showLoading();
        if (goodsId != -1) { // 商品ID
            presenter.loadCourseDetailForStudy(goodsId, refresh);
        } else if (courseId != -1) { // 课程ID
            presenter.loadCourseDetail(courseId, refresh);
        }
    }

    /**
     * Creates the handler and tasks before any loaded data can post to them, and wires every
     * clickable view to onClick.
     */
    @Override
    protected void initView() {
        StatusBarUtil.setMode(getContext(), false, Color.parseColor("#1a1a1a"));
        saveProgressTask = new ClassesCourseUpdateRunnable(this);
        tipRunnable = new ClassesCourseLoadRunnable(this);
        heartbeatTask = new ClassesCourseRefreshRunnable(this);
        // Uses the main looper, so every posted task runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        findViewById(R.id.bt_consultant).setOnClickListener(this);
        findViewById(R.id.bt_consultant_now).setOnClickListener(this);
        findViewById(R.id.mShare).setOnClickListener(this);
        bt_collection.setOnClickListener(this);
        findViewById(R.id.bt_feedback).setOnClickListener(this);
        bt_back.setOnClickListener(this);
        bt_hide.setOnClickListener(this);
        bt_go_last.setOnClickListener(this);
        bn_live.setOnClickListener(this);
        btBuyNow.setOnClickListener(this);
        findViewById(R.id.bt_audition).setOnClickListener(this);
        new VideoPlayerHelper().setup(videoPlayer, getContext());
    }


    /**
     * Asks the collection tab to reload its list; it does nothing when the current layout has no
     * collection tab.
     */
    public void refreshCollectionFragment() {
        if (collectionFragment != null) {
            collectionFragment.loadCollection();
        }
    }

    /**
     * Flips the collect flag of currentLesson: it is read as the int 1 and written back as the
     * string "1" or "0". updateCollectState then changes the button, the count and the fragments
     * to match. currentLesson must be non-null here; the collect button's click handler checks
     * this before its request.
     */
    @Override
    public void onBackFlowSuccess(BaseData data) {
        if (currentLesson.getIsCollect() == 1) {
            currentLesson.setIsCollect("0");
            updateCollectState(false);
        } else {
            currentLesson.setIsCollect("1");
            updateCollectState(true);
        }
    }

    /**
     * Titles are only ever appended and never cleared, and updateCollectState uses the list's size
     * to tell which layout is showing.
     */
    private final List<String> tabTitles = new ArrayList<>();
    private long goodsId = -1;

    /**
     * Builds the pager for the course status. Status 0 gets an optional intro tab, then schedule
     * and evaluate; any other status gets schedule and collection. Each branch also starts its own
     * backFlowInfo request and sets which bottom bars are visible.
     */
    private void setupTabs(final MyCourseDetailBean.DataBean data) {
        final ArrayList<MvpBaseFragment> mFragments = new ArrayList<>();
        if (data.getStatus() == 0) {
            presenter.checkBackFlow(courseId);
            // The intro title and the intro fragment use the same emptiness test, so titles and
            // fragments stay the same length and in the same order.
            if (!TextUtils.isEmpty(data.getCourseIntroduce())) {
                tabTitles.add(getString(R.string.course_detail_tab_1));
            }
            tabTitles.add(getString(R.string.course_detail_tab_2));
            tabTitles.add(getString(R.string.course_detail_tab_3));
            // 课程介绍
            if (!TextUtils.isEmpty(data.getCourseIntroduce())) {
                mFragments.add(ClassesIntroduceFragment.newInstance(data.getCourseIntroduce()));
            }
            // 课程目录
            scheduleFragment = ClassesScheduleFragment.newInstance();
            // 课程评价
            evaluateFragment = ClassesEvaluateFragment.newInstance(courseId);
            // 显示
            mFragments.add(scheduleFragment);
            mFragments.add(evaluateFragment);
            rl_video_bottom.setVisibility(View.VISIBLE);
            ll_tip_bottom.setVisibility(View.VISIBLE);
            ll_audition.setVisibility(View.VISIBLE);

            if (((AppConfig.SwitchConfig) null).buyEnabled == 1) {
                // The buy button appears only for a nonzero commodity id, and the consultant
                // button's background changes to match whether the buy button is beside it.
                if (data.getCommotidyId() != 0) {
                    btBuyNow.setVisibility(View.VISIBLE);
                    findViewById(R.id.bt_consultant_now).setBackgroundResource(R.drawable.bt_classes_course_detail_left);
                } else {
                    btBuyNow.setVisibility(View.GONE);
                    findViewById(R.id.bt_consultant_now).setBackgroundResource(R.drawable.bt_classes_course_detail_1);
                }
            } else {
                btBuyNow.setVisibility(View.GONE);
                findViewById(R.id.bt_consultant_now).setBackgroundResource(R.drawable.bt_classes_course_detail_1);
            }

            rl_video_bottom_sign_up.setVisibility(View.GONE);
        } else {
            presenter.loadBackFlowInfo(courseId);
            // The collection tab title embeds the current collect count; updateCollectState
            // rewrites it when the count changes.
            tabTitles.add(getString(R.string.course_detail_tab_2));
            tabTitles.add(getString(R.string.course_detail_tab_4, data.getCollectNum()));
            scheduleFragment = ClassesScheduleFragment.newInstance();
            collectionFragment = ClassesCollectionFragment.newInstance(courseId);

            mFragments.add(scheduleFragment);
            mFragments.add(collectionFragment);

            ll_tip_bottom.setVisibility(View.GONE);
            rl_video_bottom.setVisibility(View.GONE);
            rl_video_bottom_sign_up.setVisibility(View.VISIBLE);
            bt_feedback.setVisibility(View.VISIBLE);
        }
        //设置适配器
        vp_classes.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments, tabTitles));
        // The tab strip reads its titles from the pager adapter, so it must be attached after
        // setAdapter.
        tab_layout.setViewPager(vp_classes);
        vp_classes.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // In the status-0 layout the feedback button stays hidden. Position 2 is the
                // evaluate tab only when the intro tab exists; entering it refreshes the
                // evaluations.
                if (data.getStatus() == 0) {
                    bt_feedback.setVisibility(View.GONE);
                    if (position == 2 && evaluateFragment != null) {
                        evaluateFragment.autoRefresh();
                    }
                } else {
                    // In the other layout, position 0 is the schedule tab and the only one that
                    // shows the feedback button.
                    if (position == 0) {
                        bt_feedback.setVisibility(View.VISIBLE);
                    } else {
                        bt_feedback.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens the schedule tab first in every layout: it sits at index 1 when the intro tab is
        // present and at index 0 otherwise.
        if (data.getStatus() == 0 && mFragments.size() > 2) {
            vp_classes.setCurrentItem(1);
        } else {
            vp_classes.setCurrentItem(0);
        }
        // Keeps one page on each side alive, so the fragment fields stay backed by live views as
        // the user swipes.
        vp_classes.setOffscreenPageLimit(1);
        vp_classes.setPagingEnabled(true);
    }

    /**
     * Applies a collect or uncollect locally without reloading the course. Example: a count of 12
     * becomes 13 on collect and 11 on uncollect, and is stored back as a string.
     */
    public void updateCollectState(boolean collect) {
        int num = courseDetail.getData().getCollectNum();
        if (collect) {
            showToast(getString(R.string.collect_success));
            bt_collection.setText(R.string.course_detail_bt_10);
            num += 1;
            if (scheduleFragment != null) {
                scheduleFragment.markCollected();
            }
        } else {
            showToast(getString(R.string.collect_cancel_success));
            bt_collection.setText(R.string.course_detail_bt_5);
            num -= 1;
            if (scheduleFragment != null) {
                scheduleFragment.markNotCollected();
            }
        }
        refreshCollectionFragment();
        courseDetail.getData().setCollectNum(String.valueOf(num));
        // Index 1 is rewritten only when exactly two titles exist. In the non-zero-status layout,
        // that tab is the collection tab.
        if (tabTitles.size() == 2) {
            tab_layout.getTitleView(1).setText(getString(R.string.course_detail_tab_4, num));
        }
    }

    /**
     * The server's reply to loadSystemTime is a boolean that bindLesson takes as whether the live
     * class or recording has started.
     */
    @Override
    public void showSystemTime(SystemTimeBean systemTimeBean) {
        bindLesson(systemTimeBean.getData());
    }

    /**
     * The lesson whose video was last set up; recordPlayProgress and checkPlayStatus save and
     * upload progress for this lesson, not for currentLesson.
     */
    private MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean playingLesson;

    /**
     * Renders currentLesson: it stops the old video, uploads its progress, and fills the titles,
     * index and fragments. It then takes one of three paths: a live lesson shows a tip or opens
     * its web page, a recording that has not started shows a tip, and otherwise the recorded video
     * plays.
     */
    public void bindLesson(boolean isStartLive) {
        if (currentLesson == null) {
            return;
        }
        // 先停止播放
        GSYVideoManager.releaseAllVideos();
        // Uploads progress for the lesson that was playing before the switch; playingLesson has
        // not been replaced yet at this point.
        checkPlayStatus();
        // The collect state is an int, where 1 means collected.
        if (currentLesson.getIsCollect() == 1) {
            bt_collection.setText(R.string.course_detail_bt_10);
        } else {
            bt_collection.setText(R.string.course_detail_bt_5);
        }
        // 播放课程
        if (!TextUtils.isEmpty(currentLesson.getSubTitle())) {
            tv_video_title.setText(currentLesson.getSubTitle());
            tv_video_title_sign_up.setText(currentLesson.getSubTitle());
        }
        tv_lessens_index.setText(StringUtils.getColorStr(mActivity, getString(R.string.course_detail_lessens_count,
                currentLesson.getLessonsIndex()), String.valueOf(currentLesson.getLessonsIndex()), R.style.CourseDetailTxStyle));
        if (scheduleFragment != null) {
            scheduleFragment.getProgressSlider().setProgress(currentLesson.getLessonsIndex());
            scheduleFragment.openSection(currentLesson.getSectionId(), currentLesson.getId(), lessonSelected);
        }
        if (collectionFragment != null) {
            collectionFragment.setSelectedId(currentLesson.getId());
        }

        tv_live_tip.setVisibility(View.GONE);
        bt_back.setVisibility(View.GONE);
        bn_live.setVisibility(View.GONE);

        // Lesson type 1 never plays in this player. When the live class has started, its web page
        // opens at once and bn_live stays visible so it can be opened again.
        if (currentLesson.getLessonType() == 1) {
            if (!isStartLive) {
                tv_live_tip.setText(R.string.live_tip);
            } else {
                tv_live_tip.setText(R.string.live_tip_2);
                bn_live.setVisibility(View.VISIBLE);
                // currentLesson was already checked for null at the top, so only the URL test
                // decides between opening the page and showing the no-URL toast.
                if (currentLesson != null && !TextUtils.isEmpty(currentLesson.getCourseUrl())) {
                    AppUtils.openWeb(getContext(), currentLesson.getCourseUrl());
                } else {
                    showToast(getString(R.string.nourl));
                }
            }
            tv_live_tip.setVisibility(View.VISIBLE);
            bt_back.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.INVISIBLE);
            return;
        }
        // A type-2 lesson that has not started shows a tip and stops here. Once started, it falls
        // through to normal video playback.
        if (currentLesson.getLessonType() == 2) {
            if (!isStartLive) {
                tv_live_tip.setText(R.string.recording_tip);
                tv_live_tip.setVisibility(View.VISIBLE);
                bt_back.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.INVISIBLE);
                return;
            }
        }

        // An empty recording URL stops here without changing playingLesson, so progress saving
        // stays on the previous lesson.
        final String url = currentLesson.getRecordUrl();
        if (TextUtils.isEmpty(url)) {
            showToast(getString(R.string.nourl));
            return;
        }
        String title = "";
        long position = 0;
        // Resume from the server's last position only when this lesson is the one last watched.
        // Example: with a lastLessonId of 7 and a current id of 7, play starts at lastLessonTime;
        // any other id starts at 0.
        if (courseDetail.getData().getLastLessonId() == currentLesson.getId()) { // 是否是上次播放位置
            position = courseDetail.getData().getLastLessonTime();
        }
        if (!TextUtils.isEmpty(courseDetail.getData().getCourseName())) {
            title = courseDetail.getData().getCourseName();
        }
        videoPlayer.setVisibility(View.VISIBLE);
        // A Referer header is attached to every video request this player makes.
        Map<String, String> head = new HashMap<>();
        head.put("Referer", "http://media.example");//header:key:value
        videoPlayer.setMapHeadData(head);
        videoPlayer.setUp(url, true, title);
        // The position is narrowed from long to int for the player's seek call.
        videoPlayer.setSeekOnStart((int) position);
        videoPlayer.startPlayLogic();

        // A contract status of 0 on a course whose status is not 0 asks for a contract before
        // viewing. The video is set up first and then paused behind the dialog.
        if (courseDetail.getData().getContractStatus() == 0 && courseDetail.getData().getStatus() != 0) {
            showContractDialog(currentLesson.getDomain(), courseDetail.getData().getCoerceSign() == 1);
            videoPlayer.onVideoPause();
        }
        // Assigned only after playback is set up, so live lessons, unstarted recordings and
        // missing URLs never replace the lesson whose progress is tracked.
        playingLesson = currentLesson;
        // Starts the one-second save loop for the new lesson.
        recordPlayProgress();
        if (!com.client.ytkorean.library_base.net.NetworkUtils.isNetworkConnected(mActivity)) {
            showToast(getString(R.string.course_detail_toast_2));
        }
        // In the status-0 layout, the audition strip is hidden once any lesson has played.
        if (courseDetail.getData().getStatus() == 0) {
            ll_audition.setVisibility(View.GONE);
        }
    }

    /**
     * The confirm button asks for storage permission before opening the contract screen. The
     * dismiss listener restarts playback only when signing is not forced.
     */
    public void showContractDialog(final int ContractsId, boolean isCoerce) {
        // See the note in showFeedbackDialog: any earlier dialog is released, so the contract
        // dialog is always built here.
        dismissDialog();
        if (dialog == null) {
            // 加载合同
            CommonDialog.Builder builder = new CommonDialog.Builder(mActivity);
            builder.setTitle(getString(R.string.contracts_dialog_title));
            builder.setTip(getString(R.string.contracts_dialog_tip_1));
            builder.setTip2(getString(R.string.contracts_dialog_tip_2));
            builder.setOkText(getString(R.string.contracts_dialog_bt));
            builder.setIconRes(R.drawable.window_hetong_bg);
            builder.setConfirmListener(new CommonDialog.ConfirmListener() {
                @Override
                public void onConfirm(View v) {
                    requestContractPermission(ContractsId);
                }
            });
            dialog = builder.create();
        }
        dialog.show();
        // The lambda parameter hides the dialog field. The restart also needs a known video
        // duration, so a dismiss before the video has loaded does not start playback.
        dialog.setOnDismissListener(dialog -> {
            if (courseDetail.getData().getCoerceSign() != 1) {
                if (videoPlayer != null && videoPlayer.getDuration() > 0) {
                    videoPlayer.startPlayLogic();
                }
            }
        });
        // In forced mode the close icon is hidden and outside touches cannot cancel, so the
        // confirm button is the only visible way out.
        if (!isCoerce) {
            dialog.setCloseVisibility(View.VISIBLE);
            dialog.setCanceledOnTouchOutside(true);
        } else {
            dialog.setCloseVisibility(View.GONE);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * A refresh that finds the schedule fragment only updates its data. A first load builds the
     * tabs, the counters and the slider, and then either plays the intro video or selects a
     * lesson, which may be the requested one or the first one.
     */
    @Override
    public void showCourseDetail(MyCourseDetailBean courseDetailBean, boolean isRefresh) {
        showNormal();
        if (courseDetailBean == null || courseDetailBean.getData() == null) {
            return;
        }
        courseDetail = courseDetailBean;
        // A refresh skips setupTabs, because running it again would append tab titles a second
        // time.
        if (isRefresh && scheduleFragment != null) {
            scheduleFragment.setCourseData(courseDetailBean.getData());
            return;
        }
        setupTabs(courseDetail.getData());

        long apply_count = courseDetail.getData().getApplyNum();
        String applyCount = String.valueOf(apply_count);
        // Counts of 10000 or more use the wan formatter with a "w" suffix, counts from 1000 up use
        // the thousand formatter with "k", and smaller ones are shown as is. For example, 999
        // stays "999", 1500 goes to the "k" formatter and 12000 to the "w" formatter.
        if (apply_count >= 10000) {
            applyCount = FormatUtils.numFormatToWan(apply_count, "w");
        } else if (apply_count >= 1000) {
            applyCount = FormatUtils.numFormatToThousand(apply_count, "k");
        }
        tv_apply_count.setText(getString(R.string.course_detail_apply_count, applyCount));
        long studyingCount = courseDetail.getData().getStudyingNum();
        String studyingCountStr = String.valueOf(studyingCount);
        if (studyingCount >= 10000) {
            studyingCountStr = FormatUtils.numFormatToWan(studyingCount, "w");
        } else if (studyingCount >= 1000) {
            studyingCountStr = FormatUtils.numFormatToThousand(studyingCount, "k");
        }
        tv_online_count.setText(getString(R.string.course_detail_online_count, studyingCountStr));

        // 课程目录
        MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean subBean = null;
        if (courseDetail.getData().getSections() != null) {
            scheduleFragment.setCourseData(courseDetail.getData());
            if (courseDetail.getData().getSections().size() > 0
                    && courseDetail.getData().getSections().get(0).getLessons() != null
                    && courseDetail.getData().getSections().get(0).getLessons().size() > 0) {
                // The lookup runs only when a lesson id came with the intent. The emptiness guard
                // above checks only the first section.
                if (lessonId != -1) {
                    for (int i = 0; i < courseDetail.getData().getSections().size(); i++) {
                        for (int j = 0; j < courseDetail.getData().getSections().get(i).getLessons().size(); j++) {
                            if (courseDetail.getData().getSections().get(i).getLessons().get(j).getId() == lessonId) {
                                subBean = courseDetail.getData().getSections().get(i).getLessons().get(j);
                                // break leaves only the inner loop, so the scan goes on through
                                // later sections, and a later lesson with the same id would
                                // replace the match.
                                break;
                            }
                        }
                    }
                }
                // No requested lesson, or no match for it, so the first lesson of the first
                // section is used instead.
                if (subBean == null) {
                    subBean = courseDetail.getData().getSections().get(0).getLessons().get(0);
                }
                // The slider counts lessons from 1 to the course total, which matches the lessons
                // index that bindLesson sets on it.
                scheduleFragment.getProgressSlider().setMin(1);
                scheduleFragment.getProgressSlider().setMax(courseDetail.getData().getLessonTotalNum());
                // Lesson jump appears only above 50 lessons. For example, 60 lessons shows it and
                // 50 hides it.
                if (courseDetail.getData().getLessonTotalNum() > 50) {
                    scheduleFragment.setLessonJumpVisibility(View.VISIBLE);
                } else {
                    scheduleFragment.setLessonJumpVisibility(View.GONE);
                }
                tv_classes_audition.setText(courseDetail.getData().getSections().get(0).getLessons().get(0).getSubTitle());
            }
            // In the status-0 layout, an intro URL wins over every lesson. In that case no lesson
            // is selected and nothing is tracked until the user picks one.
            if (courseDetail.getData().getStatus() == 0 && !TextUtils.isEmpty(courseDetail.getData().getCourseIntroUrl())) {
                playIntroVideo();
            } else if (subBean != null) {
                // The resume tip is hidden when there is no last lesson (id 0) or in the status-0
                // layout.
                if (courseDetail.getData().getLastLessonId() == 0 || courseDetail.getData().getStatus() == 0) {
                    ll_tip.setVisibility(View.GONE);
                } else {
                    ll_tip.setVisibility(View.VISIBLE);
                    // When the chosen lesson is the last watched one, the tip shows the resume
                    // time, and tipRunnable is posted five seconds later. Otherwise the tip offers
                    // a jump to the last lesson's number.
                    if (courseDetail.getData().getLastLessonId() == subBean.getId()) {
                        tv_tip_record.setText(getString(R.string.course_detail_tip_5,
                                TimeUtil.stringForTime(courseDetail.getData().getLastLessonTime())));
                        bt_go_last.setVisibility(View.GONE);
                        handler.postDelayed(tipRunnable, 5000);
                    } else {
                        tv_tip_record.setText(getString(R.string.course_detail_tip_2,
                                courseDetail.getData().getLastLessonNumber()));
                        bt_go_last.setVisibility(View.VISIBLE);
                    }
                }
                // Selection goes through loadSystemTime, so the lesson is bound only after the
                // server's started-or-not reply arrives.
                selectLesson(subBean);
            }
        }
    }

    /**
     * Plays the course intro video from its start. It does not set playingLesson, so no progress
     * is saved for it.
     */
    public void playIntroVideo() {
        tv_live_tip.setVisibility(View.GONE);
        bt_back.setVisibility(View.GONE);
        bn_live.setVisibility(View.GONE);

        videoPlayer.setVisibility(View.VISIBLE);
        tv_video_title.setText(R.string.course_detail_tab_1);
        // With no intro URL, only the overlays are reset and the player is left empty.
        if (!TextUtils.isEmpty(courseDetail.getData().getCourseIntroUrl())) {
            final String url = courseDetail.getData().getCourseIntroUrl();
            String title = "";
            if (!TextUtils.isEmpty(courseDetail.getData().getCourseName())) {
                title = courseDetail.getData().getCourseName();
            }
            Map<String, String> head = new HashMap<>();
            head.put("Referer", "http://media.example");//header:key:value
            videoPlayer.setMapHeadData(head);
            videoPlayer.setUp(url, true, title);
            videoPlayer.startPlayLogic();
            if (!com.client.ytkorean.library_base.net.NetworkUtils.isNetworkConnected(mActivity)) {
                showToast(getString(R.string.course_detail_toast_2));
            }
        }
    }

    /**
     * Records the choice, then asks the server whether the lesson has started; showSystemTime
     * passes the answer on to bindLesson. Without a presenter, the lesson is stored but never
     * bound.
     */
    public void selectLesson(final MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean subBean) {
        this.currentLesson = subBean;
        lessonSelected = true;
        if (presenter != null) {
            presenter.loadSystemTime(subBean.getId());
        }
    }

    /**
     * Dispatches by view id. The share branch runs only when courseDetail is loaded, and it fills
     * the course id and commodity id into a link template before opening the share popup.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_back) {
            back();
        } else if (v.getId() == R.id.bt_consultant || v.getId() == R.id.bt_consultant_now) {
            openConsultant();
        } else if (v.getId() == R.id.bt_collection) {
            if (currentLesson == null) {
                return;
            }
            // Sends the lesson id, course id and lesson index of currentLesson to submitBackFlow.
            presenter.submitBackFlow(currentLesson.getId(), currentLesson.getCourseId(), currentLesson.getLessonsIndex());
        } else if (v.getId() == R.id.bt_feedback) {
            // 二维码, 放大显示
            showFeedbackDialog();
        } else if (v.getId() == R.id.bt_go_last) {
            // Jumps the schedule list to the server's last watched lesson number and hides the
            // tip, which has served its purpose.
            if (scheduleFragment != null) {
                scheduleFragment.seekToLesson(courseDetail.getData().getLastLessonNumber(), true);
            }
            ll_tip.setVisibility(View.GONE);
        } else if (v.getId() == R.id.bt_hide) {
            ll_tip.setVisibility(View.GONE);
        } else if (v.getId() == R.id.bt_audition) {
            // Audition always plays the first lesson of the first section, and only when that
            // section has lessons.
            if (courseDetail.getData().getSections() != null && courseDetail.getData().getSections().size() > 0
                    && courseDetail.getData().getSections().get(0).getLessons() != null
                    && courseDetail.getData().getSections().get(0).getLessons().size() > 0) {
                ll_audition.setVisibility(View.GONE);
                selectLesson(courseDetail.getData().getSections().get(0).getLessons().get(0));
            }
        } else if (v.getId() == R.id.bn_live) {
            // The live web page needs a selected lesson with a course URL; otherwise only a toast
            // appears.
            if (currentLesson == null || TextUtils.isEmpty(currentLesson.getCourseUrl())) {
                showToast(getString(R.string.nourl));
                return;
            }
            AppUtils.openWeb(getContext(), currentLesson.getCourseUrl());
        } else if (v.getId() == R.id.bt_buy_now) {
            // Opens the order screen by commodity id, and only after the course detail has loaded.
            if (courseDetail != null) {
                OrderInfoActivity.startByProductId(getContext(), courseDetail.getData().getCommotidyId());
            }
        } else if (v.getId() == R.id.mShare && courseDetail != null) {
            // 分享
            ShowPopWinowUtil.showShareLink(getContext(),
                    String.format("http://course.example/mobile/course_info/%d?commodityId=%d", courseId, courseDetail.getData().getCommotidyId()),
                    courseDetail.getData().getCourseName(),
                    "学在云课堂，与百万学员一起进步！",
                    R.drawable.ic_launcher);
        }
    }

    /**
     * Opens the mini program when its path is already known. Otherwise it only requests
     * backFlowInfo, and the user must tap again after the reply arrives.
     */
    public void openConsultant() {
        if (backFlowInfo != null && backFlowInfo.getData() != null && !TextUtils.isEmpty(backFlowInfo.getData().getMiniprogramPath())) {
            WxShareUtil.openMiniProgram(backFlowInfo.getData().getMiniprogramPath());
        } else {
            presenter.checkBackFlow(courseId);
        }
    }

    public void showFeedbackDialog() {
        // The QR dialog is built only when a QR code address is known. Otherwise backFlowInfo is
        // requested and this tap shows nothing.
        if (backFlowInfo != null && backFlowInfo.getData() != null && !TextUtils.isEmpty(backFlowInfo.getData().getQrCode())) {
            // The dialog field is shared with showContractDialog. Any earlier dialog is released,
            // so the feedback dialog is always built here.
            dismissDialog();
            if (dialog == null) {
                CommonDialog.Builder builder = new CommonDialog.Builder(mActivity);
                builder.setTitle(getString(R.string.feedback_dialog_title));
                builder.setOkText(getString(R.string.feedback_dialog_bt));
                builder.setIconUrl(backFlowInfo.getData().getQrCode());
                builder.setConfirmListener(view -> requestQrDownload());
                dialog = builder.create();
            }

            // Unlike the forced contract dialog, this dialog can always be dismissed by touching
            // outside it.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            presenter.loadBackFlowInfo(courseId);
        }
    }

    /**
     * Same permission gate as the contract flow: both storage permissions must be granted before
     * the QR image is downloaded.
     */
    public void requestQrDownload() {
        PermissionHelper.runOnPermissionGranted(this, new Runnable() {
            @Override
            public void run() {
                downloadQrCode();
            }
        }, new Runnable() {
            @Override
            public void run() {
                showToast(getString(R.string.check_storage_permission));
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Launches by course and lesson only; no goods id is put in the intent, so loadCourse takes
     * the course-id path. A lessonId of -1 opens the first lesson.
     */
    public static void start(final Activity activity, long courseId, long lessonId) {
        final Intent starter = new Intent(activity, ClassesCourseActivity.class);
        starter.putExtra(lessonIdExtra, lessonId);
        starter.putExtra(courseIdExtra, courseId);
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views after super.onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * Pauses and resumes the shared video player together with the activity, so playback stops
     * while the screen is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tasks are cancelled before the dialogs and videos are released, so no pending progress
        // save can run against a released player.
        releaseTasks();
        dismissDialog();
        GSYVideoManager.releaseAllVideos();
    }

}
