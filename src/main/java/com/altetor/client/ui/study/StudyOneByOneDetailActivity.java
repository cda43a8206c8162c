/*
 * Shows one teacher's detail page. start() sends logged-out users to the login screen; otherwise
 * it passes the course id as an extra. initExtraData reads that id, and initData asks the
 * presenter for the teacher info, which showTeacherInfo renders into the header, a play count and
 * three tabbed fragments. The intro video plays on the shared ExoPlayerManager: playVideo records
 * its URL, onPause disables playback, onResume re-enables and replays it, and onDestroy restores
 * the player's mode, enabled flag and looping. A VideoSource event carrying audio for the current
 * URL opens the full-screen player, but only while this screen is on top.
 */
package com.altetor.client.ui.study;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.adapter.PublicPagerAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.event.TextPair;
import com.client.ytkorean.library_base.event.VideoSource;
import com.client.ytkorean.library_base.ffmpeg.ExoPlayerManager;
import com.client.ytkorean.library_base.image.ActivityStack;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.SpUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.widgets.EnhanceTabLayout;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.altetor.client.R;
import com.altetor.client.bean.study.OneByOneTeacherBean;
import com.altetor.client.ui.login.onekey.OneLoginActivity;
import com.altetor.client.ui.video.VideoFullScreenActivity;
import com.altetor.client.utils.ConfigUtils;
import com.altetor.client.utils.CountUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyOneByOneDetailActivity extends BaseActivity<TeacherInfoPresenter> implements View.OnClickListener, TeacherInfoView {

    /**
     * The key includes the class name, so this extra cannot collide with another screen's course
     * id. start() writes it and initExtraData reads it.
     */
    private static final String COURSE_ID_KEY = "COURSE_ID_" + StudyOneByOneDetailActivity.class.getName();

    private FrameLayout playerContainer;
    private LinearLayout playVideoLayout;
    private RoundedImageView teacherAvatar;
    private TextView teacherName;
    private TextView teacherSchool;
    private TextView teacherPraiseText;
    private EnhanceTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Filled by initTabs in tab order; the pager adapter is built from this list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TextView appointmentButton;
    private TextView playCountText;
    private ImageView backButton;
    private TextView teacherTitleText;

    private String courseId;
    /**
     * videoUrl is the teacher's video from showTeacherInfo, played when the user taps play.
     * currentVideoUrl is the last URL passed to playVideo; onResume replays it and the VideoSource
     * handler matches against it.
     */
    private String videoUrl;
    private String currentVideoUrl;

    /**
     * The fragment order must match the tab titles added after it: recommended courses, teacher
     * detail, then evaluation. The offscreen limit equals the list size (3), so all pages stay
     * created once built. The page-change listener and setupWithViewPager keep the tab highlight
     * in step with swiping.
     */
    private void initTabs(OneByOneTeacherBean.DataBean teacherBean) {
        StudyOneByOneRecommendCoursesFragment recommendCourseFragment = StudyOneByOneRecommendCoursesFragment.newInstance(teacherBean.getTeacherCourse());
        StudyOneByOneTeacherIntroduceFragment teacherIntroduceFragment = StudyOneByOneTeacherIntroduceFragment.newInstance(teacherBean);
        StudyOneByOneEvaluateFragment evaluateFragment = StudyOneByOneEvaluateFragment.newInstance(teacherBean);
        fragments.add(recommendCourseFragment);
        fragments.add(teacherIntroduceFragment);
        fragments.add(evaluateFragment);
        tabLayout.addTab(getString(R.string.study_teacher_recommend_course));
        tabLayout.addTab(getString(R.string.study_teacher_detail));
        tabLayout.addTab(getString(R.string.study_recommend_evaluate));
        PublicPagerAdapter pagerAdapter = new PublicPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        //设置默认显示哪个条目，下标是0，第一个 tab
        viewPager.setCurrentItem(0);
        //设置预加载页面数量
        viewPager.setOffscreenPageLimit(fragments.size());
        //页面切换时同步TabLayout的选中状态
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));
        //TabLayout关联ViewPager
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setHorizontalFadingEdgeEnabled(false);
    }

    @Override
    public void showTeacherInfoError(String msg) {
        showToast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_one_by_one_detail;
    }

    @Override
    protected void initData() {
        if (presenter != null) {
            // courseId is set by initExtraData, which must have run first. Without a presenter
            // nothing is requested.
            presenter.fetchTeacherInfo(courseId);
        }
    }

    @Override
    protected void initExtraData() {
        super.initExtraData();
        // This is null when the activity was launched without start(), and the presenter then
        // receives a null id.
        courseId = getIntent().getStringExtra(COURSE_ID_KEY);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setMode(this, false, Color.parseColor("#212329"));
        playerContainer = findViewById(R.id.playerContainer);
        playVideoLayout = findViewById(R.id.play);
        teacherAvatar = findViewById(R.id.avatar);
        teacherName = findViewById(R.id.tvTeacherName);
        teacherSchool = findViewById(R.id.tvTeacherSchool);
        teacherPraiseText = findViewById(R.id.tvTeacherRecommend);
        tabLayout = findViewById(R.id.vTabWrapper);
        viewPager = findViewById(R.id.viewPager);
        appointmentButton = findViewById(R.id.tvBtnAppoint);
        playCountText = findViewById(R.id.tvStudyPlayCount);
        backButton = findViewById(R.id.ivBack);
        teacherTitleText = findViewById(R.id.tvTitle);
        backButton.setOnClickListener(this);
        findViewById(R.id.ivApplyCusView).setOnClickListener(this);
        appointmentButton.setOnClickListener(this);
        // All four clickable views route to onClick by id.
        playVideoLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBtnAppoint:
                //预约
                MobclickAgent.onEvent(this, "study_1v1_detail_appointment");
                // The appointment button and the info-collection button differ only in their
                // analytics event. Both post a counselor TextPair and open the mini program path
                // from preferences.
                EventBus.getDefault().post(new TextPair("counselor"));
                WxShareUtil.openMiniProgram(DataPreferences.getInstance().getMiniWxPath());
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivApplyCusView:
                //信息收集
                MobclickAgent.onEvent(this, "study_1v1_detail_Collect_information");
                EventBus.getDefault().post(new TextPair("counselor"));
                WxShareUtil.openMiniProgram(DataPreferences.getInstance().getMiniWxPath());
                break;
            case R.id.play:
                //播放视频
                MobclickAgent.onEvent(this, "study_1v1_detail_play_video");
                // Uses videoUrl from showTeacherInfo. Before that callback arrives it is null and
                // playVideo returns at once. needPlay true starts playback immediately.
                playVideo(videoUrl, true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // playVideo switches the shared player to mode 0. Leaving this screen restores mode 1,
        // re-enables playback after onPause disabled it, and turns looping off.
        ExoPlayerManager.Companion.getInstance().setPlayMode(1);
        ExoPlayerManager.Companion.getInstance().setPlayEnabled(true);
        ExoPlayerManager.Companion.getInstance().setLooping(false);
    }

    /**
     * Delivered on the main thread, so it can start the full-screen activity directly. This screen
     * ignores the event unless it is the current activity on ActivityStack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoSource source) {
        if (!(ActivityStack.getInstance().getCurrentActivity() instanceof StudyOneByOneDetailActivity))
            return;
        // Only a source that includes audio and whose URL equals the video last passed to
        // playVideo opens full screen, with that URL in the "url" extra.
        if (source.isIncludeAudio() && source.getVideoUrl().equals(currentVideoUrl)) {
            Bundle bundle = new Bundle();
            //传递视频地址
            bundle.putString("url", currentVideoUrl);
            readyGo(VideoFullScreenActivity.class, bundle);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback on the shared player stays disabled until this screen resumes or leaves, and
        // onResume plays currentVideoUrl again.
        ExoPlayerManager.Companion.getInstance().setPlayEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replays currentVideoUrl; the autoPlay setting decides whether it starts or only loads.
        // Before any video has been played the URL is null and nothing happens.
        ExoPlayerManager.Companion.getInstance().setPlayEnabled(true);
        //开始播放
        playVideo(currentVideoUrl, ConfigUtils.Companion.autoPlay(getContext()));
    }

    public static void start(Activity activity, String courseId) {
        // Logged-out users go to the login screen and the course id is dropped, so the teacher has
        // to be opened again after logging in.
        if (!SpUtils.INSTANCE.isUserLogin(activity)) {
            activity.startActivity(new Intent(activity, OneLoginActivity.class));
        } else {
            Intent intent = new Intent(activity, StudyOneByOneDetailActivity.class);
            intent.putExtra(COURSE_ID_KEY, courseId);
            activity.startActivity(intent);
        }
    }

    @Override
    protected TeacherInfoPresenter createPresenter() {
        return new TeacherInfoPresenter(this);
    }

    private void playVideo(String videoUrl, boolean needPlay) {
        // An empty or null URL leaves the play button visible and the player untouched.
        if (TextUtils.isEmpty(videoUrl)) return;
        playVideoLayout.setVisibility(View.GONE);
        // The task is queued on the container and runs on the UI thread. The player is created on
        // first use, then switched to mode 0 and told to render into playerContainer.
        playerContainer.post(new Runnable() {
            @Override
            public void run() {
                if (!ExoPlayerManager.Companion.getInstance().hasVideoPlayer()) {
                    ExoPlayerManager.Companion.getInstance().init(getContext());
                }
                ExoPlayerManager.Companion.getInstance().setPlayMode(0);
                ExoPlayerManager.Companion.getInstance().playVideo(
                        new MediaItem.Builder().setUri(videoUrl).build(),
                        playerContainer,
                        null,
                        needPlay,
                        false,
                        true
                        , "");
            }
        });
        // Recorded before the posted task runs, so onResume and the VideoSource handler see the
        // new URL immediately.
        currentVideoUrl = videoUrl;
    }

    @Override
    public void showTeacherInfo(OneByOneTeacherBean.DataBean dataBean) {
        // Null info leaves the page blank, without tabs.
        if (dataBean == null) return;
        // Stored for the play button only; nothing starts playing here.
        videoUrl = dataBean.getVideoUrl();
        //加载头像
        ImageLoader2.getInstance().displayWithPlaceholder(teacherAvatar, dataBean.getIcon(), R.mipmap.icon, R.mipmap.icon);
        //tvTeacherName
        if (!TextUtils.isEmpty(dataBean.getName())) {
            teacherName.setText(dataBean.getName());
        } else {
            teacherName.setText("");
        }
        //tvTitle
        if (!TextUtils.isEmpty(dataBean.getTitle())) {
            teacherTitleText.setText(dataBean.getTitle());
        } else {
            teacherTitleText.setText("");
        }
        //tvTeacherSchool
        if (!TextUtils.isEmpty(dataBean.getSchool())) {
            teacherSchool.setText(dataBean.getSchool());
        } else {
            teacherSchool.setText("");
        }
        //tvTeacherRecommend
        if (!TextUtils.isEmpty(dataBean.getPraise())) {
            // The praise value is formatted into the string resource, then a percent sign is
            // appended after the formatted text.
            teacherPraiseText.setText(getString(R.string.study_teacher_recommend, dataBean.getPraise()).concat("%"));
        } else {
            teacherPraiseText.setText("");
        }
        // The play count is shortened by getSimpleCount before formatting. The tabs are built
        // last, from the same bean.
        playCountText.setText(getString(R.string.study_teacher_video_play_count,
                CountUtils.Companion.getSimpleCount(dataBean.getPlayNum())));
        //加入页面
        initTabs(dataBean);
    }
}
