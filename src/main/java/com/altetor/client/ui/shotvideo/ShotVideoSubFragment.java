/*
 * Shows one video type's list as a two-column grid with pull-to-refresh and load-more, driven by
 * ShotVideoListPresenter. Each onResume calls refreshData, which shows the loading state and asks
 * for page 1; pulling down does the same, and pulling up asks for the next page. The presenter
 * answers through showVideos, showEmpty or showNoMoreData, and each of these ends whichever
 * refresh or load-more is running. Tapping a video opens ShotVideoDetailActivity, but users who
 * are not logged in go to the login screen instead.
 */
package com.altetor.client.ui.shotvideo;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.SpUtils;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.github.nukc.stateview.StateView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.altetor.client.R;
import com.altetor.client.adapter.shotvideo.ShotVideoAdapter;
import com.altetor.client.bean.shotvideo.ShotVideoBean;
import com.altetor.client.ui.login.onekey.OneLoginActivity;
import com.altetor.client.ui.videocollect.VideoCollectionListSubFragment;

import java.util.ArrayList;
import java.util.List;

public class ShotVideoSubFragment extends BaseFragment<ShotVideoListPresenter> implements ShotVideoListView {

    /**
     * Argument key for the value given to newInstance; it is built from
     * VideoCollectionListSubFragment's class name and is private to this class.
     */
    private static final String TYPE_KEY = "type_" + VideoCollectionListSubFragment.class.getName();

    // 数据
    private ShotVideoAdapter adapter;
    /**
     * Holds the value passed to newInstance, which ShotVideoFragment sets to the type's id; it is
     * sent as the type query parameter.
     */
    private String typeName;

    // 布局
    private NestedRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StateView stateView;

    public static ShotVideoSubFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(TYPE_KEY, type);
        ShotVideoSubFragment fragment = new ShotVideoSubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initRecyclerView(){
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new ShotVideoAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(getActivity() == null){
                    return;
                }
                if(!SpUtils.INSTANCE.isUserLogin(mContext)) {
                    startActivity(OneLoginActivity.class);
                    return;
                }

                ShotVideoBean.DataBean dataBean = (ShotVideoBean.DataBean) adapter.getItem(position);
                if(dataBean == null){
                    return;
                }

                MobclickAgent.onEvent(getContext(), "Watch_the_world_Video_ID", "看世界_视频_" + dataBean.getId());

                // Passes the full list shown here plus the presenter's last loaded page, so the
                // detail screen gets the same rows and paging position; the cast needs the
                // adapter's backing list to be an ArrayList.
                ShotVideoDetailActivity.start(getActivity(), mPresenter.getPageIndex(), typeName, position, (ArrayList<ShotVideoBean.DataBean>) ShotVideoSubFragment.this.adapter.getData());
            }
        });

        recyclerView.setAdapter(adapter);
    }

    private void initRefresh(){
        refreshLayout.setRefreshHeader(new ClassicsHeader(requireContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if(mPresenter != null){
                    mPresenter.loadMore(typeName);
                }
            }
        });
    }

    @Override
    public void showNoMoreData(String errorMsg) {
        // A result can arrive before initView has found the layout; then there is nothing to
        // finish.
        if(refreshLayout == null){
            return;
        }
        // errorMsg is ignored in favour of this fixed toast.
        showToast("暂无更多数据");
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        if(refreshLayout == null){
            return;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        stateView.showEmpty();
    }

    @Override
    public void showVideos(List<ShotVideoBean.DataBean> videoBeans) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        stateView.showContent();
        // videoBeans is the presenter's accumulated list, so replacing the data shows every page
        // loaded so far, not only the latest.
        adapter.replaceData(videoBeans);
    }

    @Override
    protected ShotVideoListPresenter createPresenter() {
        return new ShotVideoListPresenter(this);
    }

    public void refreshData(){
        if(mPresenter != null){
            stateView.showLoading();
            mPresenter.refresh(typeName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches page 1; on success the list shrinks back to that page and the
        // page index returns to 1.
        refreshData();
    }

    @Override
    protected void initView(View view) {
        if(getArguments() != null){
            typeName = getArguments().getString(TYPE_KEY);
        }

        recyclerView = (NestedRecyclerView) view.findViewById(R.id.rv);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        stateView = (StateView) view.findViewById(R.id.stateView);

        initRefresh();
        initRecyclerView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shotvideo_sub_list;
    }

    /**
     * Left empty because loading starts from onResume instead.
     */
    @Override
    protected void loadData() {

    }
}
