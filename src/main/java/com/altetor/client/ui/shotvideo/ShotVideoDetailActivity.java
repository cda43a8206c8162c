/*
 * Shows a vertically paged feed of short videos and plays whichever item snaps into view through
 * the shared ExoPlayerManager singleton. The start index, page, type and first items arrive in the
 * extras written by start. initExtraData copies them into dataList, which the adapter shares and
 * showVideos appends to when the presenter returns more pages. Playback runs from playItemAt to
 * startPlayback, which can also request the next page, while a message-101 ticker on mHandler
 * keeps the visible seek bar in step. EventBus subscribers act only while ActivityStack reports a
 * ShotVideoDetailActivity as the current activity, and share actions go through a ShareDialog that
 * is rebuilt for each new item.
 */
package com.altetor.client.ui.shotvideo;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.altetor.client.R;
import com.client.ytkorean.library_base.av.cover.ExoCoverLayout;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.event.CountHolder;
import com.client.ytkorean.library_base.event.PlayerActionEvent;
import com.client.ytkorean.library_base.event.RangeHolder;
import com.client.ytkorean.library_base.event.VideoSource;
import com.client.ytkorean.library_base.image.ActivityStack;
import com.client.ytkorean.library_base.ffmpeg.ExoPlayerManager;
import com.client.ytkorean.library_base.rv.ExoRecyclerView;
import com.client.ytkorean.library_base.rv.PlayerControls;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.videoview.VideoTimeFormatter;
import com.google.android.exoplayer2.MediaItem;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.altetor.client.adapter.shotvideo.ShotVideoDetailAdapter;
import com.altetor.client.bean.event.WxShareSuccessEvent;
import com.altetor.client.bean.shotvideo.ShotVideoBean;
import com.altetor.client.dialog.ShareDialog;
import com.altetor.client.dialog.UnderlinedOkDialog;
import com.altetor.client.ui.video.VideoFullScreenActivity;
import com.altetor.client.utils.ShareManager;
import com.altetor.client.widget.RecyclerViewOnTouchListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as the adapter's listener, so presenter results, item clicks
 * and seek bar callbacks from the adapter all arrive in this class.
 */
public class ShotVideoDetailActivity extends BaseActivity<ShotVideoActionPresenter> implements ShotVideoActionView, ShotVideoDetailAdapter.ShotVideoListener {

    /**
     * Each key has the class name appended, which keeps it apart from plain keys such as
     * "position" that may sit in the same Bundle.
     */
    private static final String KEY_POSITION = "position" + ShotVideoDetailActivity.class.getName();
    private static final String KEY_LIST = "list" + ShotVideoDetailActivity.class.getName();
    private static final String KEY_PAGE = "bundle_page" + ShotVideoDetailActivity.class.getName();
    private static final String KEY_TYPE = "bundle_type" + ShotVideoDetailActivity.class.getName();
    private FrameLayout titleContainer;
    private ExoRecyclerView recyclerView;
    private ImageView playButton;
    /**
     * initRecyclerView hands this same list instance to the adapter, so an item appears once it is
     * added here and notifyDataSetChanged runs; every bounds check in the class compares against
     * its size.
     */
    private List<ShotVideoBean.DataBean> dataList;
    private LinearLayoutManager layoutManager;
    private ShotVideoDetailAdapter adapter;
    private int startPosition;
    private String videoUrl;
    private ShareDialog shareDialog;
    /**
     * The page number last requested; it starts at the value from the extras (1 by default) and is
     * pre-incremented before each load.
     */
    private int page;
    private String type;
    /**
     * Set only from a RangeHolder event. It stays 0 until the first event, so the RangeHolder
     * reposts after resume, tap or seek are skipped until then.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Limits presenter.shareVideo to one call per started video. startPlayback clears it, and the
     * ticker near the end or a CountHolder count of 4 sets it, whichever comes first.
     */
    private boolean shareReported;
    /**
     * The item the current shareDialog was built for; it is compared by reference, not by id.
     */
    private ShotVideoBean.DataBean shareDataBean;
    /**
     * The list size when the last page request was made. -1 means no request yet, so the first
     * time the third-to-last item is reached always triggers a load.
     */
    private int loadRequestedSize = -1;

    @Override
    public void showPlayError(String str) {
        showToast(str);
    }

    @Override
    protected void handleMes(Message message) {
        super.handleMes(message);
        int what = message.what;
        // 101: refreshes the progress bar once a second while playing
        if (what == 101) {
            // findFirstVisibleItemPosition returns -1 when nothing is laid out. Either early
            // return skips the rescheduling below, so the ticker stops until playItemAt or a
            // CountHolder count of 3 starts it again.
            int first = layoutManager.findFirstVisibleItemPosition();
            if (first >= dataList.size()) {
                return;
            }
            if (first < 0) {
                return;
            }
            View childAt = layoutManager.findViewByPosition(first);
            if (childAt != null) {
                PlayerControls controls = (PlayerControls) childAt.getTag();

                if (controls != null && controls.getSeekBar() != null) {
                    long position = ExoPlayerManager.getInstance().getVideoPosition();
                    long duration = ExoPlayerManager.getInstance().getVideoDuration();
                    // Progress is a 0..100 percentage, and a zero duration is replaced by 1 to
                    // avoid dividing by zero. Example: position 4500 ms of 18000 ms gives
                    // 4500*100/18000 = 25.
                    int posi = (int) (position * 100 / (duration == 0 ? 1 : duration));
                    controls.getSeekBar().setProgress(posi);
                    if (duration > 0 && position > 0) {
                        if (presenter != null) {
                            if (dataList.get(first) != null) {
                                // Fires when 1000 ms or less remain. Example: duration 15000 and
                                // position 14200 leave 800, so the report is sent once, and
                                // shareReported blocks it on the following ticks.
                                if ((duration - position) <= 1000 && !shareReported) {
                                    shareReported = true;
                                    presenter.shareVideo(dataList.get(first).getId());
                                }
                            }
                        }
                    }
                }
            }
            // Removing the pending 101 before posting a new one keeps at most one queued, so
            // repeated starts never stack up parallel tickers.
            if (mHandler != null) {
                mHandler.removeMessages(101);
                mHandler.sendEmptyMessageDelayed(101, 1000);
            }
        }
    }


    @Override
    protected void initExtraData() {
        super.initExtraData();
        // Expects the extras written by start. The page defaults to 1 and the type to "0" when it
        // is empty or absent.
        startPosition = getIntent().getExtras().getInt(KEY_POSITION, 0);
        page = getIntent().getExtras().getInt(KEY_PAGE, 1);
        type = getIntent().getExtras().getString(KEY_TYPE);
        if (TextUtils.isEmpty(type)) {
            type = "0";
        }
        // The items are copied into a new ArrayList, so later appends in showVideos change only
        // this activity's list.
        List<ShotVideoBean.DataBean> buffer = (List<ShotVideoBean.DataBean>) getIntent().getExtras().getSerializable(KEY_LIST);
        dataList = new ArrayList<>();
        if (buffer != null)
            dataList.addAll(buffer);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setImmersionMode(mActivity);
        titleContainer = findViewById(R.id.title_container);
        recyclerView = findViewById(R.id.recycler);
        playButton = findViewById(R.id.start);
        // A single tap toggles playback. While the play button is visible it resumes the first
        // visible item and reposts the last known video size. Otherwise it shows the button and
        // the top and control bars, then stops the progress ticker.
        recyclerView.setOnTouchListener(new RecyclerViewOnTouchListener(getContext(), new RecyclerViewOnTouchListener.OnClickListener() {
            @Override
            public void onSingleClick(int clickPix, int startPix) {
                LogUtil.d(TAG, "onSingleClick");
                if (playButton.getVisibility() == View.VISIBLE) {
                    playItemAt(layoutManager.findFirstVisibleItemPosition());
                    if (videoWidth > 0) {
                        // Posting the stored size makes this class's RangeHolder subscriber
                        // reattach the player view with the same width-versus-height choice as
                        // before.
                        EventBus.getDefault().post(new RangeHolder(videoWidth, videoHeight));
                    }
                } else {
                    playButton.setVisibility(View.VISIBLE);
                    updatePlayControls(layoutManager.findFirstVisibleItemPosition(), true);
                    if (mHandler != null) {
                        mHandler.removeMessages(101);
                    }
                }
            }

            @Override
            public void onDoubleClick() {
                LogUtil.d(TAG, "onDoubleClick");
                // A double tap calls presenter.countPlay for the visible item only when its isLike
                // is not 1.
                int fi = layoutManager.findFirstVisibleItemPosition();
                if (fi >= dataList.size()) {
                    return;
                }
                if (fi < 0) {
                    return;
                }
                ShotVideoBean.DataBean dataBean = dataList.get(fi);
                if (dataBean.getIsLike() != 1)
                    presenter.countPlay(dataBean.getId());
            }
        }));
        int statusHeight = StatusBarUtil.getStatusBarHeight(mActivity);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleContainer.getLayoutParams();
        // The title bar grows by the status bar height because the screen is immersive. Example: a
        // 72 px status bar at density 3 gives a height of 72 + 120 = 192 px and a top padding of
        // 72 + 15 = 87 px.
        lp.height = statusHeight + DensityUtil.dip2px(getContext(), 40);
        titleContainer.setLayoutParams(lp);
        titleContainer.setPadding(0, statusHeight + DensityUtil.dip2px(getContext(), 5), 0, 0);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRecyclerView();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tip dialog is shown once, and the persisted flag keeps it from showing again. After
        // the 500 ms delay, the visible item gets its controls shown and its playback started.
        if (recyclerView != null)
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!DataPreferences.getInstance().isPlayShotVideoTip()) {
                        new UnderlinedOkDialog(getContext(), Gravity.CENTER).show();
                        DataPreferences.getInstance().setPlayShotVideoTip(true);
                    }
                    int first = layoutManager.findFirstVisibleItemPosition();
                    updatePlayControls(first, true);
                    playItemAt(first);
                    if (videoWidth  > 0) {
                        EventBus.getDefault().post(new RangeHolder(videoWidth, videoHeight));
                    }
                }
            }, 500);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Share and like errors and successes from the presenter bring no UI change on this screen.
     */
    @Override
    public void showShareError(String str) {

    }

    @Override
    public void onShareSuccess() {

    }

    @Override
    public void showLikeError(String str) {

    }

    @Override
    public void onLikeSuccess() {

    }

    @Override
    public void onPlaySuccess() {
        // Toggles the like state of the visible item and adjusts its count. Example: isLike 1 with
        // likeNum 12 becomes "0" and "11", and isLike 0 with 12 becomes "1" and "13".
        // notifyDataSetChanged then rebinds every item.
        int fi = layoutManager.findFirstVisibleItemPosition();
        if (fi >= dataList.size()) {
            return;
        }
        if (fi < 0) {
            return;
        }
        ShotVideoBean.DataBean dataBean = dataList.get(fi);
        if (dataBean.getIsLike() == 1) {
            dataBean.setIsLike("0");
            dataBean.setLikeNum(String.valueOf(dataBean.getLikeNum() - 1));
        } else {
            dataBean.setIsLike("1");
            dataBean.setLikeNum(String.valueOf(dataBean.getLikeNum() + 1));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        LogUtil.d(TAG, "onProgressChanged");
        // Only drags by the user update the labels. The ticker's setProgress calls report fromUser
        // as false, so they never rewrite the time text.
        if (fromUser) {
            int first = layoutManager.findFirstVisibleItemPosition();
            if (first >= dataList.size()) {
                return;
            }
            if (first < 0) {
                return;
            }
            View childAt = layoutManager.findViewByPosition(first);
            if (childAt != null) {
                PlayerControls controls = (PlayerControls) childAt.getTag();

                if (controls.getTitleView() != null) {
                    long duration = ExoPlayerManager.getInstance().getVideoDuration();
                    // Converts the percentage back to milliseconds for the label. Example:
                    // duration 60000 and progress 50 give 30000.
                    long current = duration * progress / 100;
                    controls.getTitleView().setText(VideoTimeFormatter.format(current));
                }
                if (controls.getDurationView() != null) {
                    long duration = ExoPlayerManager.getInstance().getVideoDuration();
                    controls.getDurationView().setText(VideoTimeFormatter.format(duration));
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        LogUtil.d(TAG, "onStartTrackingTouch");
        // Starting a drag hides the top and control bars and shows the bottom bar, the reverse of
        // the shown state.
        updatePlayControls(layoutManager.findFirstVisibleItemPosition(), false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        LogUtil.d(TAG, "onStopTrackingTouch");
        // Example: duration 20000 and progress 75 seek to 15000. The seek is issued before
        // playItemAt restarts the item and the ticker.
        long seekPosition = ExoPlayerManager.getInstance().getVideoDuration() * seekBar.getProgress() / 100;
        LogUtil.d(TAG, "time:" +seekPosition);
        LogUtil.d(TAG, "Progress:" + seekBar.getProgress());
        LogUtil.d(TAG, "ContentDuration:" + ExoPlayerManager.getInstance().getVideoPosition());
        LogUtil.d(TAG, "Duration:" +  ExoPlayerManager.getInstance().getVideoDuration());
        ExoPlayerManager.getInstance().seekVideo(seekPosition);
        playItemAt(layoutManager.findFirstVisibleItemPosition());
        if (videoWidth > 0) {
            EventBus.getDefault().post(new RangeHolder(videoWidth, videoHeight));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shot_video_detail;
    }

    @Override
    protected ShotVideoActionPresenter createPresenter() {
        return new ShotVideoActionPresenter(this);
    }

    @Override
    public void showVideos(List<ShotVideoBean.DataBean> dataList) {
        // Appends rather than replaces, because each call brings one further page requested by
        // startPlayback.
        if (this.dataList == null)
            this.dataList = new ArrayList<>();
        this.dataList.addAll(dataList);
        adapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        // Snapping one item per swipe makes the first visible position the current page, which
        // every findFirstVisibleItemPosition call in this class relies on.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ShotVideoDetailAdapter(this, dataList, this);
        // This has to run before setAdapter, because RecyclerView.Adapter throws if stable ids are
        // changed once observers are registered.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(startPosition);
        // Playback follows visibility: an item coming into view starts playing, and an item
        // leaving view gets its controls shown.
        recyclerView.setOnExoRecyclerListener(new ExoRecyclerView.VisibilityListener() {
            @Override
            public void onItemVisible(int position) {
                LogUtil.d(TAG, "onPlay");
                playItemAt(position);
            }

            @Override
            public void onItemInvisible(int layoutPosition) {
                LogUtil.d(TAG, "onPause");
                updatePlayControls(layoutPosition, true);
            }
        });
    }

    public void playItemAt(int layoutPosition) {
        LogUtil.d(TAG, "onListPlay");
        // Out-of-range positions, including -1 from an empty layout, do nothing.
        if (layoutPosition >= dataList.size()) {
            return;
        }
        if (layoutPosition < 0) {
            return;
        }

        // The play button is hidden before the view lookup, so it stays hidden even when the item
        // view is not laid out yet.
        playButton.setVisibility(View.GONE);
        View view = layoutManager.findViewByPosition(layoutPosition);
        if (view != null) {
            // Expects the adapter to have stored a PlayerControls as each item view's tag; the
            // cast fails for any other tag.
            PlayerControls controls = (PlayerControls) view.getTag();

            ViewGroup videoView = controls.getVideoContainer();
            ExoCoverLayout coverView = controls.getCoverLayout();
            controls.showControls();
            if (controls.getTopBar() != null) {
                controls.getTopBar().setVisibility(View.VISIBLE);
            }
            if (controls.getControlBar() != null) {
                controls.getControlBar().setVisibility(View.VISIBLE);
            }
            if (controls.getBottomBar() != null) {
                controls.getBottomBar().setVisibility(View.GONE);
            }
            // Playback starts before the ticker restarts, so the first tick one second later reads
            // the new video's position.
            startPlayback(layoutPosition, videoView, coverView);
            if (mHandler != null) {
                mHandler.removeMessages(101);
                mHandler.sendEmptyMessageDelayed(101, 1000);
            }
        }
    }

    /**
     * The page and type go in with putSerializable but are read with getInt and getString. This
     * works because the autoboxed Integer and the String are stored as those same types.
     */
    public static void start(Activity activity, int page, String type, int position, ArrayList<ShotVideoBean.DataBean> list) {
        Intent intent = new Intent(activity, ShotVideoDetailActivity.class);
        Bundle data = new Bundle();
        data.putInt(KEY_POSITION, position);
        data.putSerializable(KEY_LIST, list);
        data.putSerializable(KEY_PAGE, page);
        data.putSerializable(KEY_TYPE, type);

        intent.putExtras(data);
        activity.startActivity(intent);
    }

    @Override
    public void onLikeClick(ShotVideoBean.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        showShareDialog(dataBean);
    }

    public void showShareDialog(ShotVideoBean.DataBean dataBean) {
        // The dialog and its listener are built again whenever a different dataBean is shared; the
        // links inside use the dataBean captured at that time.
        if (shareDialog == null || shareDataBean != dataBean) {
            shareDataBean = dataBean;
            shareDialog = new ShareDialog(getContext(), new ShareDialog.ShareListener() {

                @Override
                public void onBrowser() {
                    // Opens the item's share page, built from a fixed base address plus the item
                    // id, in whatever app handles ACTION_VIEW.
                    Uri uri = Uri.parse("https://www.share-site.example/static/en/appPage/share/share_video/index.html?id=".concat(dataBean.getId()));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }

                @Override
                public void onQqFriends() {
                    // A completed QQ share posts WxShareSuccessEvent(0), which this class's own
                    // subscriber turns into presenter.likeVideo for the visible item.
                    ShareManager.Companion.getINSTANCE().qqShareWebPage(ShotVideoDetailActivity.this, "https://www.share-site.example/static/en/appPage/share/share_video/index.html?id=".concat(dataBean.getId()), dataBean.getDesc(), getString(R.string.app_name), "", new IUiListener() {
                        @Override
                        public void onComplete(Object o) {
                            EventBus.getDefault().post(new WxShareSuccessEvent(0));
                        }

                        @Override
                        public void onError(UiError uiError) {
                            showToast(uiError.errorMessage);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }

                @Override
                public void onCopyLink() {
                    ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // Copies the same share address to the clipboard and confirms with a toast.
                    ClipData myClip = ClipData.newPlainText("Label", "https://www.share-site.example/static/en/appPage/share/share_video/index.html?id=".concat(dataBean.getId()));
                    myClipboard.setPrimaryClip(myClip);
                    showToast(getString(R.string.copied));
                }

                @Override
                public void onWeChatFriends() {
                    // Differs from onWeChatMoments only in the int argument (0 here, 1 there) and
                    // in passing the activity instead of getContext().
                    ShareManager.Companion.getINSTANCE().wxShareWebPage(ShotVideoDetailActivity.this, "https://www.share-site.example/static/en/appPage/share/share_video/index.html?id=".concat(dataBean.getId()), dataBean.getDesc(), getString(R.string.app_name), 0, "");
                }

                @Override
                public void onWeChatMoments() {
                    ShareManager.Companion.getINSTANCE().wxShareWebPage(getContext(), "https://www.share-site.example/static/en/appPage/share/share_video/index.html?id=".concat(dataBean.getId()), dataBean.getDesc(), getString(R.string.app_name), 1, "");
                }
            });
        }
        // Reached for both a fresh dialog and a reused one, so a repeat click on the same item
        // reopens the existing dialog.
        shareDialog.show();
    }

    private void startPlayback(int layoutPosition, ViewGroup videoView, ExoCoverLayout coverView) {
        // Guards the get below and the size-minus-3 arithmetic when there are no items.
        if (dataList.isEmpty()) {
            return;
        }
        // load the next page shortly before reaching the end of the list
        if (layoutPosition == dataList.size() - 3 && loadRequestedSize != dataList.size()) {
            // The next page loads only when playback lands exactly on the third-to-last item, once
            // per list size, and page is pre-incremented first. Example: with 10 items and page 1,
            // reaching index 7 requests page 2.
            loadRequestedSize = dataList.size();
            presenter.loadVideos(++page, type);
        }
        // Kept so the VideoSource subscriber can tell whether an event belongs to the video
        // playing here.
        videoUrl = dataList.get(layoutPosition).getVideoUrl();
        shareReported = false;
        // The shared player is created on first use and reused by later items.
        if (!ExoPlayerManager.getInstance().hasVideoPlayer()) {
            ExoPlayerManager.getInstance().init(ShotVideoDetailActivity.this);
        }
        ExoPlayerManager.getInstance().playVideo(MediaItem.fromUri(videoUrl), videoView, coverView, true, false, false, "");
    }

    @Override
    public void onItemClick(ShotVideoBean.DataBean dataBean) {
        if (presenter != null)
            presenter.countPlay(dataBean.getId());
    }

    /**
     * show=true makes the top and control bars visible and hides the bottom bar, while false does
     * the reverse. hideVideo(false) then runs either way, but only when the item view is laid out.
     */
    public void updatePlayControls(int layoutPosition, boolean show) {
        LogUtil.d(TAG, "onListPause");
        if (layoutPosition >= dataList.size()) {
            return;
        }
        if (layoutPosition < 0) {
            return;
        }
        View view = layoutManager.findViewByPosition(layoutPosition);
        if (view != null) {
            PlayerControls controls = (PlayerControls) view.getTag();
            if (controls.getTopBar() != null) {
                if (show)
                    controls.getTopBar().setVisibility(View.VISIBLE);
                else
                    controls.getTopBar().setVisibility(View.GONE);
            }
            if (controls.getControlBar() != null) {
                if (show)
                    controls.getControlBar().setVisibility(View.VISIBLE);
                else
                    controls.getControlBar().setVisibility(View.GONE);
            }
            if (controls.getBottomBar() != null) {
                if (show)
                    controls.getBottomBar().setVisibility(View.GONE);
                else
                    controls.getBottomBar().setVisibility(View.VISIBLE);
            }
            ExoPlayerManager.getInstance().hideVideo(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayerActionEvent event) {
        // Player events are broadcast app-wide, so this and every subscriber below ignore them
        // unless a ShotVideoDetailActivity is the current activity.
        if (!(ActivityStack.getInstance().getCurrentActivity() instanceof ShotVideoDetailActivity)) {
            return;
        }
        // PlayerActionEvent is only logged.
        LogUtil.d(TAG, "PlayStateChangeEvent");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CountHolder countHolder) {
        if (!(ActivityStack.getInstance().getCurrentActivity() instanceof ShotVideoDetailActivity)) {
            return;
        }
        // Case 1 resets the bar to 0. Case 4 reports shareVideo unless the ticker already did,
        // fills the bar and stops the ticker. Case 3 syncs the bar and restarts the 1-second ticker.
        switch (countHolder.getCount()) {
            case 1:
                int first = layoutManager.findFirstVisibleItemPosition();
                if (first >= dataList.size()) {
                    return;
                }
                if (first < 0) {
                    return;
                }
                View childAt = layoutManager.findViewByPosition(first);
                if (childAt != null) {
                    PlayerControls controls = (PlayerControls) childAt.getTag();
                    if (controls != null && controls.getSeekBar() != null)
                        controls.getSeekBar().setProgress(0);
                }
                break;
            case 4:
                first = layoutManager.findFirstVisibleItemPosition();
                if (first >= dataList.size()) {
                    return;
                }
                if (first < 0) {
                    return;
                }
                if (presenter != null) {
                    // Uses the same shareReported flag as the ticker, so whichever notices the end
                    // first reports it and the other skips.
                    if (dataList.get(first) != null && !shareReported) {
                        shareReported = true;
                        presenter.shareVideo(dataList.get(first).getId());
                    }
                }

                childAt = layoutManager.findViewByPosition(first);
                if (childAt != null) {
                    PlayerControls controls = (PlayerControls) childAt.getTag();
                    if (controls != null && controls.getSeekBar() != null)
                        controls.getSeekBar().setProgress(100);
                }
                if (mHandler != null) {
                    mHandler.removeMessages(101);
                }
                break;
            case 3:
                first = layoutManager.findFirstVisibleItemPosition();
                if (first >= dataList.size()) {
                    return;
                }
                if (first < 0) {
                    return;
                }

                childAt = layoutManager.findViewByPosition(first);
                if (childAt != null) {
                    PlayerControls controls = (PlayerControls) childAt.getTag();

                    if (controls != null && controls.getSeekBar() != null) {
                        long position = ExoPlayerManager.getInstance().getVideoPosition();
                        long duration = ExoPlayerManager.getInstance().getVideoDuration();
                        // Same percentage formula as the ticker, guarded against a zero duration.
                        int posi = (int) (position * 100 / (duration == 0 ? 1 : duration));
                        controls.getSeekBar().setProgress(posi);
                    }
                }
                if (mHandler != null) {
                    mHandler.removeMessages(101);
                    mHandler.sendEmptyMessageDelayed(101, 1000);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RangeHolder rangeHolder) {
        if (!(ActivityStack.getInstance().getCurrentActivity() instanceof ShotVideoDetailActivity)) {
            return;
        }
        int fi = layoutManager.findFirstVisibleItemPosition();
        if (fi >= dataList.size()) {
            return;
        }
        if (fi < 0) {
            return;
        }
        videoWidth = rangeHolder.getProgress();
        videoHeight = rangeHolder.getMax();

        View view = layoutManager.findViewByPosition(fi);
        if (view != null) {
            PlayerControls controls = (PlayerControls) view.getTag();
            if (controls != null) {
                ViewGroup videoView = controls.getVideoContainer();
                ExoCoverLayout coverView = controls.getCoverLayout();

                // A wider-than-tall video uses mode 0, and any other shape, including square, uses
                // 4. Example: 1920x1080 picks 0 and 720x1280 picks 4.
                if (rangeHolder.getProgress() > rangeHolder.getMax()) {
                    ExoPlayerManager.getInstance().attachPlayerView(videoView, false, 0, coverView);
                } else {
                    ExoPlayerManager.getInstance().attachPlayerView(videoView, false, 4, coverView);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls hideVideo(true) when the screen is destroyed, whereas onPause and
        // updatePlayControls pass false.
        ExoPlayerManager.getInstance().hideVideo(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the ticker as well, and onResume restarts both playback and the ticker through
        // playItemAt after its delay.
        ExoPlayerManager.getInstance().hideVideo(false);
        if (mHandler != null) {
            mHandler.removeMessages(101);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoSource videoSource) {
        if (!(ActivityStack.getInstance().getCurrentActivity() instanceof ShotVideoDetailActivity)) {
            return;
        }
        // Opens full screen only for a source that includes audio and whose URL equals the current
        // videoUrl. Before the first playback, videoUrl is null and equals returns false.
        if (!videoSource.isIncludeAudio() || !videoSource.getVideoUrl().equals(videoUrl)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", videoUrl);
        // The full-screen activity receives the current video address under the "url" key.
        readyGo(VideoFullScreenActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareSuccessEvent event) {
        if (!(ActivityStack.getInstance().getCurrentActivity() instanceof ShotVideoDetailActivity)) {
            return;
        }
        // A share success, whether posted by the QQ listener here or from elsewhere, becomes
        // presenter.likeVideo for the item currently visible.
        int fi = layoutManager.findFirstVisibleItemPosition();
        if (fi >= dataList.size()) {
            return;
        }
        if (fi < 0) {
            return;
        }
        if (presenter != null) {
            if (dataList.get(fi) != null) {
                presenter.likeVideo(dataList.get(fi).getId());
            }
        }
    }
}
