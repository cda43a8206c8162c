/*
 * Shows the user's finished works in a pull-to-refresh, load-more list and plays a muted preview
 * for whichever row scrolls into view. The adapter is handed presenter.getWorks(), and the
 * presenter callbacks below only finish the refresh indicators and call notifyDataSetChanged, so
 * the rows follow whatever that list holds. Visibility callbacks from ExoRecyclerView drive
 * playVideo, which remembers the row's container and cover so onResume can restart the first
 * visible item, while onPause hides the shared ExoPlayerManager player. A VideoSource event for
 * the URL now playing opens it full screen, but only while MyCreationActivity is the current
 * activity.
 */
package com.altetor.client.ui.me;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.client.ytkorean.library_base.av.cover.ExoCoverLayout;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.event.VideoSource;
import com.client.ytkorean.library_base.ffmpeg.ExoPlayerManager;
import com.client.ytkorean.library_base.image.ActivityStack;
import com.client.ytkorean.library_base.rv.ExoRecyclerView;
import com.client.ytkorean.library_base.rv.PlayerControls;
import com.github.nukc.stateview.StateView;
import com.google.android.exoplayer2.MediaItem;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.altetor.client.R;
import com.altetor.client.adapter.me.MyCreationAdapter;
import com.altetor.client.bean.me.MyCreationBean;
import com.altetor.client.ui.dub.PlayDubActivity;
import com.altetor.client.ui.video.VideoFullScreenActivity;
import com.altetor.client.utils.ConfigUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives list, empty, load-more error and delete results from MyCreationPresenter through
 * MyCreationView.
 */
public class MyCreationCompleteListFragment extends BaseFragment<MyCreationPresenter> implements MyCreationView {

    private SmartRefreshLayout refreshLayout;
    private ExoRecyclerView recyclerView;
    private StateView stateView;
    private LinearLayoutManager layoutManager;

    private MyCreationAdapter adapter;

    /**
     * The container and cover of the last row handed to playVideo; onResume reuses them to restart
     * playback.
     */
    private ViewGroup playerContainer;
    private ExoCoverLayout coverLayout;

    /**
     * URL of the last work started, compared against incoming VideoSource events.
     */
    private String playingUrl;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_creation_complete_list;
    }

    @Override
    protected void loadData() {
        // The first load goes through refresh, so the state view shows loading until a result
        // callback arrives.
        refresh();
    }

    @Override
    protected MyCreationPresenter createPresenter() {
        return new MyCreationPresenter(this);
    }

    @Override
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        stateView = view.findViewById(R.id.state_view);

        setupViews();
    }

    private void setupViews() {
        // Without a presenter nothing is wired at all, because the adapter is built on the
        // presenter's works list.
        if (presenter == null) return;

        refreshLayout.setRefreshHeader(new ClassicsHeader(requireContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // 设置焦点
        recyclerView.setFocusable(true);
        // ExoRecyclerView reports positions as they become visible or invisible, and playback
        // follows those reports.
        recyclerView.setOnExoRecyclerListener(new ExoRecyclerView.VisibilityListener() {

            // 滑动显示开始播放
            @Override
            public void onItemVisible(int position) {
                // 获取指定位置Item View
                View itemView = layoutManager.findViewByPosition(position);
                if (itemView != null) {

                    // Each row's tag is expected to hold its PlayerControls, which supply the
                    // container and cover for that row.
                    PlayerControls playerControls = (PlayerControls) itemView.getTag();
                    ViewGroup playerContainer = playerControls.getVideoContainer();
                    ExoCoverLayout coverLayout = playerControls.getCoverLayout();
                    playerControls.showControls();
                    playVideo(position, playerContainer, coverLayout);

                }
            }

            // 滑动到此视图后变成不可见，自动暂停
            @Override
            public void onItemInvisible(int position) {
                View itemView = layoutManager.findViewByPosition(position);
                if (itemView != null) {
                    // 获取指定位置Item View
                    PlayerControls playerControls = (PlayerControls) itemView.getTag();
                    playerControls.hideControls();
                    // The player is a single shared instance, so hiding it stops whichever row was
                    // playing.
                    ExoPlayerManager.Companion.getInstance().hideVideo(true);
                }
            }
        });
        // 设置视频展示高度及最外层封面高度
        recyclerView.setVideoHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 170, getResources().getDisplayMetrics()));
        // Both heights are given in dp and converted to pixels; on a screen with density 2.0,
        // 170dp gives 340 px and 120dp gives 240 px.
        recyclerView.setCoverTopHeight(((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics())));

        // 设置Adapter
        adapter = new MyCreationAdapter(getContext(), presenter.getWorks(), new MyCreationAdapter.OnCreationActionListener() {
            @Override
            public void onItemDelete(MyCreationBean.DataBean bean) {
                // Deletion happens only after the user confirms, and the outcome comes back
                // through onWorkDeleted or showDeleteError.
                new com.lxj.xpopup.XPopup.Builder(getContext())
                        .asConfirm("删除作品?",
                                null, new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        if (presenter != null) {
                                            presenter.deleteWork(bean);
                                        }
                                    }
                                })
                        .show();
            }

            @Override
            public void onItemClick(MyCreationBean.DataBean bean) {
                Bundle bundle = new Bundle();
                // PlayDubActivity receives only the work's id under the key "id".
                bundle.putInt("id", bean.getId());
                openActivity(PlayDubActivity.class, bundle);
            }
        });
        recyclerView.setAdapter(adapter);

    }

    /**
     * 在指定位置播放作品视频，未开启自动播放时不播放
     */
    private void playVideo(int position, ViewGroup container, ExoCoverLayout coverLayout) {
        // With auto-play off, the cover switches to its idle look and no player is created or
        // started.
        if (!ConfigUtils.Companion.autoPlay(requireContext())) {
            if (coverLayout != null) {
                coverLayout.showIdle();
            }
            return;
        }
        if (presenter.getWorks().isEmpty()) return;
        playingUrl = presenter.getWorks().get(position).getUserVideoUrl();
        // The shared player is created on first use and reused afterwards.
        if (!ExoPlayerManager.Companion.getInstance().hasVideoPlayer()) {
            ExoPlayerManager.Companion.getInstance().init(getContext());
        }
        ExoPlayerManager.Companion.getInstance().playVideoMuted(
                true,
                MediaItem.fromUri(playingUrl),
                container, coverLayout,
                ConfigUtils.Companion.autoPlay(getContext()),
                false, true, ""
        );
        // Saved only after playback starts, so onResume has a row to restart.
        playerContainer = container;
        this.coverLayout = coverLayout;
    }

    private void loadMore() {
        // Read into a local of the base presenter type and cast back before calling loadMore.
        com.client.ytkorean.library_base.base.presenter.BasePresenter presenter = this.presenter;
        if (presenter != null) {
            ((MyCreationPresenter) presenter).loadMore();
        }
    }

    private void refresh() {
        if (presenter != null) {
            // The loading state stays up until showWorks or showEmpty replaces it.
            stateView.showLoading();
            presenter.refresh();
        }
    }

    @Override
    public void showWorks(List<MyCreationBean.DataBean> works) {
        // A null refreshLayout means the view has not been created, so result callbacks are
        // ignored.
        if (refreshLayout == null) return;
        // Both indicators are finished because refresh and load-more results arrive through the
        // same callback.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter.notifyDataSetChanged();
        stateView.showContent();
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        if (refreshLayout == null) return;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        stateView.showEmpty();
    }

    @Override
    public void showLoadMoreError(String error) {
        if (refreshLayout == null) return;
        // Any load-more error is reported to the user as there being no more data.
        showToast("暂无更多数据");
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onWorkDeleted(MyCreationBean.DataBean bean) {
        if (presenter != null) {
            // Removes only the first work whose id matches, then stops.
            for (int i = 0; i < presenter.getWorks().size(); i++) {
                if (bean.getId() == presenter.getWorks().get(i).getId()) {
                    presenter.getWorks().remove(i);
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDeleteError(String error) {
        showToast(error);
    }

    @Override
    public void onResume() {
        super.onResume();

        // coverLayout is non-null only after playVideo has played something, so nothing restarts
        // before the first playback.
        if (coverLayout != null && presenter != null) {
            coverLayout.showReady();
            final int firstItem = layoutManager.findFirstVisibleItemPosition();
            // findFirstVisibleItemPosition returns -1 when no row is laid out, so both bounds are
            // checked before indexing the works list.
            if (firstItem >= presenter.getWorks().size()) return;
            if (firstItem < 0) return;
            playVideo(firstItem, playerContainer, coverLayout);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen hides the shared player so playback does not continue in the
        // background.
        ExoPlayerManager.Companion.getInstance().hideVideo(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoSource event) {
        // Events arriving while another activity is on top are ignored.
        if (!(ActivityStack.getInstance().getCurrentActivity() instanceof MyCreationActivity)) {
            return;
        }
        // Only an event that includes audio and matches the playing URL opens the full-screen
        // player with that URL.
        if (event.isIncludeAudio() && event.getVideoUrl().equals(playingUrl)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", playingUrl);
            openActivity(VideoFullScreenActivity.class, bundle);
        }
    }

}
