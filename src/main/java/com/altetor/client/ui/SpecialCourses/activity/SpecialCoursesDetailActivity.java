/*
 * Shows one special course: its video, titles, text, exercise count, a long picture split into
 * bitmaps, and a horizontal list of recommended courses. The presenter loads the detail for
 * courseId, and showCourseDetail fills the views, starts a LongPicLoadTask and plays the video
 * through the shared ExoPlayerManager singleton. Event-bus handlers switch the player between
 * portrait and landscape full screen, receive the loaded bitmaps, and react to share success and
 * study counts. Picking a recommended course, or a CourseIdHolder event, replaces courseId and
 * reloads the detail in the same screen. Lifecycle callbacks pause, hide and restore the shared
 * player, and onDestroy cancels the picture task and recycles the bitmaps.
 */
package com.altetor.client.ui.SpecialCourses.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.adapter.SuperviseImageListAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.event.BitmapList;
import com.client.ytkorean.library_base.event.CountHolder;
import com.client.ytkorean.library_base.event.CourseIdHolder;
import com.client.ytkorean.library_base.event.TextPair;
import com.client.ytkorean.library_base.event.VideoSource;
import com.client.ytkorean.library_base.ffmpeg.ExoPlayerManager;
import com.client.ytkorean.library_base.image.ActivityStack;
import com.client.ytkorean.library_base.net.NetworkUtils;
import com.client.ytkorean.library_base.task.LongPicLoadTask;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.SpUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.ViewUtils;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.client.ytkorean.library_base.widgets.MyScrollView;
import com.google.android.exoplayer2.MediaItem;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.altetor.client.R;
import com.altetor.client.adapter.SpecialCourses.SpecialCourseRecommendAdapter;
import com.altetor.client.bean.SpecialCourses.AddWoolBean;
import com.altetor.client.bean.SpecialCourses.SpecialCoursesDetailBean;
import com.altetor.client.bean.event.WxShareSuccessEvent;
import com.altetor.client.dialog.ActionDialog;
import com.altetor.client.dialog.ShareDialog;
import com.altetor.client.ui.SpecialCourses.presenter.CourseDetailPresenterImpl;
import com.altetor.client.ui.SpecialCourses.view.CourseDetailView;
import com.altetor.client.ui.login.onekey.OneLoginActivity;
import com.altetor.client.utils.ConfigUtils;
import com.altetor.client.utils.ShareManager;
import com.altetor.client.widget.DragToActionLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpecialCoursesDetailActivity extends BaseActivity<CourseDetailPresenterImpl> implements CourseDetailView, View.OnClickListener, MyScrollView.ScrollViewListener {
    /**
     * The intent key gets the class name appended, and both start() and initExtraData use this
     * same constant.
     */
    private static final String EXTRA_COURSE_ID = "COURSE_ID_" + SpecialCoursesDetailActivity.class.getName();
    private FrameLayout playerContainer;
    private TextView subTitleTop;
    private TextView subTitleBottom;
    private TextView titleView;
    private TextView descView;
    private TextView contentView;
    private TextView exercisesCountView;
    private LinearLayout headerLayout;
    private LinearLayout landscapeBar;
    private LinearLayout portraitBar;
    private RecyclerView bitmapListView;
    private RelativeLayout recommendLayout;
    private RecyclerView recommendListView;
    private DragToActionLayout dragLayout;
    private TextView consultButton;
    private MyScrollView scrollView;

    private ShareDialog shareDialog;
    private ActionDialog addWoolDialog;
    private SuperviseImageListAdapter imageAdapter;
    private SpecialCourseRecommendAdapter recommendAdapter;
    private LongPicLoadTask imageTask;
    /**
     * Backing list for imageAdapter. It is cleared and refilled in place by loadLongPic and
     * showCourseDetail before the adapter is notified.
     */
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Id used for loading, sharing, analytics and the child screens. It is replaced when a
     * recommended course or a CourseIdHolder event switches the course.
     */
    private String courseId = "";
    /**
     * Last URL passed to playVideo. onResume and the orientation handler replay it, so it must
     * outlive a single call.
     */
    private String videoUrl;
    /**
     * Most recent non-null detail from the presenter. It stays null until the first load arrives,
     * which is why the tree and exercise actions check it.
     */
    private SpecialCoursesDetailBean.DataBean courseData;

    /**
     * An empty or null URL is ignored, so onResume can call this before any detail has loaded
     * without touching the player.
     */
    private void playVideo(String video) {
        if (TextUtils.isEmpty(video)) return;
        // Player setup runs as a Runnable posted to the container view instead of immediately. The
        // shared player is created only when ExoPlayerManager has none yet, then bound to
        // playerContainer.
        playerContainer.post(new Runnable() {
            @Override
            public void run() {
                if (!ExoPlayerManager.Companion.getInstance().hasVideoPlayer()) {
                    ExoPlayerManager.Companion.getInstance().init(getContext());
                }
                ExoPlayerManager.Companion.getInstance().setVideoRepeatMode(0);
                ExoPlayerManager.Companion.getInstance().playVideo(new MediaItem.Builder().setUri(video).build(), playerContainer,
                        null, ConfigUtils.Companion.autoPlay(getContext()), false, true, "");
            }
        });
        // Stored even though playback is deferred, so a later onResume or orientation change
        // replays the same URL.
        videoUrl = video;
    }

    /**
     * Nulling each dialog after dismissing it makes showShareDialog and showAddWool build fresh
     * instances next time.
     */
    private void dismissDialogs() {
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        if (addWoolDialog != null) {
            addWoolDialog.dismiss();
            addWoolDialog = null;
        }
    }

    private void openCourseTree() {
        MobclickAgent.onEvent(getContext(), "course_detail_tree");
        // The analytics event is logged even when no detail has loaded yet; only the navigation is
        // skipped in that case.
        if (courseData == null) return;
        SpecialCoursesTreeActivity.start(getContext(), courseData.getSpecialId(), courseData.getLessonsId(),
                courseId, courseData.getTitle());
    }

    private void initRecommendList() {
        // Tapping a recommendation does not open a new screen. It reloads this activity with the
        // tapped course, and sends the user to login first when they are not logged in.
        recommendAdapter = new SpecialCourseRecommendAdapter(new com.dreamliner.rvhelper.interfaces.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SpecialCoursesDetailBean.DataBean.RecommendCourseBean recommendCourseBean = recommendAdapter.getItem(position);
                if (null == recommendCourseBean) {
                    return;
                }
                MobclickAgent.onEvent(getContext(), "course_detail_recommend_course_id", recommendCourseBean.getId());
                if (!SpUtils.INSTANCE.isUserLogin(getContext())) {
                    startActivity(new Intent(getContext(), OneLoginActivity.class));
                    return;
                }
                if (presenter != null) {
                    // courseId changes right away, but courseData keeps the previous course until
                    // showCourseDetail receives the new one.
                    courseId = recommendCourseBean.getId();
                    presenter.loadCourseDetail(recommendCourseBean.getId());
                }
            }
        });

        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recommendListView.setLayoutManager(linearLayoutManager);
        recommendListView.setAdapter(recommendAdapter);

        dragLayout.setStyle(Color.parseColor("#f4f4f4"));
        // Dragging the recommendation row past its end opens the course tree, the same as tapping
        // the portrait bar.
        dragLayout.setOnDragListener(new DragToActionLayout.OnDragListener() {
            @Override
            public void onDragDistanceChange(float offsetX, float offsetY, float length) {
            }

            @Override
            public void onFinish() {
                openCourseTree();
            }
        });

        // The inflated drag-hint view goes in as a footer, so it appears after the last
        // recommended course. It has a 50dp top margin and its own background.
        View actionLayout = LayoutInflater.from(getContext()).inflate(R.layout.course_detail_action_layout, null,
                false);
        LinearLayout actionView = actionLayout.findViewById(R.id.actionView);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtil.dip2px(getContext(), 50);
        actionView.setLayoutParams(layoutParams);
        actionView.setBackgroundResource(R.mipmap.draw_to_see_tree);
        TextView desc = actionLayout.findViewById(R.id.tvDragTips);
        desc.setTextColor(Color.parseColor("#aeaeae"));
        recommendAdapter.addFooterView(actionLayout);

        // The long-picture list is built over the bitmaps field, with scrolling turned off on its
        // layout manager.
        imageAdapter = new SuperviseImageListAdapter(bitmaps);
        CustomLinearLayoutManager imageLayoutManager = new CustomLinearLayoutManager(mActivity);
        imageLayoutManager.setScrollEnabled(false);
        bitmapListView.setLayoutManager(imageLayoutManager);
        bitmapListView.setAdapter(imageAdapter);
    }

    @Override
    public void showDetailError(String msg) {
        showToast(msg);
    }

    @Override
    public void back() {
        finish();
    }

    @Override
    protected void initData() {
        // Relies on courseId already holding the intent extra read in initExtraData.
        presenter.loadCourseDetail(courseId);
    }

    @Override
    protected void initExtraData() {
        super.initExtraData();
        courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_course_detail;
    }

    @Override
    protected void initView() {
        playerContainer = findViewById(R.id.playerContainer);
        subTitleTop = findViewById(R.id.subTitleTop);
        subTitleBottom = findViewById(R.id.subTitleBottom);
        titleView = findViewById(R.id.tvTitle);
        descView = findViewById(R.id.tvDesc);
        contentView = findViewById(R.id.tvContent);
        exercisesCountView = findViewById(R.id.tvPracticeCount);
        bitmapListView = findViewById(R.id.listSuperviseImage);
        TextView curriculumButton = findViewById(R.id.tvCurriculum);
        consultButton = findViewById(R.id.btnConsult);
        scrollView = findViewById(R.id.scrollView);
        headerLayout = findViewById(R.id.headerLayout);
        portraitBar = findViewById(R.id.portraitBar);
        landscapeBar = findViewById(R.id.landscapeBar);
        recommendLayout = findViewById(R.id.recommendLayout);
        recommendListView = findViewById(R.id.listRecommendCourses);
        dragLayout = findViewById(R.id.dragLayout);

        // Every click target here routes to onClick, which switches on the view id.
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.ivExam).setOnClickListener(this);

        portraitBar.setOnClickListener(this);
        landscapeBar.setOnClickListener(this);
        findViewById(R.id.ivSummary).setOnClickListener(this);
        findViewById(R.id.ivExercises).setOnClickListener(this);
        findViewById(R.id.ivShare).setOnClickListener(this);
        consultButton.setOnClickListener(this);
        scrollView.setScrollViewListener(this);

        // Must run after the finds above, because it uses recommendListView, dragLayout and
        // bitmapListView.
        initRecommendList();
    }

    public void showShareDialog() {
        // The dialog is built once and reused. Its callbacks read courseId when clicked, so links
        // follow a course switched in after the dialog was created.
        if (shareDialog == null)
            shareDialog = new ShareDialog(getContext(), new ShareDialog.ShareListener() {
                @Override
                public void onWeChatMoments() {
                    // Web-page share whose link is the course id appended to a fixed share
                    // address. The two wx calls differ only in the integer argument, which is 1
                    // here and 0 in onWeChatFriends.
                    ShareManager.Companion.getINSTANCE().wxShareWebPage(getContext(), "https://share.example/static/en/appPage/share/class_info/index.html?id=".concat(courseId), getString(R.string.app_name), getString(R.string.share_content), 1, "");
                }

                @Override
                public void onQqFriends() {
                    // Only this channel reports success here. onComplete posts
                    // WxShareSuccessEvent(0), which this activity's own handler turns into
                    // presenter.addWoolByShare.
                    ShareManager.Companion.getINSTANCE().qqShareWebPage(getContext(), "https://share.example/static/en/appPage/share/class_info/index.html?id=".concat(courseId), getString(R.string.app_name), getString(R.string.share_content), "",
                            new IUiListener() {
                                @Override
                                public void onComplete(Object o) {
                                    EventBus.getDefault().post(new WxShareSuccessEvent(0));
                                }

                                @Override
                                public void onError(UiError uiError) {
                                    showToast(uiError.errorMessage);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }

                @Override
                public void onCopyLink() {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Puts the same share link on the clipboard as plain text and confirms with a
                    // toast.
                    ClipData mClipData = ClipData.newPlainText("Label", "https://share.example/static/en/appPage/share/class_info/index.html?id=".concat(courseId));
                    cm.setPrimaryClip(mClipData);
                    showToast(getString(R.string.have_copy));
                }

                @Override
                public void onWeChatFriends() {
                    ShareManager.Companion.getINSTANCE().wxShareWebPage(getContext(), "https://share.example/static/en/appPage/share/class_info/index.html?id=".concat(courseId), getString(R.string.app_name), getString(R.string.share_content), 0, "");
                }

                @Override
                public void onBrowser() {
                    // Opens the share link with an ACTION_VIEW intent, so the system picks the app
                    // that handles it.
                    Uri uri = Uri.parse("https://share.example/static/en/appPage/share/class_info/index.html?id=".concat(courseId));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });

        shareDialog.show();
    }

    /**
     * Receives the split picture on the main thread and swaps it into the shared bitmaps list.
     * showNormal runs first, even when the activity is finishing and the list is left untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadLongPic(BitmapList bitmapList) {
        showNormal();
        LogUtil.d("ClassTime", "updateClassTime");
        if (getContext() != null && !getContext().isFinishing()) {
            bitmaps.clear();
            bitmaps.addAll(bitmapList.getBitmaps());
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // While the player is full screen, back does not close the screen. It posts
                // VideoSource(false, videoUrl), and the VideoSource handler below takes that
                // branch and restores portrait.
                if (ExoPlayerManager.Companion.getInstance().isFullScreen()) {
                    EventBus.getDefault().post(new VideoSource(false, videoUrl));
                } else {
                    finish();
                }
                break;
            case R.id.portraitBar:
            case R.id.ivExam:
                openCourseTree();
                break;
            // The landscape bar opens a separate landscape tree screen, which takes only the
            // lessons id and courseId, not the special id or title.
            case R.id.landscapeBar:
                MobclickAgent.onEvent(getContext(), "course_detail_tree");
                if (courseData == null) return;
                SpecialCoursesTreeLandscapeActivity.start(getContext(), courseData.getLessonsId(), courseId);
                break;
            case R.id.ivSummary:
                MobclickAgent.onEvent(getContext(), "course_detail_summary_of_the_lesson", courseId);
                SpecialCourseSummaryActivity.start(getContext(), courseId);
                break;
            case R.id.ivExercises:
                MobclickAgent.onEvent(getContext(), "course_detail_consolidation_exercises", courseId);
                // Opens practice only when a detail is loaded and its exercise count is above
                // zero. Otherwise, including before the first load, it shows the not-opened toast.
                if (null != courseData && courseData.getExercisesNum() > 0)
                    SpecialCoursesPracticeActivity.start(getContext(), courseId);
                else
                    showToast(getString(R.string.app_unopened_tips_text));
                break;
            case R.id.ivShare:
                MobclickAgent.onEvent(getContext(), "course_detail_share", courseId);
                showShareDialog();
                break;
            case R.id.btnConsult: //咨询
                MobclickAgent.onEvent(getContext(), "course_detail_consultation", courseId);
                // Posts a TextPair tagged "counselor" and then opens the mini program at the path
                // stored in DataPreferences.
                EventBus.getDefault().post(new TextPair("counselor"));
                WxShareUtil.openMiniProgram(DataPreferences.getInstance().getMiniWxPath());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Resets the shared player's repeat mode, hides it and clears full screen, because
        // ExoPlayerManager outlives this activity.
        ExoPlayerManager.Companion.getInstance().setVideoRepeatMode(1);
        ExoPlayerManager.Companion.getInstance().hideVideo(true);
        ExoPlayerManager.Companion.getInstance().setFullScreen(false);

        // Cancels a picture task still running so it does not deliver bitmaps after teardown.
        if (null != imageTask && imageTask.getStatus() == AsyncTask.Status.RUNNING) {
            imageTask.cancel(true);
        }

        dismissDialogs();
        // Recycling frees each bitmap's pixels. The list must not be drawn again after this point.
        if (null != bitmaps) {
            for (Bitmap bitmap : bitmaps) {
                bitmap.recycle();
            }
        }
        System.gc();
    }

    @Override
    public void showWoolError(String msg) {
        showToast(msg);
    }

    /**
     * Switches to another course inside this screen, updating courseId before the reload as the
     * recommendation click does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CourseIdHolder courseIdHolder) {
        if (null != presenter) {
            courseId = courseIdHolder.getCourseId();
            ((CourseDetailPresenterImpl) presenter).loadCourseDetail(courseIdHolder.getCourseId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player field can be null if nothing was played yet. hideVideo(false) still runs, and
        // onResume rebinds the video through playVideo.
        if (ExoPlayerManager.Companion.getInstance().videoExoPlayer != null)
            ExoPlayerManager.Companion.getInstance().videoExoPlayer.pause();
        ExoPlayerManager.Companion.getInstance().hideVideo(false);
    }

    @Override
    protected CourseDetailPresenterImpl createPresenter() {
        return new CourseDetailPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        playVideo(videoUrl);
    }

    /**
     * Entry point for other screens. A logged-out user is sent to login and the detail screen is
     * not opened at all.
     */
    public static void start(Activity activity, String courseId) {
        if (!SpUtils.INSTANCE.isUserLogin(activity)) {
            activity.startActivity(new Intent(activity, OneLoginActivity.class));
            return;
        }
        Intent intent = new Intent(activity, SpecialCoursesDetailActivity.class);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        activity.startActivity(intent);
    }

    /**
     * Handles full-screen toggles only while this activity is the current one on ActivityStack, so
     * other screens receiving the same event are unaffected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoSource event) {
        if (!(ActivityStack.getInstance().getCurrentActivity() instanceof SpecialCoursesDetailActivity)) {
            return;
        }
        RelativeLayout.LayoutParams playerLayoutParams = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
        RelativeLayout.LayoutParams headerLayoutParams = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
        int statusHeight = StatusBarUtil.getStatusBarHeight(mActivity);

        // A false isIncludeAudio selects portrait: the player gets a 220dp height below the status
        // bar, and the header is shifted down by the status-bar height.
        if (!event.isIncludeAudio()) {
            StatusBarUtil.setMode(this, true, Color.parseColor("#ffffff"));

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ExoPlayerManager.Companion.getInstance().setFullScreen(false);

            playerLayoutParams.height = DensityUtil.dip2px(getContext(), 220);
            playerLayoutParams.topMargin = statusHeight;

            headerLayoutParams.height = (int) getResources().getDimension(R.dimen.dp_70);
            headerLayoutParams.topMargin = statusHeight;
            headerLayout.setPadding(0, 0, 0, 0);

            portraitBar.setVisibility(View.VISIBLE);
            landscapeBar.setVisibility(View.GONE);
        } else {
            // Landscape path: the player fills the parent with no margin. The header instead grows
            // by the status-bar height and pads its content by that amount, for example 72px +
            // 210px = 282px tall with 72px top padding.
            ExoPlayerManager.Companion.getInstance().setFullScreen(true);

            StatusBarUtil.setImmersionMode(getContext());
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            playerLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            playerLayoutParams.topMargin = 0;

            StatusBarUtil.setImmersionMode(getContext());
            headerLayoutParams.height = (int) (statusHeight + getResources().getDimension(R.dimen.dp_70));
            headerLayoutParams.topMargin = 0;
            headerLayout.setPadding(0, statusHeight, 0, 0);

            portraitBar.setVisibility(View.GONE);
            // The bars swap visibility, so portrait opens the portrait tree and landscape opens
            // the landscape tree.
            landscapeBar.setVisibility(View.VISIBLE);
        }
        // Rebinds the current video into the resized container.
        playVideo(videoUrl);
    }

    @Override
    public void showStudySaved() {

    }

    @Override
    public void showCourseDetail(SpecialCoursesDetailBean.DataBean courseDetail) {
        // A null detail is ignored, leaving the previous course's views and courseData in place.
        if (null == courseDetail) return;
        courseData = courseDetail;

        if (!TextUtils.isEmpty(courseDetail.getSubTitle())) {
            subTitleTop.setText(courseDetail.getSubTitle());
            subTitleBottom.setText(courseDetail.getSubTitle());
        } else {
            subTitleTop.setText("");
            subTitleBottom.setText("");
        }

        // Title is the lesson tag, then a full-width colon, then the title. "L3" and "Intro" give
        // "L3：Intro", while an empty tag gives "：Intro", and an empty title leaves just "L3".
        String title = !TextUtils.isEmpty(courseDetail.getLessonTag()) ? courseDetail.getLessonTag() : "";
        title = !TextUtils.isEmpty(courseDetail.getTitle()) ? title.concat("：").concat(courseDetail.getTitle()) : title;
        titleView.setText(title);

        if (!TextUtils.isEmpty(courseDetail.getDesc())) {
            descView.setText(courseDetail.getDesc());
        } else {
            descView.setText("");
        }

        if (!TextUtils.isEmpty(courseDetail.getText())) {
            contentView.setText(courseDetail.getText());
        } else {
            contentView.setText("");
        }

        // The exercise count is formatted into a string resource. The same number controls whether
        // the exercises button opens practice.
        exercisesCountView.setText(getString(R.string.exercises_count, courseDetail.getExercisesNum()));

        // The recommendation section is hidden for a null or empty list, and its adapter keeps the
        // old data in that case.
        if (null != courseDetail.getCourseList() && courseDetail.getCourseList().size() > 0) {
            recommendLayout.setVisibility(View.VISIBLE);
            recommendAdapter.setData(courseDetail.getCourseList());
        } else {
            recommendLayout.setVisibility(View.GONE);
        }

        // A long-picture task is started for each detail load. One still running for an earlier
        // course is cancelled first.
        if (null != imageTask && imageTask.getStatus() == AsyncTask.Status.RUNNING) {
            imageTask.cancel(true);
        }
        if (!TextUtils.isEmpty(courseDetail.getImgUrl())) {
            imageTask = new LongPicLoadTask();
            imageTask.execute(courseDetail.getImgUrl());
        } else {
            // With no image URL, the old course's bitmaps are removed from the list without being
            // recycled.
            bitmaps.clear();
            imageAdapter.notifyDataSetChanged();
        }

        // When the course has no video URL the method ends here, so neither playback nor the
        // network check runs.
        if (TextUtils.isEmpty(courseDetail.getVideoUrl())) return;
        else playVideo(courseDetail.getVideoUrl());

        // The network toast comes after playVideo, so playback is still attempted when offline.
        if (!NetworkUtils.isNetworkConnected(mActivity))
            showToast(getString(R.string.network_error_try_again));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareSuccessEvent event) {
        if (!(ActivityStack.getInstance().getCurrentActivity() instanceof SpecialCoursesDetailActivity)) {
            return;
        }

        // Turns a share success into a presenter request whose result comes back through
        // showWoolAdded or showWoolError.
        presenter.addWoolByShare();
    }

    @Override
    public void showStudyError(String errMsg) {
        showToast(errMsg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CountHolder holder) {
        if (!(ActivityStack.getInstance().getCurrentActivity() instanceof SpecialCoursesDetailActivity)) {
            return;
        }
        // Saves study progress only when the posted count equals 4 and the loaded course is not
        // already marked complete.
        if (holder.getCount() == 4 && !courseData.isComplete()) {
            presenter.saveStudyCourse(courseId);
        }
    }

    @Override
    public void showWoolAdded(AddWoolBean.DataBean value) {
        showAddWool(value.getAddWoolNum(), value.getUserWoolNum());
    }

    @Override
    public void onScrollChanged2(ScrollView scrollView, int x, int y, int oldX, int oldY) {
        // The consult button shows only while the long-picture list is in the visible area at
        // scroll offset y, and never in landscape. INVISIBLE keeps its layout space so nothing
        // shifts.
        boolean visibleRect = ViewUtils.getLocalVisibleRect(getContext(), bitmapListView, y);
        if (visibleRect && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            consultButton.setVisibility(View.VISIBLE);
        } else {
            consultButton.setVisibility(View.INVISIBLE);
        }
    }

    private void showAddWool(int count, int sumCount) {
        // The dialog is reused until dismissDialogs clears it. show comes before showCount so the
        // counts are set on a dialog that is already showing.
        if (addWoolDialog == null) {
            addWoolDialog = new ActionDialog(mActivity);
        }
        addWoolDialog.show();
        addWoolDialog.showCount(count, sumCount);
    }
}
