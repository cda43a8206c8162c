/*
 * Shows a course's evaluation tab: a header with the course's icon, project name, learner count
 * and two percentages, above a paged list of evaluations. The course id comes from the fragment
 * arguments. initView builds a LoadMoreHelp, wires the list to it, and sets a pull-to-refresh
 * handler that fires once by itself after 100 ms. Every refresh or load-more runs
 * requestEvaluateData, which asks the presenter for both the header info and the current page. The
 * presenter answers through the show callbacks, which fill the views, close the refresh header and
 * report results or failures back to the LoadMoreHelp.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.mvp.view.CourseEvaluateView;
import com.client.ytkorean.netschool.presenter.CourseEvaluatePresenter;
import com.client.ytkorean.netschool.module.my.CourseEvaluateBean;
import com.client.ytkorean.netschool.module.my.CourseEvaluateInfoBean;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.adapter.CourseEvaluateAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class ClassesEvaluateFragment extends BaseFragment<CourseEvaluatePresenter>
    implements CourseEvaluateView {

    PtrClassicFrameLayout mPtrClassicFrameLayout;
    RoundedImageView iv_avatar;
    TextView tv_domain;
    TextView tv_learn_count;
    TextView tv_course_praise;
    TextView tv_teaching_assistant;
    RecyclerView rv_evaluate;
    /**
     * Stays -1 when the fragment was built without arguments, so requests then go out with -1.
     */
    private long courseId = -1;
    private LoadMoreHelp loadMoreHelper;
    private CourseEvaluateAdapter adapter;

    public ClassesEvaluateFragment() {

    }

    /**
     * Stores the id under the key ClassesCourseActivity uses, so initView can read it back,
     * including after the fragment is recreated.
     */
    public static ClassesEvaluateFragment newInstance(long courseId) {
        Bundle bundle = new Bundle();
        bundle.putLong(ClassesCourseActivity.courseIdExtra, courseId);
        ClassesEvaluateFragment fragment = new ClassesEvaluateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected CourseEvaluatePresenter createPresenter() {
        return new CourseEvaluatePresenter(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(View rootView) {
        // Reads the id before the list and refresh are set up, because the first automatic refresh
        // already sends it.
        if (getArguments() != null)
            courseId = getArguments().getLong(ClassesCourseActivity.courseIdExtra);
        loadMoreHelper = new LoadMoreHelp();
        initRecyclerView();
        initRefresh();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classes_evaluate;
    }

    /**
     * Sets up the vertical list with an empty adapter and hands both to LoadMoreHelp, whose
     * callback issues the request again for each load-more.
     */
    private void initRecyclerView() {
        if (rv_evaluate == null) {
            return;
        }
        rv_evaluate.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CourseEvaluateAdapter(context, new ArrayList<>());
        rv_evaluate.setAdapter(adapter);
        loadMoreHelper.init(rv_evaluate, adapter, () -> {
            requestEvaluateData();
            return null;
        });
    }

    /**
     * Sends both requests together, so each refresh and each load-more also reloads the header
     * info. Page index and size come from LoadMoreHelp, so they follow its current paging state.
     */
    private void requestEvaluateData() {
        presenter.loadEvaluateInfo(courseId);
        presenter.loadEvaluate(courseId, loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize());
    }

    private void initRefresh() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // Allows a pull only when the list itself, not the container's content view, can
                // be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, rv_evaluate, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // The request goes through LoadMoreHelp.onRefresh as a callback rather than being
                // called directly, so the helper controls how it runs on a refresh.
                loadMoreHelper.onRefresh(() -> {
                    requestEvaluateData();
                    return null;
                });
            }
        });
        if (mPtrClassicFrameLayout != null) {
            // Delays the first refresh by 100 ms and checks the view again inside the runnable,
            // since the views may have been unbound by the time it runs.
            mPtrClassicFrameLayout.postDelayed(() -> {
                if (mPtrClassicFrameLayout != null)
                    mPtrClassicFrameLayout.autoRefresh();
            }, 100);
        }
    }

    /**
     * Lets other code trigger the same delayed pull-to-refresh, and with it a reload of the header
     * and the first page.
     */
    public void autoRefresh() {
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null)
                mPtrClassicFrameLayout.autoRefresh();
        }, 100);
    }


    @Override
    public void showCourseEvaluate(CourseEvaluateBean data) {
        // Only a first-page response closes the pull-to-refresh header; later pages leave it
        // alone.
        if (loadMoreHelper.getPageIndex() == 1) {
            mPtrClassicFrameLayout.refreshComplete();
        }
        // Passes the number of items received plus two callbacks: the first replaces the adapter's
        // list, the second appends to it. LoadMoreHelp picks which one to run and uses the count
        // for its paging state.
        loadMoreHelper.onRequestComplete(data.getData().getDataList().size(), () -> {
            adapter.replaceData(data.getData().getDataList());
            return null;
        }, () -> {
            adapter.addData(data.getData().getDataList());
            return null;
        });
        // Hides the list when the adapter ends up empty, for example after a first page with zero
        // items, and shows it otherwise.
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            rv_evaluate.setVisibility(View.VISIBLE);
        } else {
            rv_evaluate.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCourseEvaluateError(String msg) {
        // Both error callbacks take the same three steps, so a failure of either request stops the
        // refresh spinner and lets LoadMoreHelp record the failure.
        showToast(msg);
        mPtrClassicFrameLayout.refreshComplete();
        loadMoreHelper.onRequestFaild();
    }

    @Override
    public void showCourseEvaluateInfo(CourseEvaluateInfoBean data) {
        // A missing response or payload leaves the header showing whatever it showed before.
        if (data == null || data.getData() == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.getData().getIcon())) {
            ImageLoader2.getInstance().displayCircle(iv_avatar, data.getData().getIcon());
        } else {
            iv_avatar.setImageResource(R.drawable.ic_launcher);
        }
        if (!TextUtils.isEmpty(data.getData().getProjectName())) {
            tv_domain.setText(data.getData().getProjectName());
        } else {
            tv_domain.setText("");
        }
        // Picks the format by size: 999 is shown as "999", 1500 goes through the thousand
        // formatter with suffix "k", and 12000 goes through the ten-thousand formatter with suffix
        // "w".
        long num = data.getData().getStudyNum();
        String text = "";
        if (num >= 10000) {//一万及以上
            text = FormatUtils.numFormatToWan(num, "w");
        } else if (num >= 1000) {//一千及以上
            text = FormatUtils.numFormatToThousand(num, "k");
        } else {
            text = String.valueOf(num);
        }
        tv_learn_count.setText(text);
        // The server value is text to which a percent sign is appended, so "98" becomes "98%",
        // while a null or empty value shows "0%". The hot-sale value below follows the same rule.
        if (!TextUtils.isEmpty(data.getData().getGoodReputatio())) {
            tv_course_praise.setText(data.getData().getGoodReputatio().concat("%"));
        } else {
            tv_course_praise.setText("0%");
        }
        if (!TextUtils.isEmpty(data.getData().getHotSale())) {
            tv_teaching_assistant.setText(data.getData().getHotSale().concat("%"));
        } else {
            tv_teaching_assistant.setText("0%");
        }
    }

    @Override
    public void showEvaluateInfoError(String error) {
        showToast(error);
        mPtrClassicFrameLayout.refreshComplete();
        loadMoreHelper.onRequestFaild();
    }
}
