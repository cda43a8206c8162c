/*
 * Shows one collection category as a 3-column grid, with pull-to-refresh and paging. LoadMoreHelp
 * keeps the page index and size. loadData always asks the presenter for the helper's current page,
 * and refresh and scroll-to-bottom both trigger it through the helper. showVideos ends the refresh
 * for page 1, then lets the helper choose whether to replace or append the rows. It hides the grid
 * while the adapter is empty. The first load happens through an automatic refresh posted 100 ms
 * after setup, not in initData. Tapping an item sends users who are not logged in to the login
 * screen; everyone else gets an analytics event and the detail screen, which is passed the item's
 * id.
 */
package com.altetor.client.ui.videocollect;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.SpUtils;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.library_base.widgets.videoview.CustomGridLayoutManager;
import com.umeng.analytics.MobclickAgent;
import com.altetor.client.R;
import com.altetor.client.adapter.home.VideoCollectionAdapter;
import com.altetor.client.bean.videocollect.VideoCollectionBean;
import com.altetor.client.ui.login.onekey.OneLoginActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class VideoCollectionListSubFragment extends BaseFragment<VideoCollectionPresenter> implements
    VideoCollectionView {
    /**
     * Adds the class name to the argument key, so it cannot clash with other entries in the
     * Bundle.
     */
    private static final String ARG_TYPE = "type_" + VideoCollectionListSubFragment.class.getName();

    private PtrClassicFrameLayout refreshLayout;
    private NestedRecyclerView recyclerView;

    private LoadMoreHelp loadMoreHelper;
    private VideoCollectionAdapter adapter;
    /**
     * Stays 0 when there are no arguments. 0 is also the id of the "all" tab, so a fragment
     * without arguments loads everything.
     */
    private int categoryId;

    /**
     * Left empty on purpose: the first request comes from the delayed autoRefresh in initRefresh.
     */
    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.include_recycler_view2;
    }

    @Override
    protected VideoCollectionPresenter createPresenter() {
        return new VideoCollectionPresenter(this);
    }

    @Override
    protected void initView(View parent) {
        if (getArguments() != null) {
            categoryId = getArguments().getInt(ARG_TYPE);
        }
        refreshLayout = (PtrClassicFrameLayout) parent.findViewById(R.id.pull_refresh_layout);
        recyclerView = (NestedRecyclerView) parent.findViewById(R.id.ry_recycle);

        // Must be created before initRecyclerView, which hands it the list and adapter.
        loadMoreHelper = new LoadMoreHelp();

        initRecyclerView();
        initRefresh();
    }

    private void initRecyclerView() {
        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Starts with no data; showVideos fills it later.
        adapter = new VideoCollectionAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The login check runs before the item is read, so users who are not logged in go
                // to the login screen and nothing else happens.
                boolean isLogin = SpUtils.INSTANCE.isUserLogin(mContext);
                if (!isLogin) {
                    startActivity(OneLoginActivity.class);
                    return;
                }
                VideoCollectionBean.DataBean item = (VideoCollectionBean.DataBean) adapter.getItem(position);
                // getItem can return null for a position outside the data; the click is ignored in
                // that case.
                if (item == null)
                    return;
                MobclickAgent.onEvent(mContext, "home_hot_collection", "合辑ID:" + item.getId());
                //调用合辑播放界面
                Bundle bundle = new Bundle();
                // The collection id goes to VideoCollectionDetailActivity under the key "id".
                bundle.putInt("id", item.getId());
                startActivity(VideoCollectionDetailActivity.class, bundle);
            }
        });
        recyclerView.setAdapter(adapter);
        // The helper calls this when more rows are needed. It returns null because the callback's
        // Kotlin type expects Unit.
        loadMoreHelper.init(recyclerView, adapter, () -> {
            loadData();
            return null;
        });

    }

    @Override
    public void showError(String error) {
        showToast(error);
        // Both the pull indicator and the helper are released on error, so neither stays stuck
        // waiting and a retry is possible.
        refreshLayout.refreshComplete();
        loadMoreHelper.onRequestFaild();
    }

    @Override
    public void showVideos(List<VideoCollectionBean.DataBean> list) {
        // Page index 1 means this response answers a refresh, so only then is the pull indicator
        // stopped.
        if (loadMoreHelper.getPageIndex() == 1) {
            refreshLayout.refreshComplete();
        }
        // Passes the row count and two actions, replace and append; the helper chooses which one
        // to run and uses the count for its paging state.
        loadMoreHelper.onRequestComplete(list.size(), () -> {
            adapter.replaceData(list);
            return null;
        }, () -> {
            adapter.addData(list);
            return null;
        });

        // Hides the grid when no rows are shown at all, whether the page was empty or the data was
        // replaced with nothing.
        if (adapter != null && adapter.getData().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    protected void loadData() {
        // The helper owns paging, so the page number and size are read from it at call time.
        presenter.loadVideos(categoryId, loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize());
    }

    private void initRefresh() {
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // Pulling is allowed only when the recycler is scrolled to its top, so a pull in
                // the middle of the list scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, recyclerView, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // The helper resets its own paging state, then runs loadData.
                loadMoreHelper.onRefresh(() -> {
                    loadData();
                    return null;
                });
            }
        });
        // Delayed by 100 ms so the layout is ready before autoRefresh. The null check covers the
        // view being torn down before the delay ends.
        refreshLayout.postDelayed(() -> {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }, 100);
    }

    /**
     * The category id is stored in the arguments, which Android restores along with the fragment,
     * so initView can read it again after the fragment is recreated.
     */
    public static VideoCollectionListSubFragment newInstance(int categoryId) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, categoryId);
        VideoCollectionListSubFragment fragment = new VideoCollectionListSubFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
