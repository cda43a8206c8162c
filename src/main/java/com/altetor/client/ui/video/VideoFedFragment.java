/*
 * Shows one primary category's video feed: a horizontal strip of sub-category chips above a
 * vertical list of videos, whose data lives in the presenter's list. Choosing a chip, from the
 * strip or from a popup of the chips past the last visible one, rewrites the selection flags and
 * selectedIndex, then asks the presenter to reload by category id and sub-category id. The
 * presenter answers through the VideoFedView callbacks. As items scroll into view, the shared
 * ExoPlayerManager plays them muted. playingUrl, playingGroup and playingCover remember the
 * current item so that onResume can restart playback and a full-screen event can be matched
 * against it.
 */
package com.altetor.client.ui.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.av.cover.ExoCoverLayout;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.event.TextPair;
import com.client.ytkorean.library_base.event.VideoSource;
import com.client.ytkorean.library_base.image.ActivityStack;
import com.client.ytkorean.library_base.ffmpeg.ExoPlayerManager;
import com.client.ytkorean.library_base.rv.ExoRecyclerView;
import com.client.ytkorean.library_base.rv.PlayerControls;
import com.client.ytkorean.library_base.utils.SpUtils;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.example.zhouwei.library.CustomPopWindow;
import com.altetor.client.ui.login.onekey.OneLoginActivity;
import com.github.nukc.stateview.StateView;
import com.google.android.exoplayer2.MediaItem;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.altetor.client.adapter.SubCategoryAdapter;
import com.altetor.client.adapter.listener.ListenActionListener;
import com.altetor.client.adapter.video.VideoFedAdapter;
import com.altetor.client.bean.KnowledgeFedBean;
import com.altetor.client.bean.WebBean;
import com.altetor.client.bean.home.HomeVideoFedBean;
import com.altetor.client.bean.video.CategoryBean;
import com.altetor.client.database.RecordDao;
import com.altetor.client.ui.BaseWebActivity;
import com.altetor.client.ui.dub.DubActivity;
import com.altetor.client.ui.dub.DubbingZoneActivity;
import com.altetor.client.ui.listen.ListenMainActivity;
import com.altetor.client.utils.ConfigUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFedFragment extends BaseFragment<HomeVideoPresenter> implements VideoFedView {
    /**
     * Set from setUserVisibleHint. autoPlayVideo only starts playback while this is true, so a
     * page that is not shown never plays.
     */
    protected boolean userVisible;
    // 分类列表
    private LinearLayout tagContainer;
    private RecyclerView categoryRecyclerView;
    private ImageView filterButton;
    /**
     * The same list object is handed to subCategoryAdapter, so it must be changed in place and
     * followed by a notify call. When it is non-empty, index 0 holds the entry prepended in
     * initViews.
     */
    private List<CategoryBean.DataBean.DataSubBean> subCategories;
    private CategoryBean.DataBean category;
    private SubCategoryAdapter subCategoryAdapter;
    private LinearLayoutManager categoryLayoutManager;
    /**
     * Starts true, so the first drag records a start time; it flips on each recorded drag start
     * and on the idle state that ends that drag.
     */
    private boolean tracking = true;
    /**
     * scrollTime adds up the milliseconds from each drag start to the following idle state. For
     * example, a drag at 1000 that goes idle at 1800 adds 800.
     */
    private long scrollStartTime = 0;
    private long scrollDuration = 0;
    private long scrollTime = 0;
    /**
     * Cached by canScrollCategories. showCategoryPopup reuses it to choose which chips go into the
     * popup and to turn a popup position back into a list index.
     */
    private int lastVisibleItem;
    /**
     * Index into subCategories of the selected chip. loadVideos and refreshVideos read that
     * entry's id.
     */
    private int selectedIndex;
    // 视频列表
    private SmartRefreshLayout refreshLayout;
    private ExoRecyclerView videoRecyclerView;
    private VideoFedAdapter videoAdapter;
    private LinearLayoutManager videoLayoutManager;
    private StateView stateView;
    // 正在播放的视频
    private String playingUrl;
    private ViewGroup playingGroup;
    private ExoCoverLayout playingCover;

    /**
     * initViews reads the category back under the same key. category must be set before loadVideos
     * or refreshVideos run, because both call category.getId().
     */
    public static VideoFedFragment newInstance(CategoryBean.DataBean primary) {
        VideoFedFragment videoFedFragment = new VideoFedFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_PRIMARY_CATEGORY", primary);
        videoFedFragment.setArguments(bundle);
        return videoFedFragment;
    }

    @Override
    public int getLayoutId() {
        return com.altetor.client.R.layout.fragment_video_fed;
    }

    /**
     * The order matters. initCategoryList creates subCategories and its adapter before the
     * argument block fills them. initVideoList runs last because hasCategories() decides the
     * cover's top inset.
     */
    @Override
    protected void initViews(View rootView) {
        tagContainer = rootView.findViewById(com.altetor.client.R.id.ll_tag_container);
        categoryRecyclerView = rootView.findViewById(com.altetor.client.R.id.rv_category_recycler);
        filterButton = rootView.findViewById(com.altetor.client.R.id.iv_filter_button);
        rootView.findViewById(com.altetor.client.R.id.view_id_072c);
        videoRecyclerView = rootView.findViewById(com.altetor.client.R.id.view_video_recycler);
        stateView = rootView.findViewById(com.altetor.client.R.id.state_state);
        initCategoryList();
        if (getArguments() != null) {
            category = (CategoryBean.DataBean) getArguments().getSerializable("BUNDLE_PRIMARY_CATEGORY");
            List<CategoryBean.DataBean.DataSubBean> subCategoryList = category.getVideoTypeTwos();
            // With no sub-categories the whole tag bar is hidden and the list stays empty, so
            // every load sends sub-category id 0.
            if (subCategoryList.isEmpty()) {
                tagContainer.setVisibility(View.GONE);
            } else {
                // A synthetic first entry with id "0" is prepended and marked selected.
                // selectedIndex 0 points at it, and moveCategoryToFront keeps it pinned at index
                // 0.
                subCategories.add(0, new CategoryBean.DataBean.DataSubBean("0", "\u5168\u90e8", true));
                selectedIndex = 0;
                subCategories.addAll(subCategoryList);
                subCategoryAdapter.notifyDataSetChanged();
            }
            filterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCategoryPopup();
                }
            });
            // The drag-time listener is only installed when arguments are present.
            initScrollListener();
        }
        initVideoList();
    }

    private void initScrollListener() {
        videoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A start time is taken only once per gesture. If a fling goes DRAGGING, SETTLING
                // and then DRAGGING again before IDLE, tracking is already false, so the duration
                // runs from the first drag.
                if (tracking && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    tracking = !tracking;
                    scrollStartTime = new Date().getTime();
                } else if (!tracking && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    tracking = !tracking;
                    scrollDuration = new Date().getTime() - scrollStartTime;
                    scrollTime += scrollDuration;
                }
            }
        });
    }

    private void initCategoryList() {
        subCategories = new ArrayList<>();
        categoryLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        categoryRecyclerView.setLayoutManager(categoryLayoutManager);
        // The adapter reports the tapped position to selectCategory. The lambda returns null
        // because the callback type expects a return value.
        subCategoryAdapter = new SubCategoryAdapter(requireContext(), subCategories, (integer, bean) -> {
            VideoFedFragment.this.selectCategory(integer);
            return null;
        });
        categoryRecyclerView.setAdapter(subCategoryAdapter);
        // Deferred to a later main-thread pass, after initViews has filled the list, so the layout
        // manager can report visible positions. The filter button shows only when some chips are
        // off-screen.
        categoryRecyclerView.post(() -> {
            if (canScrollCategories()) {
                filterButton.setVisibility(View.VISIBLE);
            } else {
                filterButton.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns false when no position is visible (-1) or when the last chip is visible. For
     * example, with 8 chips and last visible index 5 it returns true. It also caches
     * lastVisibleItem as a side effect.
     */
    private Boolean canScrollCategories() {
        lastVisibleItem = categoryLayoutManager.findLastVisibleItemPosition();
        if (lastVisibleItem < 0) {
            return false;
        }
        return hasCategories() && lastVisibleItem != subCategories.size() - 1;
    }

    private Boolean hasCategories() {
        return !subCategories.isEmpty();
    }

    private void initVideoList() {
        // Without a presenter no layout manager or adapter is set, since the adapter's data is the
        // presenter's list.
        if (presenter == null) {
            return;
        }
        videoLayoutManager = new LinearLayoutManager(getContext());
        videoRecyclerView.setLayoutManager(videoLayoutManager);
        videoRecyclerView.setFocusable(true);
        // ExoRecyclerView reports which item position became visible or invisible. Each item
        // view's tag is cast to PlayerControls, which supplies the video container and the cover.
        videoRecyclerView.setOnExoRecyclerListener(new ExoRecyclerView.VisibilityListener() {
            @Override
            public void onItemVisible(int visiblePosition) {
                View v = videoLayoutManager.findViewByPosition(visiblePosition);
                if (v != null) {
                    PlayerControls p = (PlayerControls) v.getTag();
                    ViewGroup v2 = p.getVideoContainer();
                    ExoCoverLayout e2 = p.getCoverLayout();
                    p.showControls();
                    autoPlayVideo(visiblePosition, v2, e2);
                }
            }

            @Override
            public void onItemInvisible(int invisiblePosition) {
                View v = videoLayoutManager.findViewByPosition(invisiblePosition);
                if (v != null) {
                    ((PlayerControls) v.getTag()).hideControls();
                    // This hides playback through the shared manager, whatever item it belongs to.
                    ExoPlayerManager.getInstance().hideVideo(true);
                }
            }
        });
        videoRecyclerView.setVideoHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 212.0F, getResources().getDisplayMetrics()));

        // Values are in dp and converted to pixels by screen density. The top inset grows from
        // 56dp to 80dp when the sub-category bar is present; at density 3.0 that is 168px versus
        // 240px.
        int defaultCoverTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56.0F, getResources().getDisplayMetrics());
        int coverTopHeight = hasCategories() ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80.0F, getResources().getDisplayMetrics()) : defaultCoverTop;
        videoRecyclerView.setCoverTopHeight(coverTopHeight);
        videoRecyclerView.setCoverBottomHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56.0F, getResources().getDisplayMetrics()));
        // The adapter holds the presenter's list directly. After the presenter changes that list,
        // notifyDataSetChanged is what redraws the feed.
        videoAdapter = new VideoFedAdapter(getContext(), ((HomeVideoPresenter) presenter).getDataList(), new ListenActionListener() {

            @Override
            public void onItemClick(int position) {
                // umeng配音专区_课程ID 点击每个视频
                MobclickAgent.onEvent(context, "Dubbing_zone_course_ID",
                        "配音专区_课程_" + ((HomeVideoPresenter) presenter).getDataList().get(position).getId());


                // 配音专区点击视频跳转至播放页面
                if (playingCover != null) {
                    // The previous cover is reset and the tapped item becomes the playing one.
                    // This gives onResume a container and cover to resume into after the player
                    // screen closes.
                    playingCover.showIdle();
                }
                if (videoLayoutManager.findViewByPosition(position) != null) {
                    PlayerControls itemPlayer = (PlayerControls) videoLayoutManager.findViewByPosition(position).getTag();
                    itemPlayer.showControls();
                    ViewGroup g = itemPlayer.getVideoContainer();
                    ExoCoverLayout c = itemPlayer.getCoverLayout();
                    if (c != null) {
                        c.showIdle();
                    }
                    playingUrl = ((HomeVideoPresenter) presenter).getDataList().get(position).getVideoUrl();
                    playingGroup = g;
                    playingCover = c;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", ((HomeVideoPresenter) presenter).getDataList());
                bundle.putInt("position", position);
                openActivity(PlayVideoActivity.class, bundle);
                // The slide transition is applied right after the activity starts so that it
                // replaces the default animation.
                requireActivity().overridePendingTransition(com.altetor.client.R.anim.slide_bottom_in, com.altetor.client.R.anim.slide_bottom_out);
            }

            @Override
            public void onKnowledgeReferenceVideo(KnowledgeFedBean video) {

            }

            @Override
            public void onVideoClick(HomeVideoFedBean.DataBean video) {
                // The result comes back through updateCollectState or showMessage.
                if (presenter != null) {
                    ((HomeVideoPresenter) presenter).collectVideo(video);
                }
            }

            @Override
            public void onKnowledgeCollect(KnowledgeFedBean video) {

            }

            @Override
            public void onRefresh() {
            }

            @Override
            public void onKnowledgePlayAm(KnowledgeFedBean bean, ImageView ivPlayIcon) {

            }

            @Override
            public void onKnowledgePlayEn(KnowledgeFedBean bean, ImageView ivPlayIcon) {

            }

            // 配音专区里面跳转到配音界面
            @Override
            public void onItemPlay(int position, HomeVideoFedBean.DataBean bean) {
                // A user who is not logged in is sent to the login screen. In that case no event
                // is logged and the playing item is unchanged.
                if (!SpUtils.INSTANCE.isUserLogin(requireContext())) {
                    openActivity(OneLoginActivity.class);
                    return;
                }

                if (bean == null) return;

                // umeng 配音专区_课程ID
                MobclickAgent.onEvent(context, "Dubbing_zone_course_ID", "配音专区_课程_" + bean.getId());

                if (playingCover != null) {
                    playingCover.showIdle();
                }
                if (videoLayoutManager.findViewByPosition(position) != null) {
                    PlayerControls itemPlayer = (PlayerControls) videoLayoutManager.findViewByPosition(position).getTag();
                    itemPlayer.showControls();
                    ViewGroup g = itemPlayer.getVideoContainer();
                    ExoCoverLayout c = itemPlayer.getCoverLayout();
                    if (c != null) {
                        c.showIdle();
                    }
                    playingUrl = ((HomeVideoPresenter) presenter).getDataList().get(position).getVideoUrl();
                    playingGroup = g;
                    playingCover = c;
                }
                // Looks up a locally saved dubbing record by video id. When one exists, its
                // subtitle and recording lists are copied onto bean before DubActivity opens.
                // RxLife ties the subscription to this fragment's lifecycle.
                RecordDao.getRecordById(BaseApplication.getInstance(), bean.getId())
                        .as(RxLife.as(VideoFedFragment.this))
                        .subscribe(record -> {
                            if (record != null) {
                                bean.setDubSrtList(record.dubSrtList);
                                bean.setRecordFiles(record.recordFiles);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", bean);
                            openActivity(DubActivity.class, bundle);
                        }, throwable -> {
                            // A failed lookup is only logged, and DubActivity still opens with the
                            // bean as it came in.
                            if (throwable != null) {
                                throwable.printStackTrace();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", bean);
                            openActivity(DubActivity.class, bundle);
                        });
            }

            @Override
            public void onBannerClick(HomeVideoFedBean.DataBean.Banner banner) {
                MobclickAgent.onEvent(requireActivity(), "home_video_ad");
                // A banner without a target URL posts a TextPair event and opens its mini-program
                // path, or an empty path if it has none. Otherwise a web page opens with a share
                // icon and the banner's bottom text.
                if (TextUtils.isEmpty(banner.getGoToUrl())) {
                    EventBus.getDefault().post(new TextPair("counselor"));
                    WxShareUtil.openMiniProgram(TextUtils.isEmpty(banner.getMiniprogramPath()) ? "" : banner.getMiniprogramPath());
                } else {
                    WebBean webBean = new WebBean(getString(com.altetor.client.R.string.app_name), (!TextUtils.isEmpty(banner.getGoToUrl()) ? banner.getGoToUrl() : ""), "",
                            true, com.altetor.client.R.drawable.ic_share_black, (TextUtils.isEmpty(banner.getMiniprogramPath()) ? "" : banner.getMiniprogramPath()), "", (TextUtils.isEmpty(banner.getBottomText()) ? "" : banner.getBottomText()),
                            "");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", webBean);
                    openActivity(BaseWebActivity.class, bundle);
                }
            }

            @Override
            public void postListenActivity() {
                // The same login gate as onItemPlay: not logged in means the login screen opens
                // instead.
                if (!SpUtils.INSTANCE.isUserLogin(requireActivity())) {
                    openActivity(OneLoginActivity.class);
                    return;
                }
                openActivity(ListenMainActivity.class);
            }
        });
        // Set before setAdapter, because RecyclerView.Adapter rejects changing stable ids once
        // observers are registered.
        videoAdapter.setHasStableIds(true);
        videoRecyclerView.setAdapter(videoAdapter);
    }

    @Override
    public void showVideoList(List<HomeVideoFedBean.DataBean> videoList) {
        // Every update here, including the adapter refresh, depends on refreshLayout.
        // setRefreshLayout must therefore be called before results arrive. The argument is not
        // used, since the adapter already shares the presenter's list.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();//关闭头部刷新控件
            refreshLayout.finishLoadMore();//关闭加载更多控件
            videoAdapter.notifyDataSetChanged();
            stateView.showContent();
        }
    }

    @Override
    public void showEmpty() {
        // As with showVideoList, the refresh and state-view changes need refreshLayout to be set.
        super.showEmpty();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();//关闭头部刷新控件
            refreshLayout.finishLoadMore();//关闭加载更多控件
            stateView.showEmpty();
        }
    }

    @Override
    public void updateCollectState(HomeVideoFedBean.DataBean video) {
        // Toggles the flag locally: 0 becomes 1, and any other value, such as 1 or 2, becomes 0.
        if (video.getIsCollect() == 0) {
            video.setIsCollect(1);
        } else {
            video.setIsCollect(0);
        }
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoMoreData(String msg) {
        if (refreshLayout != null) {
            // Shows a fixed text and ignores msg.
            showToast("暂无更多数据");
            refreshLayout.finishRefresh();//关闭头部刷新控件
            refreshLayout.finishLoadMore();//关闭加载更多控件
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    protected void onLazyLoad() {
        // The first fetch happens when BaseFragment triggers lazy loading, not in initViews.
        loadVideos();
    }

    /**
     * Uses the same category and sub-category ids as loadVideos, but calls the presenter's
     * loadMoreVideos and leaves the state view unchanged.
     */
    public void refreshVideos() {
        int subCategoryId = 0;
        if (hasCategories()) {
            subCategoryId = subCategories.get(selectedIndex).getId();
        }
        if (presenter != null) {
            ((HomeVideoPresenter) presenter).loadMoreVideos(category.getId(), subCategoryId);
        }
    }

    @Override
    protected HomeVideoPresenter createPresenter() {
        return new HomeVideoPresenter(this);
    }

    public void loadVideos() {
        int subCategoryId = 0;
        if (hasCategories()) {
            subCategoryId = subCategories.get(selectedIndex).getId();
        }
        if (presenter != null) {
            // The loading view shows until showVideoList or showEmpty replaces it.
            stateView.showLoading();
            ((HomeVideoPresenter) presenter).loadVideos(category.getId(), subCategoryId);
        }
    }

    private void selectCategory(int position) {
        // Ignores out-of-range positions. Tapping the already selected chip only redraws and logs
        // the event, without a reload. The loop leaves exactly one entry flagged selected.
        if (position < 0 || position >= subCategories.size() || !hasCategories()) {
            return;
        }
        boolean loadVideos = (position != selectedIndex);
        for (int i = 0; i < subCategories.size(); i++) {
            subCategories.get(i).setSelected(i == position);
        }
        subCategoryAdapter.notifyDataSetChanged();
        selectedIndex = position;
        if (loadVideos) {
            // Current playback is hidden before the reload, because the items under the player are
            // about to change.
            ExoPlayerManager.getInstance().hideVideo(false);
            loadVideos();
        }
        // 统计分类点击事件
        MobclickAgent.onEvent(requireContext(), "compilation_list_tag_name", subCategories.get(position).getName());
    }

    /**
     * The popup lists chips from lastVisibleItem + 1 to the end. For example, with 10 chips and
     * lastVisibleItem 5 it shows indices 6 to 9 as positions 0 to 3, and tapping position 2 moves
     * index 8. The strip is scrolled to the start first so that the cached value matches what is
     * shown.
     */
    private void showCategoryPopup() {
        filterButton.setImageResource(com.altetor.client.R.drawable.t1_xiala2_0904);
        categoryRecyclerView.scrollToPosition(0);
        View subView = LayoutInflater.from(getContext()).inflate(com.altetor.client.R.layout.view_category_filter, null);
        TagFlowLayout layout = subView.findViewById(com.altetor.client.R.id.tfl_layout);
        CustomPopWindow.PopupWindowBuilder popupbuilder = new CustomPopWindow.PopupWindowBuilder(getContext());
        popupbuilder.setView(subView);
        popupbuilder.size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        CustomPopWindow popupWindowHelper = popupbuilder.create();
        popupWindowHelper.showAsDropDown(tagContainer);
        layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                popupWindowHelper.dissmiss();
                moveCategoryToFront(lastVisibleItem + 1 + position);
                return true;
            }
        });
        List<CategoryBean.DataBean.DataSubBean> listBeans = new ArrayList<>();
        for (int i = lastVisibleItem + 1; i < subCategories.size(); i++) {
            listBeans.add(subCategories.get(i));
        }
        layout.setAdapter(new TagAdapter<CategoryBean.DataBean.DataSubBean>(listBeans) {
            @Override
            public View getView(FlowLayout parent, int position, CategoryBean.DataBean.DataSubBean value) {
                View v = LayoutInflater.from(VideoFedFragment.this.getContext()).inflate(com.altetor.client.R.layout.item_category_tag, null);
                TextView t = v.findViewById(com.altetor.client.R.id.tv_t);
                if (value != null) {
                    if (value.isSelected()) {
                        t.setBackgroundResource(com.altetor.client.R.drawable.bg_fed_sub_category_selected);
                    } else {
                        t.setBackgroundResource(com.altetor.client.R.drawable.bg_fed_sub_category_un_selected);
                    }
                    t.setText(value.getName());
                }
                return v;
            }
        });
    }

    /**
     * Rebuilds the list as the pinned first entry, then the chosen one, then the rest in their
     * previous order. For example, [All, A, B, C, D] with position 3 becomes [All, C, A, B, D],
     * and selectedIndex becomes 1. Position 0 is left to selectCategory.
     */
    private void moveCategoryToFront(int position) {
        if (position < 0 || position >= subCategories.size()) {
            return;
        }
        if (position == 0) {
            selectCategory(position);
            return;
        }
        MobclickAgent.onEvent(requireContext(), "compilation_list_tag_name", subCategories.get(position).getName());
        // 重新设置分类排列
        boolean loadVideos = (position != selectedIndex);
        List<CategoryBean.DataBean.DataSubBean> newList = new ArrayList<>();
        // 加入全部
        CategoryBean.DataBean.DataSubBean allBean = subCategories.get(0);
        allBean.setSelected(false);
        newList.add(allBean);
        CategoryBean.DataBean.DataSubBean selectedBean = subCategories.get(position);
        selectedBean.setSelected(true);
        newList.add(selectedBean);
        for (int i = 1; i < subCategories.size(); i++) {
            if (i != position) {
                subCategories.get(i).setSelected(false);
                newList.add(subCategories.get(i));
            }
        }
        subCategories.clear();
        subCategories.addAll(newList);
        subCategoryAdapter.notifyDataSetChanged();
        // The video list scrolls back to the top because its contents are about to be replaced.
        videoRecyclerView.smoothScrollToPosition(0);
        selectedIndex = 1;
        if (loadVideos) {
            ExoPlayerManager.getInstance().hideVideo(false);
            loadVideos();
        }
    }

    /**
     * Acts only while DubbingZoneActivity is the current activity. Full screen opens only for
     * events that include audio and whose URL equals playingUrl.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoSource video) {
        if (!(ActivityStack.getInstance().getCurrentActivity() instanceof DubbingZoneActivity)) {
            return;
        }
        if (video.isIncludeAudio()) {
            if (video.getVideoUrl().equals(playingUrl)) {
                Bundle bundle = new Bundle();
                bundle.putString("url", playingUrl);
                openActivity(VideoFullScreenActivity.class, bundle);
            }
        }
    }

    /**
     * Plays only when the page is visible and the autoplay setting is on; otherwise the cover is
     * set to idle. An empty data list returns without touching the cover. The shared player is
     * created on first use, and playback starts muted.
     */
    private void autoPlayVideo(int position, ViewGroup g, ExoCoverLayout c) {
        if (userVisible && ConfigUtils.Companion.autoPlay(requireContext())) {
            if (((HomeVideoPresenter) presenter).getDataList().isEmpty()) {
                return;
            }
            playingUrl = ((HomeVideoPresenter) presenter).getDataList().get(position).getVideoUrl();
            if (!ExoPlayerManager.getInstance().hasVideoPlayer()) {
                ExoPlayerManager.getInstance().init(getContext());
            }
            ExoPlayerManager.getInstance().playVideoMuted(true, MediaItem.fromUri(playingUrl), g, c, true, false, true, "");
            playingGroup = g;
            playingCover = c;
        } else {
            if (c != null) {
                c.showIdle();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any playing video is hidden whenever the fragment pauses, including the manual call from
        // setUserVisibleHint.
        ExoPlayerManager.getInstance().hideVideo(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only if something has been played or tapped before. The first visible position
        // is -1 when the list is empty, and both bounds checks keep it inside the presenter's
        // list.
        if (playingCover != null && presenter != null) {
            playingCover.showReady();
            int firstVisibleItem = videoLayoutManager.findFirstVisibleItemPosition();
            if (firstVisibleItem >= ((HomeVideoPresenter) presenter).getDataList().size()) {
                return;
            }
            if (firstVisibleItem < 0) {
                return;
            }
            autoPlayVideo(firstVisibleItem, playingGroup, playingCover);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming hidden calls onPause, so the shared player is hidden just as when the fragment
        // pauses.
        if (getUserVisibleHint()) {
            userVisible = true;
        } else {
            userVisible = false;
            onPause();
        }
    }

    /**
     * Has to be called by the host before data arrives, because every result callback is gated on
     * this reference.
     */
    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }
}
