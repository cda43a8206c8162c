/*
 * Shows a course's lessons as a scrolling list and keeps a lesson slider, a floating unit bar, an
 * intro bar and a jump-back button in step with it. Lessons are listed flat when there is one
 * unit, or under unit rows when there are several. The hosting ClassesCourseActivity pushes data
 * in through setCourseData and patches single rows through markCollected, markNotCollected and
 * updateProgress. updateLessonList builds the adapter, layout manager and scroll listener once, on
 * the first call where both the units and the list view exist, and rebuilds the rows on every
 * call. Row taps and slider releases either lead to purchase or consultation, or ask the activity
 * to select a lesson. Evaluations go through the presenter, and onRefreshSuccess marks the
 * evaluated row.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.config.AppConfig.AccountConfig;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.library_base.widgets.loading.LoadingHelper;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.course.dialog.EvaluateDialog;
import com.client.ytkorean.netschool.presenter.EvaluateSubmitPresenter;
import com.client.ytkorean.netschool.mvp.view.RefreshView;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.adapter.ClassesListRvAdapter;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;
import com.client.ytkorean.netschool.widget.indicatorseekbar.IndicatorSeekBar;
import com.client.ytkorean.netschool.widget.indicatorseekbar.IndicatorStayLayout;
import com.client.ytkorean.netschool.widget.indicatorseekbar.OnSeekChangeListener;
import com.client.ytkorean.netschool.widget.indicatorseekbar.SeekParams;

import java.util.ArrayList;
import java.util.List;

public class ClassesScheduleFragment extends BaseFragment<EvaluateSubmitPresenter>
        implements RefreshView, OnSeekChangeListener, View.OnClickListener,
        ClassesListRvAdapter.OnClassesClickListener, BaseQuickAdapter.OnItemClickListener {

    NestedRecyclerView rv_course;
    IndicatorSeekBar indicator;
    RelativeLayout rl_class_introduce;
    LinearLayout ll_class_unit;

    TextView tv_unit_pos;
    TextView tv_unit;
    TextView tv_lessens_count;
    TextView bt_scroll;
    ImageView iv_zhankai;

    View v_indicator_bg;
    IndicatorStayLayout indicator_container;
    ImageView ivIcon;

    /**
     * Set only by setCourseData, together with units, so whenever units is non-null this is
     * non-null too; updateLessonList relies on that when it reads status and intro URL.
     */
    private MyCourseDetailBean.DataBean courseData;
    /**
     * Raw section list from courseData; updateLessonList numbers it and fills each unit's
     * sub-items from it.
     */
    private List<MyCourseDetailBean.DataBean.DataUnitBean> units;
    private ClassesListRvAdapter adapter;
    private LinearLayoutManager layoutManager;

    private EvaluateDialog evaluateDialog;
    /**
     * Lesson whose evaluation dialog was last opened; both the dialog's submit callback and
     * onRefreshSuccess read it.
     */
    private MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean selectedLesson;

    public static ClassesScheduleFragment newInstance() {
        Bundle args = new Bundle();
        ClassesScheduleFragment fragment = new ClassesScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classes_course_sub;
    }

    @Override
    protected void initView(View view) {
        iv_zhankai.setRotation(180);
        LoadingHelper helper = LoadingHelper.getInstance();
        helper.reset();
        helper.setEnabled(true);
        // Covers the case where setCourseData ran before the views were bound; it returns at once
        // while units is still null.
        updateLessonList();
        indicator.setOnSeekChangeListener(this);

        bt_scroll.setOnClickListener(this);
        view.findViewById(R.id.bt_play_introduce).setOnClickListener(this);
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        // Guards against a slider release arriving after the fragment has lost its host.
        if (context == null) return;
        LogUtil.d(TAG, "seekBar:" + seekBar.getProgress());
        // false means the matching lesson's section is opened and scrolled to, but the activity is
        // not asked to play it.
        seekToLesson(seekBar.getProgress(), false);
    }



    /**
     * A null argument clears courseData but keeps the previous units and leaves the list as it
     * was.
     */
    public void setCourseData(MyCourseDetailBean.DataBean data) {
        this.courseData = data;
        if (this.courseData == null) return;
        this.units = courseData.getSections();
        updateLessonList();
    }

    /**
     * positionOf gives an adapter position that counts header rows, so the header count is
     * subtracted to index getData(); with one header, position 4 is data index 3. The host must be
     * a ClassesCourseActivity with a current lesson.
     */
    public void markCollected() {
        if(adapter == null || context == null){
            return;
        }
        int position = adapter.positionOf(((ClassesCourseActivity)context).getCurrentLesson().getId());
        int index = position - adapter.getHeaderLayoutCount();
        MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean currentLesson = null;
        if(index >= 0 && index < adapter.getData().size() &&
                adapter.getItem(index) instanceof MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean){
            currentLesson = (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean)adapter.getItem(index);
        }
        if(currentLesson != null){
            currentLesson.setIsCollect("1");
        }
        // Notifies with the adapter position, not the data index, since RecyclerView positions
        // include the header.
        adapter.notifyItemChanged(position);
    }

    /**
     * Same lookup as markCollected, but sets the collect flag to "0".
     */
    public void markNotCollected() {
        if(adapter == null || context == null){
            return;
        }
        int position = adapter.positionOf(((ClassesCourseActivity)context).getCurrentLesson().getId());
        int index = position - adapter.getHeaderLayoutCount();
        MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean currentLesson = null;
        if(index >= 0 && index < adapter.getData().size() &&
                adapter.getItem(index) instanceof MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean){
            currentLesson = (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean)adapter.getItem(index);
        }
        if(currentLesson != null){
            currentLesson.setIsCollect("0");
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * Returns early until both units and rv_course exist. The adapter is created only once, so the
     * header height, margins and intro bar state chosen below come from the courseData present at
     * that first build.
     */
    private void updateLessonList() {

        if (units == null || rv_course == null) return;
        if (adapter == null) {
            // Overrides smoothScrollToPosition so that every smooth scroll on this list uses the
            // slower scroller below, which aligns to the top.
            layoutManager = new LinearLayoutManager(context) {
                @Override
                public void smoothScrollToPosition(RecyclerView recyclerView,
                                                   RecyclerView.State state, final int position) {
                    LinearSmoothScroller topSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                        @Override
                        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                            // 30 ms per inch of travel; on a 480 dpi screen that is 30 / 480 =
                            // 0.0625 ms per pixel.
                            return 30f / displayMetrics.densityDpi;
                        }

                        // Aligns the target item with the top of the list
                        @Override
                        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                            // A row starting 300 px below the list's top gives 0 - 300 = -300,
                            // whatever the snap preference.
                            return (boxStart - viewStart);
                        }
                    };
                    topSmoothScroller.setTargetPosition(position);
                    startSmoothScroll(topSmoothScroller);
                }
            };
            adapter = new ClassesListRvAdapter(new ArrayList<>());
            adapter.setOnClassesClickListener(this);
            adapter.setOnItemClickListener(this);
            rv_course.setLayoutManager(layoutManager);
            // Height of the spacer header. It stays 0 unless the intro bar is shown, in which case
            // it becomes 66dp.
            int headerViewHeight = DensityUtil.dip2px(context, 0);
            rv_course.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // With status 0 and an intro URL, the intro bar is shown only while adapter
                    // position 0, the spacer header, is still the first visible row.
                    if (courseData != null && courseData.getStatus() == 0 && !TextUtils.isEmpty(courseData.getCourseIntroUrl())) {
                        if (layoutManager.findFirstVisibleItemPosition() > 0) {
                            LogUtil.d(TAG, "不可见");
                            rl_class_introduce.setVisibility(View.GONE);
                        } else {
                            LogUtil.d(TAG, "可见");
                            rl_class_introduce.setVisibility(View.VISIBLE);
                        }
                    }
                    // With more than one unit, the unit bar appears only after the open section's
                    // row has scrolled above the first fully visible row; it stays hidden when no
                    // section is open (-1).
                    if (units.size() > 1) {
                        if (adapter.getOpenSectionId() == -1
                                || layoutManager.findFirstCompletelyVisibleItemPosition() <= adapter.positionOf(adapter.getOpenSectionId())) {
                            LogUtil.d(TAG, "可见");
                            ll_class_unit.setVisibility(View.GONE);
                        } else {
                            LogUtil.d(TAG, "不可见");
                            ll_class_unit.setVisibility(View.VISIBLE);
                        }
                    }
                    // The jump button stays hidden when no lesson is open, or when the open
                    // lesson's row is fully on screen. If that row is absent (positionOf gives -1,
                    // such as when its section is collapsed), the button shows.
                    if (adapter.getOpenLessonId() == -1
                            || (adapter.positionOf(adapter.getOpenLessonId()) != -1
                            && layoutManager.findFirstCompletelyVisibleItemPosition() <= adapter.positionOf(adapter.getOpenLessonId())
                            && layoutManager.findLastCompletelyVisibleItemPosition() >= adapter.positionOf(adapter.getOpenLessonId()))) {
                        bt_scroll.setVisibility(View.GONE);
                    } else {
                        bt_scroll.setVisibility(View.VISIBLE);
                    }
                }
            });

            // These casts assume the three views sit directly in a RelativeLayout parent.
            RelativeLayout.LayoutParams llLayoutParams = (RelativeLayout.LayoutParams) ll_class_unit.getLayoutParams();
            RelativeLayout.LayoutParams rlLayoutParams = (RelativeLayout.LayoutParams) rl_class_introduce.getLayoutParams();
            android.widget.RelativeLayout.LayoutParams reLayoutParams = (android.widget.RelativeLayout.LayoutParams) rv_course.getLayoutParams();
            if (courseData.getStatus() == 0 && !TextUtils.isEmpty(courseData.getCourseIntroUrl())) {
                headerViewHeight = DensityUtil.dip2px(context, 66);
                rl_class_introduce.setVisibility(View.VISIBLE);
            } else {
                rl_class_introduce.setVisibility(View.GONE);
            }
            // Above 50 lessons, the list is pushed down 25dp, along with whichever bar is on top:
            // the intro bar if it is visible, otherwise the unit bar.
            if (courseData.getLessonTotalNum() > 50) {
                reLayoutParams.topMargin = DensityUtil.dip2px(context, 25);
                if (rl_class_introduce.getVisibility() != View.VISIBLE) {
                    llLayoutParams.topMargin = DensityUtil.dip2px(context, 25);
                } else {
                    llLayoutParams.topMargin = 0;
                    rlLayoutParams.topMargin = DensityUtil.dip2px(context, 25);
                }
            } else {
                reLayoutParams.topMargin = 0;
                llLayoutParams.topMargin = 0;
                rlLayoutParams.topMargin = 0;
            }
            // Empty spacer added as the list's only header, so adapter positions are one more than
            // data indexes.
            View headerView = new View(context);
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerViewHeight));
            adapter.addHeaderView(headerView);
            rv_course.setAdapter(adapter);
            ll_class_unit.setOnClickListener(this);
        }
        // Raw list because it holds either lesson beans (single unit) or unit beans (several
        // units).
        List items = new ArrayList<>();
        if (units != null && units.size() > 0) {
            if (units.size() == 1) {
                items.addAll(units.get(0).getLessons());
            } else {
                // The counter is advanced before setSectionNum, so units are numbered from 1; with
                // three units they get 1, 2 and 3. Units without lessons still use up a number but
                // are not added.
                for (int sectionNum = 0; sectionNum < units.size(); ) {
                    MyCourseDetailBean.DataBean.DataUnitBean unitBean = units.get(sectionNum);
                    sectionNum++;
                    unitBean.setSectionNum(sectionNum);
                    List<MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean> lessons = unitBean.getLessons();
                    boolean hasLesson = false;
                    if (lessons != null && lessons.size() != 0) {
                        for (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean lesson : lessons) {
                            unitBean.addSubItem(lesson);
                            hasLesson = true;
                        }
                    }
                    if (hasLesson) {
                        items.add(unitBean);
                    }
                }
                for (MyCourseDetailBean.DataBean.DataUnitBean unit : units) {
                }
            }
        }
        // Swaps the whole row set; the spacer header is kept separately by the adapter.
        adapter.replaceData(items);
    }

    /**
     * The position is treated as an index into getData() and is bounds-checked against it. Unit
     * rows fail the instanceof test and are ignored.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean currentLesson = null;
        if(position >= 0 && position < this.adapter.getData().size() &&
                this.adapter.getItem(position) instanceof MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean){
            currentLesson = (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean)this.adapter.getItem(position);
        }
        if (currentLesson != null) {
            // Authorization values 1 and 3 play the lesson; any other value leads to purchase or
            // consultation.
            if (currentLesson.getIsAuthorization() != 3 && currentLesson.getIsAuthorization() != 1) {
                onSubItemPurchase(currentLesson);
            } else {
                onSubItemPlay(currentLesson);
            }
        }
    }

    /**
     * If the open lesson's row is not in the list, its section is reopened with that lesson as the
     * open one and then scrolled to. Otherwise the list scrolls straight to the row.
     */
    private void scrollToCurrent() {
        LogUtil.d(TAG, "lessonsPosition scrollToCurrent:" + adapter.positionOf(adapter.getOpenLessonId()));
        if (adapter.positionOf(adapter.getOpenLessonId()) == -1) {
            openSection(adapter.getCurrentSectionId(), adapter.getOpenLessonId(), true);
        } else {
            scrollToPosition(adapter.positionOf(adapter.getOpenLessonId()));
        }
    }

    private void scrollToPosition(final int position) {
        // The valid range covers header plus data rows; with 1 header and 10 lessons, positions 0
        // to 10 pass and -1 (not found) is dropped.
        if (position >= 0 && position < adapter.getData().size() + adapter.getHeaderLayoutCount() && adapter != null) {
            // Posted 100 ms later on the list's handler instead of scrolling at once.
            rv_course.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d(TAG, "lessonsPosition:" + position);
                    // Position 1 is the first data row after the header, so it scrolls to 0 and
                    // brings the spacer header into view as well.
                    if (position == 1 && adapter.getData().size() > 0) {
                        rv_course.smoothScrollToPosition(position - 1);
                    } else {
                        rv_course.smoothScrollToPosition(position);
                    }
                }
            }, 100);

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_scroll) {
            scrollToCurrent();
        } else if (v.getId() == R.id.bt_play_introduce) {
            // Shows the animated play icon while the activity plays the intro video.
            ImageLoader2.getInstance().displayResource(R.drawable.play_gif,ivIcon);
            ((ClassesCourseActivity) context).playIntroVideo();
        } else if (v.getId() == R.id.ll_class_unit) {
            if (adapter != null) {
                // Setting -1 means no section is open, which the scroll listener also treats as
                // the state where the unit bar is hidden.
                adapter.setOpenSectionId(-1);
            }
        }
    }

    @Override
    public void onSubItemPurchase(MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean lesson) {
        if (context == null) return;
        // Sale mode 1 with a non-zero commodity id opens the order screen for that product; every
        // other case asks the activity to open the consultant.
        if (AccountConfig.saleMode == 1 && courseData != null &&
                courseData.getCommotidyId() != 0) {
            OrderInfoActivity.startByProductId(getContext(), courseData.getCommotidyId());
        } else {
            ((ClassesCourseActivity) context).openConsultant();
        }
    }


    @Override
    public void onSubItemEvaluate(MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean lesson) {
        // Kept so the submit callback and onRefreshSuccess know which lesson is being evaluated.
        selectedLesson = lesson;
        showEvaluateDialog();
    }

    @Override
    public void onSubItemPlay(MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean lesson) {

        if (context == null) return;
        // Swaps the animated intro icon back to the static one before handing the lesson to the
        // activity.
        ivIcon.setImageResource(R.drawable.kcxq_kcb_icon_kcjs);
        ((ClassesCourseActivity) context).selectLesson(lesson);
    }

    /**
     * Fills the floating unit bar with the expanded unit's name (blank if it has none), its
     * 1-based number and its lesson count.
     */
    @Override
    public void onUnitExpanded(MyCourseDetailBean.DataBean.DataUnitBean unitBean) {
        if (!TextUtils.isEmpty(unitBean.getSectionName())) {
            tv_unit.setText(unitBean.getSectionName());
        } else {
            tv_unit.setText("");
        }
        tv_unit_pos.setText(String.valueOf(unitBean.getSectionNum()));
        tv_lessens_count.setText(getString(R.string.course_detail_count, unitBean.getLessonNum()));
    }

    public void openSection(long id, long lessonsId, boolean scrollToOpenLesson) {
        if (adapter != null) {
            // Sets section and lesson together; the lesson position is looked up only after this,
            // so it reflects the new open state.
            adapter.setOpenIds(id, lessonsId);
            LogUtil.d(TAG, "lessonsPosition setOpenSectionId:" + adapter.positionOf(lessonsId));
            if (scrollToOpenLesson) {
                scrollToPosition(adapter.positionOf(lessonsId));
            }
        }
    }

    /**
     * Scans every lesson of the activity's course detail for one whose lessonsIndex equals
     * progress, and keeps the last match. With no match, both ids stay -1. true marks the lesson
     * open and asks the activity to select it; false only opens its section.
     */
    public void seekToLesson(int progress, boolean scrollToOpenLesson) {
        BaseDataT detail = ((ClassesCourseActivity) context).getCourseDetail();
        if (detail == null) {
            return;
        }
        long sectionId = -1;
        long lessonsId = -1;
        MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean openLesson = null;
        // Reads sections from the activity's detail each time, not from the units field of this
        // fragment.
        for (int sectionIndex = 0; sectionIndex < ((MyCourseDetailBean.DataBean) detail.getData()).getSections().size(); sectionIndex++) {
            for (int lessonIndex = 0; lessonIndex < ((MyCourseDetailBean.DataBean) detail.getData()).getSections().get(sectionIndex).getLessons().size(); lessonIndex++) {
                if (((MyCourseDetailBean.DataBean) detail.getData()).getSections().get(sectionIndex).getLessons().get(lessonIndex).getLessonsIndex() == progress) {
                    sectionId = ((MyCourseDetailBean.DataBean) detail.getData()).getSections().get(sectionIndex).getSectionId();
                    lessonsId = ((MyCourseDetailBean.DataBean) detail.getData()).getSections().get(sectionIndex).getLessons().get(lessonIndex).getId();
                    openLesson = ((MyCourseDetailBean.DataBean) detail.getData()).getSections().get(sectionIndex).getLessons().get(lessonIndex);
                }
            }
        }
        if (adapter != null) {
            if (scrollToOpenLesson) {
                adapter.setOpenIds(sectionId, lessonsId);
            } else {
                adapter.setOpenSectionId(sectionId);
            }
            scrollToPosition(adapter.positionOf(lessonsId));
        }
        // Moves the slider to the value even when no lesson matched it.
        indicator.setProgress(progress);
        if (scrollToOpenLesson) {
            ivIcon.setImageResource(R.drawable.kcxq_kcb_icon_kcjs);
            ((ClassesCourseActivity) context).selectLesson(openLesson);
        }
    }

    public void updateProgress(long lessonId, String progress) {
        // Converts the adapter position to a data index by removing the header count.
        int position = adapter.positionOf(lessonId) - adapter.getHeaderLayoutCount();
        if(position >= 0 && position < adapter.getData().size()){
            MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean currentLesson = null;
            if(position >= 0 && position < adapter.getData().size() &&
                    adapter.getItem(position) instanceof MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean){
                currentLesson = (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean)adapter.getItem(position);
            }
            if (currentLesson != null) {
                // Stores the value StringUtils.round_down gives for zero places.
                currentLesson.setProgress(StringUtils.round_down(progress, 0));
                // Removing the row and inserting the same bean at the same index makes the adapter
                // rebind that row.
                adapter.remove(position);
                adapter.addData(position,currentLesson);
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * The dialog is created lazily, and its input is cleared before each show. Submitting
     * dismisses it and drops the reference, so the next call builds a new one.
     */
    private void showEvaluateDialog() {
        if (evaluateDialog == null) {
            evaluateDialog = new EvaluateDialog(context);
            evaluateDialog.setListener(new EvaluateDialog.EvaluateSubmitListener() {
                @Override
                public void onSubmit(String score, String content) {
                    if (selectedLesson != null && presenter != null) {
                        // The score string is parsed with Integer.parseInt, which throws
                        // NumberFormatException on non-numeric text, and the lesson id is narrowed
                        // to int.
                        presenter.submitEvaluate(new EvaluateBody(content,
                                (int) selectedLesson.getId(), Integer.parseInt(score)));
                    }
                    dismissEvaluateDialog();
                }
            });
        }
        evaluateDialog.clearInput();
        evaluateDialog.show();
    }

    private void dismissEvaluateDialog() {
        if (evaluateDialog != null) {
            if (evaluateDialog.isShowing()) {
                evaluateDialog.dismiss();
            }
            // Dropping the reference makes showEvaluateDialog build a fresh dialog and listener
            // next time.
            evaluateDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any open dialog so it does not outlive the fragment.
        dismissEvaluateDialog();
    }

    /**
     * Presenter callback after a successful evaluation. selectedLesson is set here because submit
     * only runs when it is non-null. Marks that lesson evaluated with the same header-offset
     * lookup as markCollected.
     */
    @Override
    public void onRefreshSuccess() {
        showToast(getString(R.string.evaluate_success));
        if(adapter == null){
            return;
        }
        int position = adapter.positionOf(selectedLesson.getId());
        int index = position - adapter.getHeaderLayoutCount();
        MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean currentLesson = null;
        if(index >= 0 && index < adapter.getData().size() &&
                adapter.getItem(index) instanceof MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean){
            currentLesson = (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean)adapter.getItem(index);
        }
        if(currentLesson != null){
            currentLesson.setEvaluate("1");
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showRefreshError(String msg) {
        showToast(msg);
    }

    /**
     * Passes this fragment as the RefreshView that receives the submit result.
     */
    @Override
    protected EvaluateSubmitPresenter createPresenter() {
        return new EvaluateSubmitPresenter(this);
    }

    /**
     * Does nothing; data arrives through setCourseData instead.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Takes a View visibility constant and applies it to both the slider container and its
     * background view.
     */
    public void setLessonJumpVisibility(int visible) {
        indicator_container.setVisibility(visible);
        v_indicator_bg.setVisibility(visible);
    }

    /**
     * Returns the slider so the host can configure or read it directly.
     */
    public IndicatorSeekBar getProgressSlider() {
        return indicator;
    }
}
