/*
 * Shows the user's collected dubbing videos as a list that can play automatically. The presenter
 * owns the video list, and the adapter is built on presenter.getVideoList(), so after refreshList
 * or loadNextPage the showVideos callback only has to call notifyDataSetChanged. ExoRecyclerView
 * reports rows becoming visible or invisible, and these events drive muted playback through the
 * shared ExoPlayerManager singleton. playingUrl, playingGroup and playingCover remember the last
 * row set up for playback; onResume uses them to restart playback, and the EventBus handler uses
 * playingUrl to open full-screen playback. Dubbing and listening from a row go through a login
 * check first.
 */
package com.altetor.client.ui.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.client.ytkorean.library_base.av.cover.ExoCoverLayout;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.event.TextPair;
import com.client.ytkorean.library_base.event.VideoSource;
import com.client.ytkorean.library_base.ffmpeg.ExoPlayerManager;
import com.client.ytkorean.library_base.image.ActivityStack;
import com.client.ytkorean.library_base.rv.ExoRecyclerView;
import com.client.ytkorean.library_base.rv.PlayerControls;
import com.client.ytkorean.library_base.utils.SpUtils;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.altetor.client.ui.login.onekey.OneLoginActivity;
import com.github.nukc.stateview.StateView;
import com.google.android.exoplayer2.MediaItem;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.altetor.client.R;
import com.altetor.client.adapter.listener.ListenActionListener;
import com.altetor.client.adapter.video.VideoFedAdapter;
import com.altetor.client.database.RecordDao;
import com.altetor.client.bean.KnowledgeFedBean;
import com.altetor.client.bean.WebBean;
import com.altetor.client.bean.home.HomeVideoFedBean;
import com.altetor.client.ui.BaseWebActivity;
import com.altetor.client.ui.dub.DubActivity;
import com.altetor.client.ui.listen.ListenMainActivity;
import com.altetor.client.ui.me.FedCollectionActivity;
import com.altetor.client.utils.ConfigUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 看剧配音的收藏页面
 */
public class VideoFedCollectionFragment extends BaseFragment<VideoFedListPresenter> implements VideoFedListView{
    private ExoRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private LinearLayoutManager layoutManager;
    private VideoFedAdapter adapter;
    private StateView stateView;
    /**
     * URL of the row last prepared for playback; it is compared with incoming VideoSource events
     * to decide whether to open full screen.
     */
    private String playingUrl;
    /**
     * Video container of that row, reused by onResume to restart autoplay.
     */
    private ViewGroup playingGroup;
    /**
     * Cover of that row. It is reset to idle before another row takes over, and a non-null value
     * tells onResume to resume playback.
     */
    private ExoCoverLayout playingCover;

    @Override
    protected VideoFedListPresenter createPresenter() {
        return new VideoFedListPresenter(this);
    }

    @Override
    protected void initViews(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        stateView=view.findViewById(R.id.stateView);
        // Relies on refreshLayout and recyclerView having been found just above.
        initRecyclerView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vf_collection;
    }

    private void initRecyclerView() {
        // Without a presenter nothing is configured, so adapter and layoutManager stay null.
        if (presenter == null) {
            return;
        }
        refreshLayout.setRefreshHeader(new ClassicsHeader(requireContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                /***
                 * 刷新数据
                 */
                refreshData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                /***
                 * 加载更多
                 */
                loadMoreData();
            }
        });

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setFocusable(true);
        recyclerView.setOnExoRecyclerListener(new ExoRecyclerView.VisibilityListener() {
            @Override
            public void onItemVisible(int position) {
                // The row view is null when the position is not currently laid out, and then
                // nothing is played.
                View view = layoutManager.findViewByPosition(position);
                if (view != null) {
                    // Each row's view tag holds its PlayerControls, which supply that row's video
                    // container and cover.
                    PlayerControls controls = (PlayerControls) view.getTag();
                    ViewGroup group = controls.getVideoContainer();
                    ExoCoverLayout coverLayout = controls.getCoverLayout();
                    controls.showControls();
                    autoPlayVideo(position, group, coverLayout);
                }
            }

            @Override
            public void onItemInvisible(int position) {
                View view = layoutManager.findViewByPosition(position);
                if (view != null) {
                    PlayerControls controls = (PlayerControls) view.getTag();
                    controls.hideControls();
                    // Hides the shared player when a row scrolls out, whichever row the video was
                    // showing in.
                    ExoPlayerManager.getInstance().hideVideo(true);
                }
            }
        });
        // Sizes are given in dp and converted to pixels for the device. At density 2.0 the 170dp
        // video height becomes 340px, the 120dp cover top becomes 240px and the 56dp bottom
        // becomes 112px; the int cast drops any fraction.
        recyclerView.setVideoHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 170, getResources().getDisplayMetrics()));
        recyclerView.setCoverTopHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics()));
        recyclerView.setCoverBottomHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics()));

        // The adapter holds the presenter's own list, so presenter updates appear after
        // notifyDataSetChanged.
        adapter = new VideoFedAdapter(getContext(), presenter.getVideoList(), new ListenActionListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onItemPlay(int position, HomeVideoFedBean.DataBean videoFed) {
                if(!SpUtils.INSTANCE.isUserLogin(requireContext())){
                    openActivity(OneLoginActivity.class);
                    return;
                }

                if (videoFed == null) {
                    return;
                }

                // The previously tracked cover goes back to idle before the tapped row becomes the
                // tracked one.
                if(playingCover!=null){
                    playingCover.showIdle();
                }

                // findViewByPosition returns null for a row that is not laid out; in that case the
                // tracked fields are left unchanged.
                if(layoutManager.findViewByPosition(position)!=null){
                    PlayerControls controls= (PlayerControls) layoutManager.findViewByPosition(position).getTag();
                    controls.showControls();
                    ViewGroup group = controls.getVideoContainer();
                    ExoCoverLayout coverLayout = controls.getCoverLayout();
                    if(coverLayout!=null){
                        coverLayout.showIdle();
                    }

                    playingUrl=presenter.getVideoList().get(position).getVideoUrl();
                    playingGroup=group;
                    playingCover = coverLayout;
                }

                // The stored record for this video, if there is one, supplies the latest subtitle
                // list and recording files before DubActivity opens; a lookup error still opens
                // DubActivity with the bean unchanged.
                RecordDao.getRecordById(BaseApplication.getAppContext(), videoFed.getId())
                        .as(RxLife.as(VideoFedCollectionFragment.this))
                        .subscribe(dbRecord -> {
                            if (dbRecord != null) {
                                videoFed.setDubSrtList(dbRecord.dubSrtList);
                                videoFed.setRecordFiles(dbRecord.recordFiles);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", videoFed);
                            openActivityWithExtras(DubActivity.class, bundle);
                        }, e -> {
                            if (e != null) {
                                e.printStackTrace();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", videoFed);
                            openActivityWithExtras(DubActivity.class, bundle);
                        });
            }

            @Override
            public void onKnowledgeCollect(KnowledgeFedBean videoFed) {

            }

            @Override
            public void onKnowledgeReferenceVideo(KnowledgeFedBean videoKnowledge) {

            }

            @Override
            public void onKnowledgePlayEn(KnowledgeFedBean videoKnowledge, ImageView imageView) {
                // Only a non-empty audio URL is played; with an empty one the tap does nothing.
                if (!TextUtils.isEmpty(videoKnowledge.getAudioEn())) {
                    ExoPlayerManager.getInstance().playAudio(MediaItem.fromUri(videoKnowledge.getAudioEn()), imageView,true);
                }
            }

            @Override
            public void onKnowledgePlayAm(KnowledgeFedBean videoKnowledge, ImageView imageView) {
                // The same rule applies to the getAudioAm clip.
                if (!TextUtils.isEmpty(videoKnowledge.getAudioAm())) {
                    ExoPlayerManager.getInstance().playAudio(MediaItem.fromUri(videoKnowledge.getAudioAm()), imageView,true);
                }
            }

            @Override
            public void postListenActivity() {
                // Listening requires a login; an anonymous user is sent to the login screen
                // instead.
                if(!SpUtils.INSTANCE.isUserLogin(requireActivity())){
                    openActivity(OneLoginActivity.class);
                    return;
                }
                openActivity(ListenMainActivity.class);

            }

            @Override
            public void onItemClick(int position) {
                // Tracks the tapped row in the same way as onItemPlay, then opens the player page.
                if(playingCover!=null){
                    playingCover.showIdle();
                }

                if(layoutManager.findViewByPosition(position)!=null){
                    PlayerControls controls= (PlayerControls) layoutManager.findViewByPosition(position).getTag();
                    controls.showControls();
                    ViewGroup group = controls.getVideoContainer();
                    ExoCoverLayout coverLayout = controls.getCoverLayout();
                    if(coverLayout!=null){
                        coverLayout.showIdle();
                    }

                    playingUrl=presenter.getVideoList().get(position).getVideoUrl();
                    playingGroup=group;
                    playingCover = coverLayout;
                }

                /*启动播放页*/
                Bundle bundle = new Bundle();
                // The whole collected list and the tapped index are passed, so the player page can
                // start at that item; the list has to be Serializable to go into the bundle.
                bundle.putSerializable("list", presenter.getVideoList());
                bundle.putInt("position", position);
                openActivityWithExtras(PlayVideoActivity.class, bundle);
                // Custom zoom animations replace the default activity transition.
                requireActivity().overridePendingTransition(R.anim.anim_zoom_in,R.anim.anim_zoom_scale_0);
            }

            @Override
            public void onVideoClick(HomeVideoFedBean.DataBean videoFed) {
                if(presenter!=null){
                    // The presenter reports success through onCollectSuccess, which flips the
                    // local flag.
                    presenter.collectVideo(videoFed);
                }
            }

            /**
             * if(广告点击)
             *
             * @param banner bean
             */
            @Override
            public void onBannerClick(HomeVideoFedBean.DataBean.Banner banner) {
                /**
                 * umeng统计
                 */
                MobclickAgent.onEvent(requireActivity(), "home_video_ad");
                // A non-empty target URL opens the in-app web page, built from the banner's URL,
                // mini-program path and bottom text, with empty strings for any missing parts.
                // Otherwise a "counselor" TextPair event is posted and the mini program at the
                // banner's path is opened.
                if (!TextUtils.isEmpty(banner.getGoToUrl())) {
                    WebBean bean = new WebBean(getString(R.string.app_name), !TextUtils.isEmpty(banner.getGoToUrl()) ? banner.getGoToUrl() : "",
                            "", true, R.drawable.app_icon, !TextUtils.isEmpty(banner.getMiniprogramPath()) ? banner.getMiniprogramPath() : "", "",
                            !TextUtils.isEmpty(banner.getBottomText()) ? banner.getBottomText() : "", "");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", bean);
                    openActivityWithExtras(BaseWebActivity.class, bundle);
                } else {
                    EventBus.getDefault().post(new TextPair("counselor"));
                    WxShareUtil.openMiniProgram(!TextUtils.isEmpty(banner.getMiniprogramPath()) ? banner.getMiniprogramPath() : "");
                }
            }
        });
        recyclerView.setAdapter(adapter);

    }

    private void loadMoreData() {
        if (presenter != null) {
            presenter.loadNextPage();
        }
    }

    private void refreshData() {
        if (presenter != null) {
            presenter.refreshList();
        }
    }

    @Override
    protected void loadData() {
        refreshData();
    }

    @Override
    public void showVideos(List<HomeVideoFedBean.DataBean> vfBeans) {
        // Both indicators are stopped because the same callback answers both a refresh and a
        // next-page load.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The adapter reads the presenter's list directly, so notifying it is enough to show the
        // new items.
        adapter.notifyDataSetChanged();
        stateView.showContent();
    }

    @Override
    public void onCollectSuccess(HomeVideoFedBean.DataBean videoFed) {
        // Toggles the collect flag locally: 0 becomes 1, and any other value becomes 0.
        if(videoFed.getIsCollect()==0){
            videoFed.setIsCollect(1);
        }else{
            videoFed.setIsCollect(0);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String err) {
        showToast(err);
    }

    @Override
    public void showLoadMoreError(String err) {
        // A fixed "no more data" message is shown instead of the error text, and both indicators
        // are stopped so the list stays usable.
        showToast("暂无更多数据");
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // A null refreshLayout means the views have not been found yet, so only the base class's
        // empty state is shown.
        if(refreshLayout==null){
            return;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        stateView.showEmpty();
    }


    /***
     * 是否自动播放
     * @param position 当前位置
     */
    private void autoPlayVideo(int position, ViewGroup videoContainer, ExoCoverLayout coverLayout) {
        // When ConfigUtils reports autoplay as off, the row only shows its idle cover.
        if (!ConfigUtils.Companion.autoPlay(requireContext())) {
            if (coverLayout != null) {
                coverLayout.showIdle();
            }
            return;
        }
        // position must be a valid index into the list; only an empty list is checked here.
        if (presenter.getVideoList().isEmpty()) {
            return;
        }

        playingUrl=presenter.getVideoList().get(position).getVideoUrl();
        // The shared player is created on first use and reused after that.
        if(!ExoPlayerManager.getInstance().hasVideoPlayer()){
            ExoPlayerManager.getInstance().init(getContext());
        }
        // Starts muted playback in the given container; the autoplay setting is read again and
        // passed through.
        ExoPlayerManager.getInstance().playVideoMuted(true, MediaItem.fromUri(playingUrl),
                videoContainer, coverLayout, ConfigUtils.Companion.autoPlay(getContext()), false, true,"");
        // Recording the container and cover lets onResume and the next tap find this row again.
        playingGroup=videoContainer;
        playingCover =coverLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when a row was tracked before; showReady restores the old cover before
        // playback is tried again.
        if(playingCover!=null && presenter!=null){
            playingCover.showReady();
            // Playback resumes on the first visible row, which is not necessarily the row played
            // before.
            int firstShowPosition = layoutManager.findFirstVisibleItemPosition();
            // A first-visible position at or beyond the list size has no video to play.
            if(firstShowPosition>=presenter.getVideoList().size()){
                return;
            }
            // RecyclerView reports -1 when no row is visible, and that value is skipped as well.
            if(firstShowPosition<0){
                return;
            }
            autoPlayVideo(firstShowPosition,playingGroup,playingCover);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the shared player so the video does not keep showing while another screen is in
        // front.
        ExoPlayerManager.getInstance().hideVideo(true);
    }

    /**
     * Delivered on the main thread, so it can open an activity directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoSource videoSource) {
        // The event is acted on only while FedCollectionActivity is the current activity.
        if (!(ActivityStack.getInstance().getCurrentActivity() instanceof FedCollectionActivity)) {
            return;
        }
        // Only a source that includes audio and matches the URL this list last played opens the
        // full-screen player, with that URL passed as the "url" extra.
        if (videoSource.isIncludeAudio() && videoSource.getVideoUrl().equals(playingUrl)) {
            /***
             * 启动全屏播放页面
             */
            Bundle bundle = new Bundle();
            bundle.putString("url", playingUrl);
            openActivityWithExtras(VideoFullScreenActivity.class, bundle);
        }
    }
}
