/*
 * Shows the summary entries of one special course and plays an entry's audio when it is tapped.
 * The course id arrives as an intent extra, set by start(), and the presenter loads the list with
 * it. Results come back through showSummaries or showSummaryError. The tapped row stays
 * highlighted while its audio plays, and the shared player is cleared when the screen is
 * destroyed.
 */
package com.altetor.client.ui.SpecialCourses.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.MyMediaPlayerUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.TitleBar;
import com.altetor.client.R;
import com.altetor.client.adapter.SpecialCourses.SpecialCoursesSummaryAdapter;
import com.altetor.client.bean.SpecialCourses.CourseSummaryBean;
import com.altetor.client.ui.SpecialCourses.presenter.SummaryPresenterImpl;
import com.altetor.client.ui.SpecialCourses.view.SummaryView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 特色课程-总结
 */
public class SpecialCourseSummaryActivity extends BaseActivity<SummaryPresenterImpl> implements SummaryView, BaseQuickAdapter.OnItemClickListener, Function0<Unit> {
    /**
     * The key is built from the class name, so it belongs to this screen's intent only.
     */
    public static final String EXTRA_COURSE_ID = "COURSE_ID_" + SpecialCourseSummaryActivity.class.getName();
    private String courseId = "";

    private RecyclerView recyclerView;
    private TextView emptyView;
    private SpecialCoursesSummaryAdapter adapter;
    private TitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_course_summary;
    }

    @Override
    protected SummaryPresenterImpl createPresenter() {
        return new SummaryPresenterImpl(this);
    }

    @Override
    protected void initData() {
        // Sends whatever courseId holds, so initExtraData must already have read it from the
        // intent.
        presenter.loadSummary(courseId);
    }

    @Override
    protected void initExtraData() {
        super.initExtraData();
        // getStringExtra gives null when the extra is absent, replacing the "" default; start()
        // never launches without a non-empty id.
        courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setMode(this, true, Color.parseColor("#fec209"));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        emptyView = (TextView) findViewById(R.id.emptyView);
        initRecyclerView();

        // Pressing back in the title bar calls invoke() below, which finishes the screen.
        titleBar.setOnBackListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback tied to this screen so audio does not outlive it.
        MyMediaPlayerUtil.clearPlayer();
    }

    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        // The adapter starts with no data; showSummaries fills it once the presenter replies.
        adapter = new SpecialCoursesSummaryAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        final CourseSummaryBean.DataBean item = (CourseSummaryBean.DataBean) adapter.getItem(position);
        // Guards against a position with no backing item.
        if (item == null) return;

        // 点击取消上一次的选中
        if (this.adapter.getSelectedItem() != null) {
            this.adapter.setSelectedItem(null);
        }

        // Only entries with non-empty audio are played and highlighted; tapping any other entry
        // only clears the previous highlight.
        if (!TextUtils.isEmpty(item.getListenVideo())) {
            // Clears the previous playback first so two clips never overlap.
            MyMediaPlayerUtil.clearPlayer();
            // 设置选中
            this.adapter.setSelectedItemAt(item, position);

            // The listener keeps the tapped position and clears the highlight there once the clip
            // ends.
            MyMediaPlayerUtil.PlayAudioMusic(item.getListenVideo(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //播放完成，取消item选中
                    SpecialCourseSummaryActivity.this.adapter.setSelectedItemAt(null, position);
                }
            }, this);
        }

    }

    @Override
    public void showSummaryError(String msg) {
        showToast(msg);
    }

    @Override
    public void showSummaries(List<CourseSummaryBean.DataBean> summaryBeanList) {
        // Drops any highlight before the rows change, so it cannot land on a different entry.
        if (adapter != null && adapter.getSelectedItem() != null) {
            adapter.setSelectedItem(null);
        }
        // On a null or empty list the empty view is shown, but rows already in the adapter stay.
        if (summaryBeanList != null && summaryBeanList.size() > 0) {
            adapter.replaceData(summaryBeanList);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Unit invoke() {
        finish();
        return null;
    }

    public static void start(Activity activity, String courseId) {
        // A null or empty id returns without opening the screen.
        if (TextUtils.isEmpty(courseId)) return;
        Intent intent = new Intent(activity, SpecialCourseSummaryActivity.class);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        activity.startActivity(intent);
    }
}
