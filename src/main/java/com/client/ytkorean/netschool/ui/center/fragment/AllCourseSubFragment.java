/*
 * Shows three course sections (learn, interest, open) in one pull-to-refresh scroll view, with
 * their top-to-bottom order chosen by the tab order argument. setupLists binds each adapter to a
 * slot and a layout manager, setupRefresh schedules an automatic refresh, and each refresh asks
 * the presenter for all three lists with the same course type. Each show callback fills its
 * adapter and shows or hides the slot that setupLists gave it, so both switches on tabOrder must
 * stay in step. Only the open-course result or error ends the refresh animation.
 */
package com.client.ytkorean.netschool.ui.center.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.client.ytkorean.library_base.widgets.videoview.Jzvd;
import com.client.ytkorean.library_base.widgets.videoview.MyJzvdStd;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.course.presenter.CourseListPresenter;
import com.client.ytkorean.netschool.course.view.CourseListView;
import com.client.ytkorean.netschool.module.center.AllCourseInterestBean;
import com.client.ytkorean.netschool.module.center.AllCourseLearnBean;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;
import com.client.ytkorean.netschool.ui.center.activity.AllCourseActivity;
import com.client.ytkorean.netschool.ui.center.adapter.AllCourseInterestAdapter;
import com.client.ytkorean.netschool.ui.center.adapter.AllCourseLearnAdapter;
import com.client.ytkorean.netschool.ui.center.adapter.AllCourseOpenAdapter;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class AllCourseSubFragment extends BaseFragment<CourseListPresenter> implements CourseListView {

    /**
     * Argument key for the course type; the tab order travels under AllCourseActivity.FROM_KEY
     * instead.
     */
    public static final String TYPE_KEY = "type_" + AllCourseSubFragment.class.getName();
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    ScrollView sv_root;
    RelativeLayout rl_course_all_1;
    RelativeLayout rl_course_all_2;
    RelativeLayout rl_course_all_3;
    RecyclerView rv_course_all_1;
    RecyclerView rv_course_all_2;
    RecyclerView rv_course_all_3;
    TextView tv_1;
    TextView tv_2;
    TextView tv_3;

    private AllCourseLearnAdapter learnAdapter;
    private AllCourseInterestAdapter interestAdapter;
    private AllCourseOpenAdapter openAdapter;
    private int courseType;
    /**
     * Slot layout: 0 puts learn, interest, open in slots 1 to 3; 1 puts interest, learn, open; 2
     * puts open, interest, learn. Any other value leaves the lists without adapters, and the show
     * callbacks change no visibility.
     */
    private int tabOrder = 0;
    /**
     * One-column grid used for the open-course list wherever it is placed.
     */
    private GridLayoutManager openLayoutManager;

    /**
     * Order is stored under FROM_KEY and type under TYPE_KEY, so callers must not swap the two int
     * parameters.
     */
    public static AllCourseSubFragment newInstance(int type, int order) {
        Bundle bundle = new Bundle();
        bundle.putInt(AllCourseActivity.FROM_KEY, order);
        bundle.putInt(TYPE_KEY, type);
        AllCourseSubFragment fragment = new AllCourseSubFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected CourseListPresenter createPresenter() {
        return new CourseListPresenter(this);
    }

    @Override
    protected void initViews(View view) {
        // Without arguments both values stay 0, giving the learn-first layout and course type 0.
        if (getArguments() != null) {
            tabOrder = getArguments().getInt(AllCourseActivity.FROM_KEY);
            courseType = getArguments().getInt(TYPE_KEY);
        }
        // Lists must be set up after tabOrder is read, since the slot switch depends on it.
        setupLists();
        setupRefresh();
    }

    private void setupRefresh() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the scroll view rather than the content view passed in, so a pull only
                // starts a refresh when the whole scroll view is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv_root, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadCourses();
            }
        });
        // Triggers the first load 100 ms after setup; the null check covers the views being
        // unbound before the delay ends.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100);
    }

    private void setupLists() {

        learnAdapter = new AllCourseLearnAdapter(context, new ArrayList());
        learnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllCourseLearnBean.DataBean openBean = (AllCourseLearnBean.DataBean) adapter.getItem(position);
                // A null item is ignored; otherwise the bean's course id and lesson id open
                // ClassesCourseActivity.
                if (null == openBean)
                    return;
                ClassesCourseActivity.start(getActivity(), openBean.getId(), openBean.getLeessonId());
            }
        });
        interestAdapter = new AllCourseInterestAdapter(context, new ArrayList());
        interestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllCourseInterestBean.DataBean openBean = (AllCourseInterestBean.DataBean) adapter.getItem(position);
                if (null == openBean)
                    return;
                ClassesCourseActivity.start(getActivity(), openBean.getId(), openBean.getLeessonId());
            }
        });
        openAdapter = new AllCourseOpenAdapter(context, new ArrayList());

        // Learn uses a linear list, interest a two-column grid and open this one-column grid; each
        // manager goes to exactly one RecyclerView in each case.
        openLayoutManager = new GridLayoutManager(getContext(), 1);
        // 线性布局
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context);
        // 网格布局
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        switch (tabOrder) {
            case 0:
                rv_course_all_1.setAdapter(learnAdapter);
                rv_course_all_1.setLayoutManager(layoutManager);
                tv_1.setText(R.string.course_all_learn);

                rv_course_all_2.setAdapter(interestAdapter);
                rv_course_all_2.setLayoutManager(gridLayoutManager);
                tv_2.setText(R.string.course_all_interest);

                rv_course_all_3.setAdapter(openAdapter);
                rv_course_all_3.setLayoutManager(openLayoutManager);
                tv_3.setText(R.string.course_all_open);
                break;
            case 1:
                rv_course_all_1.setAdapter(interestAdapter);
                rv_course_all_1.setLayoutManager(gridLayoutManager);
                tv_1.setText(R.string.course_all_interest);

                rv_course_all_2.setAdapter(learnAdapter);
                rv_course_all_2.setLayoutManager(layoutManager);
                tv_2.setText(R.string.course_all_learn);

                rv_course_all_3.setAdapter(openAdapter);
                rv_course_all_3.setLayoutManager(openLayoutManager);
                tv_3.setText(R.string.course_all_open);
                break;
            case 2:
                rv_course_all_1.setAdapter(openAdapter);
                rv_course_all_1.setLayoutManager(openLayoutManager);
                tv_1.setText(R.string.course_all_open);

                rv_course_all_2.setAdapter(interestAdapter);
                rv_course_all_2.setLayoutManager(gridLayoutManager);
                tv_2.setText(R.string.course_all_interest);

                rv_course_all_3.setAdapter(learnAdapter);
                rv_course_all_3.setLayoutManager(layoutManager);
                tv_3.setText(R.string.course_all_learn);
                break;
        }
    }

    /**
     * Empty; the first load comes from the delayed autoRefresh instead.
     */
    @Override
    protected void lazyLoad() {
    }

    /**
     * Three independent requests sharing courseType; their results arrive through the show and
     * error callbacks in whatever order the presenter delivers them.
     */
    private void loadCourses() {
        presenter.loadOpenCourses(courseType);
        presenter.loadLearnCourses(courseType);
        presenter.loadInterestCourses(courseType);
    }

    @Override
    public void showLearnCourses(AllCourseLearnBean allCourseLearnBean) {
        // The section stays hidden for a null bean, null data or an empty list, and in that case
        // the adapter is not updated.
        int visible = View.GONE;
        if (null != allCourseLearnBean && null != allCourseLearnBean.getData() && allCourseLearnBean.getData().size() > 0) {
            learnAdapter.replaceData(allCourseLearnBean.getData());
            visible = View.VISIBLE;
        }
        // Learn sits in slot 1, 2 or 3 for tab order 0, 1 or 2, matching setupLists.
        switch (tabOrder) {
            case 0:
                rl_course_all_1.setVisibility(visible);
                break;
            case 1:
                rl_course_all_2.setVisibility(visible);
                break;
            case 2:
                rl_course_all_3.setVisibility(visible);
                break;
        }
    }

    @Override
    public void showInterestCourses(AllCourseInterestBean allCourseInterestBean) {
        int visible = View.GONE;
        if (null != allCourseInterestBean && null != allCourseInterestBean.getData() && allCourseInterestBean.getData().size() > 0) {
            interestAdapter.replaceData(allCourseInterestBean.getData());
            visible = View.VISIBLE;
        }
        // Interest is in slot 2 for orders 0 and 2, and in slot 1 for order 1.
        switch (tabOrder) {
            case 0:
            case 2:
                rl_course_all_2.setVisibility(visible);
                break;
            case 1:
                rl_course_all_1.setVisibility(visible);
                break;
        }
    }

    @Override
    public void showOpenCourses(AllCourseOpenBean allCourseOpenBean) {
        // Stops any playing video before the open list, whose items may hold players, is replaced,
        // then ends the refresh animation for the whole load.
        Jzvd.releaseAllVideos();
        mPtrClassicFrameLayout.refreshComplete();
        int visible = View.GONE;
        if (null != allCourseOpenBean && null != allCourseOpenBean.getData() && allCourseOpenBean.getData().size() > 0) {
            openAdapter.replaceData(allCourseOpenBean.getData());
            visible = View.VISIBLE;
        }
        // Open is in slot 1 for order 2 and in slot 3 for orders 0 and 1.
        switch (tabOrder) {
            case 2:
                rl_course_all_1.setVisibility(visible);
                break;
            case 0:
            case 1:
                rl_course_all_3.setVisibility(visible);
                break;
        }
    }

    /**
     * Learn and interest errors only show a toast; the refresh animation is ended by the
     * open-course callbacks.
     */
    @Override
    public void showLearnError(String error) {
        showToast(error);
    }

    @Override
    public void showInterestError(String error) {
        showToast(error);
    }

    @Override
    public void showOpenError(String error) {
        // Ends the refresh here too, since a failed open request never reaches showOpenCourses.
        mPtrClassicFrameLayout.refreshComplete();
        showToast(error);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_course_sub;
    }

    /**
     * Leaving the page releases all videos and clears the shared MyJzvdStd.isPlaying flag.
     */
    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
        MyJzvdStd.isPlaying = false;
    }
}
