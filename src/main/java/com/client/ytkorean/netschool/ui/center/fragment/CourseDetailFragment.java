/*
 * Shows the content of one course as a single RecyclerView inside a pull-to-refresh frame. A
 * refresh, started automatically shortly after setup or by pulling, asks HomePresenter for the
 * course list. showCourseList flattens the result into multi-type items: the main course, then a
 * titled interest block, then the titled open courses. onError ends the refresh with a toast,
 * while the other HomeView callbacks and the event subscription do nothing here.
 */
package com.client.ytkorean.netschool.ui.center.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.widgets.videoview.Jzvd;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.course.presenter.HomePresenter;
import com.client.ytkorean.netschool.course.view.HomeView;
import com.client.ytkorean.netschool.event.BoolValue;
import com.client.ytkorean.netschool.module.center.CourseTitleBean;
import com.client.ytkorean.netschool.module.center.HomeInfoBean;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.my.CourseListBean;
import com.client.ytkorean.netschool.module.my.NewInterestCourseBean;
import com.client.ytkorean.netschool.ui.center.adapter.CourseDetailAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailFragment extends BaseFragment<HomePresenter> implements HomeView {

    /**
     * Shared with the adapter at construction and rebuilt in place on each result.
     */
    private List<MultiItemEntity> courseItems = new ArrayList<>();
    private CourseDetailAdapter courseDetailAdapter;

    RecyclerView mRecycleView;
    PtrClassicFrameLayout mPtrFrame;

    private int courseId;

    public static CourseDetailFragment newInstance(int courseId) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", courseId);
        CourseDetailFragment fragment = new CourseDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void initViews(View view) {

        // The id comes from newInstance and is 0 if absent.
        courseId = getArguments().getInt("id", 0);

        setupRefresh();
        setupRecycler();

    }

    private void setupRefresh() {
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                boolean canScrollUp = PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecycleView, header);
                // When nested in a parent fragment, a pull is allowed only if the list is at its
                // top and the parent, cast to NewCourseCenterFragment, reports isStickyTop;
                // without a parent only the list position counts.
                if (getParentFragment() == null)
                    return true && canScrollUp;
                return ((NewCourseCenterFragment) getParentFragment()).isStickyTop() && canScrollUp;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.loadCourseList(courseId);
            }
        });

        // The delayed auto refresh performs the first load; the null check covers views cleared by
        // unbind within the 100 ms.
        mPtrFrame.postDelayed(() -> {
            if (mPtrFrame != null) {
                mPtrFrame.autoRefresh();
            }
        }, 100);
    }

    private void setupRecycler() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        courseDetailAdapter = new CourseDetailAdapter(courseItems);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_10);
        // The guard keeps a second setup on the same RecyclerView from stacking decorations and
        // doubling the gaps.
        if (mRecycleView.getItemDecorationCount() == 0) {
            mRecycleView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        }
        mRecycleView.setAdapter(courseDetailAdapter);
    }

    /**
     * Spacing for the course list: every item gets the gap on its left, right and top, the first
     * item gets one and a half gaps on top, and the last gets two gaps below. With spacing 20 px
     * the first item has 30 px above it and the last 40 px below; a single item gets both.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacesItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //获取当前view宿主的adapter中的position
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = spacing * 3 / 2;
            } else {
                outRect.top = spacing;
            }
            outRect.left = spacing;
            outRect.right = spacing;

            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = spacing * 2;
            }
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_detail;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) Jzvd.releaseAllVideos();
    }

    @Override
    public void showCourseList(CourseListBean data) {
        // The list is cleared even when the result is null, but replaceData runs only when both
        // the bean and its inner data exist.
        courseItems.clear();
        if (data != null && data.getData() != null) {
            if (data.getData().getCommodityCourse() != null) {
                courseItems.add(data.getData().getCommodityCourse());
            }
            // Each present section adds a CourseTitleBean header before its content; interest
            // courses become one NewInterestCourseBean row, while open courses add one item each.
            if (data.getData().getInterestCourses() != null) {
                courseItems.add(new CourseTitleBean("兴趣课", "随主课赠送，还能自由免费选修"));
                courseItems.add(new NewInterestCourseBean(data.getData().getInterestCourses()));
            }
            if (data.getData().getCourseOpens() != null) {
                courseItems.add(new CourseTitleBean("体验公开课", "听听羊驼老师怎么教"));
                courseItems.addAll(data.getData().getCourseOpens());
            }
            courseDetailAdapter.replaceData(courseItems);
        }
        // Ends the refresh whatever the result holds.
        mPtrFrame.refreshComplete();
    }

    /**
     * Subscribed to BoolValue events on the main thread but takes no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContracts(BoolValue boolValue) {
    }

    @Override
    public void showHomeInfo(HomeInfoBean data) {

    }

    @Override
    public void showProjectTypes(ProjectTypeBean data) {

    }

    @Override
    public void showHomeError(String msg) {

    }

    @Override
    public void onError(String msg) {
        showToast(msg);
        mPtrFrame.refreshComplete();
    }
}
