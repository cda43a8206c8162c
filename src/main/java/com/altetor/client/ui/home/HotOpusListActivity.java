/*
 * Lists hot dubbing works in a two-column grid with pull-to-refresh and load-more. The first load
 * from initData and every pull-to-refresh go through loadData, which shows the loading state and
 * asks the presenter to refresh. Load-more asks the presenter for more. The presenter answers
 * through showHotOpusList, showEmpty or showHotOpusLoadMoreError, and each of these stops both the
 * refresh and load-more indicators. Tapping a work requires login, then opens PlayDubActivity with
 * the work's id.
 */
package com.altetor.client.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.SpUtils;
import com.client.ytkorean.library_base.widgets.TitleBar;
import com.client.ytkorean.library_base.widgets.videoview.CustomGridLayoutManager;
import com.github.nukc.stateview.StateView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.altetor.client.R;
import com.altetor.client.adapter.home.HotOpusAdapter;
import com.altetor.client.bean.home.HomeHotOpus;
import com.altetor.client.ui.dub.PlayDubActivity;
import com.altetor.client.ui.login.onekey.OneLoginActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class HotOpusListActivity extends BaseActivity<HotOpusPresenter>
    implements HotOpusView {

  private SmartRefreshLayout refreshLayout;
  private RecyclerView recyclerView;
  private HotOpusAdapter adapter;
  private StateView stateView;

  private void setupViews() {
    refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
    refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
    refreshLayout.setOnRefreshLoadMoreListener(
        new OnRefreshLoadMoreListener() {
          @Override
          public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            loadMore();
          }

          @Override
          public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            loadData();
          }
        });
    CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(getContext(), 2);
    recyclerView.setLayoutManager(layoutManager);
    // The adapter starts with no data; showHotOpusList fills it through replaceData.
    adapter = new HotOpusAdapter(null);
    adapter.setOnItemClickListener(
        new BaseQuickAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Users who are not logged in go to the login screen instead of the work.
            if (!SpUtils.INSTANCE.isUserLogin(getContext())) {
              readyGo(OneLoginActivity.class);
              return;
            }
            // Returns early on a null item, so no screen opens without an id.
            HomeHotOpus.DataBean data = (HomeHotOpus.DataBean) adapter.getItem(position);
            if (null == data) return;
            Bundle bundle = new Bundle();
            bundle.putInt("id", data.getId());
            readyGo(PlayDubActivity.class, bundle);
          }
        });
    recyclerView.setAdapter(adapter);
  }

  private void loadMore() {
    // Both loaders do nothing while there is no presenter.
    if (presenter != null) {
      presenter.loadMore();
    }
  }

  private void loadData() {
    if (presenter != null) {
      // The loading state is shown only for a full refresh; load-more keeps the current grid
      // visible.
      stateView.showLoading();
      presenter.refresh();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_hot_list;
  }

  @Override
  protected void initView() {
    refreshLayout = findViewById(R.id.refresh_layout);
    recyclerView = findViewById(R.id.recycler_view);
    stateView = findViewById(R.id.state_view);
    TitleBar titleBar = findViewById(R.id.title_bar);
    titleBar.setOnBackListener(
        new Function0<Unit>() {
          @Override
          public Unit invoke() {
            finish();
            return null;
          }
        });
    setupViews();
  }

  @Override
  protected void initData() {
    loadData();
  }

  @Override
  public void showHotOpusList(List<HomeHotOpus.DataBean> list) {
    // A null refreshLayout means initView has not run yet, so the result is dropped.
    if (refreshLayout == null) return;
    // Both indicators are stopped because this callback answers either a refresh or a load-more.
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
    // replaceData swaps out all earlier items, so after a load-more the list passed in must hold
    // every item to keep.
    adapter.replaceData(list);
    stateView.showContent();
  }

  @Override
  public void showEmpty() {
    // The base class's empty handling runs before this screen's own state view is switched.
    super.showEmpty();
    if (refreshLayout == null) return;
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
    stateView.showEmpty();
  }

  @Override
  public void showHotOpusLoadMoreError(String e) {
    if (refreshLayout == null) return;
    // A load-more failure only shows a fixed toast and stops the indicators; the items already
    // shown stay.
    showToast("暂无更多数据");
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
  }

  @Override
  protected HotOpusPresenter createPresenter() {
    return new HotOpusPresenter(this);
  }
}
