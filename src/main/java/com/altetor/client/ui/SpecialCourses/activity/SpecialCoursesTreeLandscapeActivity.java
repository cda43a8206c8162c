/*
 * Shows the course tree for one lesson as a horizontal list in landscape, with back, consulting
 * and help buttons. initExtraData reads the lesson and course ids. initView forces landscape,
 * sizes the top bar below the status bar and builds the adapter, and initData asks the presenter
 * for the tree. The presenter calls showCourseTree, which fills the list and scrolls to the course
 * whose id matches courseId; tapping an unlocked course opens or retargets
 * SpecialCoursesDetailActivity and closes this screen.
 */
package com.altetor.client.ui.SpecialCourses.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.event.CourseIdHolder;
import com.client.ytkorean.library_base.event.TextPair;
import com.client.ytkorean.library_base.image.ActivityStack;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.umeng.analytics.MobclickAgent;
import com.altetor.client.R;
import com.altetor.client.adapter.SpecialCourses.SpecialCoursesTreeAdapter;
import com.altetor.client.bean.SpecialCourses.CourseTreeBean;
import com.altetor.client.bean.WebBean;
import com.altetor.client.ui.BaseWebActivity;
import com.altetor.client.ui.SpecialCourses.presenter.CourseTreePresenterImpl;
import com.altetor.client.ui.SpecialCourses.view.CourseTreeView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Unlike the portrait screen, this one has no wool, share or unlock handling; a locked course only
 * produces a toast.
 */
public class SpecialCoursesTreeLandscapeActivity extends BaseActivity<CourseTreePresenterImpl> implements CourseTreeView,
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Both keys are built from SpecialCoursesTreeActivity's class name, so they are the same
     * strings as that screen's EXTRA_LESSON_ID and EXTRA_COURSE_ID.
     */
    public static final String EXTRA_LESSON_ID = "LESSONS_ID_" + SpecialCoursesTreeActivity.class.getName();
    public static final String EXTRA_COURSE_ID = "COURSE_ID_" + SpecialCoursesTreeActivity.class.getName();

    private RecyclerView coursesList;
    private SpecialCoursesTreeAdapter coursesAdapter;
    private String lessonId;
    private String courseId;
    /**
     * Stays -1 until showCourseTree finds courseId and is never reset between loads.
     */
    private int selectedIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yt_course_tree_landscape;
    }

    /**
     * Horizontal layout is set both on the layout manager and on the adapter.
     */
    private void initAdapter() {
        coursesAdapter = new SpecialCoursesTreeAdapter(getContext(), null);
        coursesAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        coursesAdapter.setHorizontal(true);
        coursesList.setAdapter(coursesAdapter);
        coursesList.setLayoutManager(layoutManager);
    }

    @Override
    public void showTreeError(String msg) {
        showToast(msg);
    }

    @Override
    protected void initData() {
        presenter.loadCourseTree(lessonId);
    }

    @Override
    protected void initExtraData() {
        super.initExtraData();
        courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);
        lessonId = getIntent().getStringExtra(EXTRA_LESSON_ID);
    }

    @Override
    protected void initView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        StatusBarUtil.setImmersionMode(getContext());
        // The top container's height is the status bar height plus the x200 dimension, and its top
        // padding equals the status bar height, so its content sits below the bar in immersion
        // mode.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mActivity);
        RelativeLayout.LayoutParams laps = (RelativeLayout.LayoutParams) findViewById(R.id.rl_top_container).getLayoutParams();
        laps.height = (int) (statusBarHeight + getResources().getDimension(R.dimen.x200));
        findViewById(R.id.rl_top_container).setPadding(0, statusBarHeight, 0, 0);

        coursesList = findViewById(R.id.rc_courses_list);
        initAdapter();
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.ll_de_consulting).setOnClickListener(this);
        findViewById(R.id.tv_consult).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_consult:
                MobclickAgent.onEvent(getContext(), "tree_detail_consulting");
                EventBus.getDefault().post(new TextPair("counselor"));
                WxShareUtil.openMiniProgram(DataPreferences.getInstance().getMiniWxPath());
                break;
            case R.id.ll_de_consulting:
                MobclickAgent.onEvent(getContext(), "tree_detail_question");
                WebBean bean = new WebBean(getString(R.string.lesson_what_is), "https://www.course-app.example/static/en/appPage/share/knowledgeTree/knowledgeTree.html", "", true, R.drawable.icon_question, "", "", "", "");
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                readyGo(BaseWebActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CourseTreeBean.DataBean.DataSubBean item = (CourseTreeBean.DataBean.DataSubBean) adapter.getItem(position);
        if (item == null) {
            return;
        }
        // If a detail screen already exists in ActivityStack, it receives the id through a
        // CourseIdHolder event; otherwise one is started. This screen finishes in both cases.
        if (!item.isLock()) {
            if (ActivityStack.getInstance().findActivity(SpecialCoursesDetailActivity.class) != null) {
                EventBus.getDefault().post(new CourseIdHolder(item.getId()));
            } else {
                SpecialCoursesDetailActivity.start(getContext(), item.getId());
            }
            finish();
        } else {
            MobclickAgent.onEvent(getContext(), "tree_detail_unblock");
            // A locked course cannot be unlocked here; the tap only logs the analytics event and
            // shows a notice.
            showToast(getString(R.string.notice_tips_tree));
        }
    }

    /**
     * lastStudyCourseId is stored as EXTRA_LESSON_ID and lastStudyId as EXTRA_COURSE_ID; nothing
     * starts when lastStudyId is null or empty.
     */
    public static void start(Activity context, String lastStudyCourseId, String lastStudyId) {
        if (TextUtils.isEmpty(lastStudyId)) {
            return;
        }
        Intent starter = new Intent(context, SpecialCoursesTreeLandscapeActivity.class);
        starter.putExtra(EXTRA_LESSON_ID, lastStudyCourseId);
        starter.putExtra(EXTRA_COURSE_ID, lastStudyId);
        context.startActivity(starter);
    }

    @Override
    protected CourseTreePresenterImpl createPresenter() {
        return new CourseTreePresenterImpl(this);
    }

    /**
     * Unlike the portrait screen, the list keeps the response order, so selectedIndex is the
     * position of courseId in the response. For example, [a, b, c] with courseId c gives index 2.
     */
    @Override
    public void showCourseTree(CourseTreeBean.DataBean data) {
        if (data == null) {
            return;
        }
        List<CourseTreeBean.DataBean.DataSubBean> courses = data.getCourses();
        for (int i = 0; i < courses.size(); i++) {
            CourseTreeBean.DataBean.DataSubBean course = courses.get(i);
            if (!TextUtils.isEmpty(courseId) && courseId.equals(course.getId())) {
                this.selectedIndex = i;
                break;
            }
        }
        coursesAdapter.replaceData(courses);
        // The scroll runs 100 ms after replaceData. Index 0, or an index beyond the new list's
        // size, causes no scroll.
        coursesList.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (selectedIndex > 0 && selectedIndex < coursesAdapter.getData().size()) {
                    coursesList.scrollToPosition(selectedIndex);
                }
            }
        }, 100);
    }
}
