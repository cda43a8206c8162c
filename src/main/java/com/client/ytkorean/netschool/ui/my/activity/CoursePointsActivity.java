/*
 * Shows a paged list of course-points records with the current balance above it, with
 * pull-to-refresh and load-more. initView creates a LoadMoreHelp, wires the RecyclerView and the
 * pull-to-refresh frame to it, and schedules an automatic refresh. Both refreshing and scrolling
 * end in loadData, which asks the presenter for the helper's current page. The presenter answers
 * through showBalance or showBalanceError. Those methods report back to the helper, update the
 * adapter and switch between the list and an empty-state view.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.mvp.view.BalanceView;
import com.client.ytkorean.netschool.presenter.BalancePresenter;
import com.client.ytkorean.netschool.module.my.BalanceBean;
import com.client.ytkorean.netschool.ui.my.adapter.CoursePointsRecordsAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class CoursePointsActivity extends BaseActivity<BalancePresenter> implements BalanceView, View.OnClickListener {

    /**
     * These four views are filled from the layout by the matching view-binding class. They must be
     * set before initView runs, because initView uses rv_records and mPtrClassicFrameLayout.
     */
    TextView tv_consumption_balance;
    TextView tv_empty_view;
    RecyclerView rv_records;
    PtrClassicFrameLayout mPtrClassicFrameLayout;

    /**
     * Holds the page index and size and the load-more state. It is created in initView, so
     * loadData and the presenter callbacks must not run before that.
     */
    private LoadMoreHelp loadMoreHelper;

    private CoursePointsRecordsAdapter adapter;
    @Override
    protected BalancePresenter createPresenter() {
        return new BalancePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_points;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
    }

    /**
     * Requests whatever page index and size the helper holds at call time; this method does not
     * change them itself.
     */
    private void loadData() {
        presenter.loadBalance(loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize());
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_left).setOnClickListener(this);
        loadMoreHelper = new LoadMoreHelp();

        // The recycler and helper are set up before the refresh layout, because the auto refresh
        // scheduled there reaches loadData through loadMoreHelper.
        initRecyclerView();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // A pull is allowed only when rv_records is scrolled to its top; the check uses
                // rv_records rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, rv_records, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // The helper handles the refresh first and then runs this callback. The callback
                // must return a value, so it returns null.
                loadMoreHelper.onRefresh(()->{
                    loadData();
                    return null;
                });
            }
        });
        // Starts the first load 100 ms later through the same refresh path. The null check skips
        // it if the field was cleared before the delay ended.
        mPtrClassicFrameLayout.postDelayed(()->{
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        },100L);
    }


    private void initRecyclerView() {
        rv_records.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts empty and is filled only from showBalance.
        adapter = new CoursePointsRecordsAdapter(mActivity, new ArrayList<>());
        rv_records.setAdapter(adapter);
        // The helper calls this lambda when it wants the next page.
        loadMoreHelper.init(rv_records, adapter, ()->{
            loadData();
            return null;
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }

    @Override
    public void showBalanceError(String message) {
        showToast(message);
        // The refresh animation is ended whatever page failed, and then the failure is reported to
        // loadMoreHelper.
        mPtrClassicFrameLayout.refreshComplete();
        loadMoreHelper.onRequestFaild();
    }

    @Override
    public void showBalance(BalanceBean bean) {
        // The refresh animation is closed only when the helper's page index is 1; results for
        // later pages leave the frame alone.
        if (loadMoreHelper.getPageIndex() == 1) {
            mPtrClassicFrameLayout.refreshComplete();
        }

        // The balance is updated only when the user extension is present; the record list is
        // processed either way.
        if (bean.getData().getEduUserExt() != null) {
            tv_consumption_balance.setText(bean.getData().getEduUserExt().getBalance());
        }

        // Passes the returned record count and two callbacks, one that replaces the adapter data
        // and one that appends to it; the helper decides which one runs.
        loadMoreHelper.onRequestComplete(bean.getData().getRecordList().size(), ()->{
            adapter.replaceData(bean.getData().getRecordList());
            return null;
        }, ()->{
            adapter.addData(bean.getData().getRecordList());
            return null;
        });

        // This checks the adapter after the update, so an empty later page still shows the list if
        // earlier pages had rows. Only a fully empty adapter switches to the empty view.
        if (adapter.getData() == null || adapter.getData().size() <= 0) {
            tv_empty_view.setVisibility(View.VISIBLE);
            rv_records.setVisibility(View.GONE);
        } else {
            rv_records.setVisibility(View.VISIBLE);
            tv_empty_view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
