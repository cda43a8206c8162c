/*
 * Plays one video whose name and URL arrive as intent extras. initView sets the title if a name is
 * given, loads a thumbnail from the URL, sets up the player and starts it right away. Pause and
 * resume are forwarded to Jzvd, and all videos are released on destroy. The screen uses no
 * presenter.
 */
package com.client.ytkorean.netschool.ui.center.activity;

import android.graphics.Color;
import android.text.TextUtils;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.IPresenter;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.videoview.Jzvd;
import com.client.ytkorean.library_base.widgets.videoview.MyJzvdStd;
import com.client.ytkorean.netschool.R;

public class NetSchoolPlayVideoActivity extends BaseActivity {
    public static final String VIDEO_NAME_KEY = "VIDEO_NAME_" + NetSchoolPlayVideoActivity.class.getName();
    public static final String VIDEO_URL_KEY = "VIDEO_URL_" + NetSchoolPlayVideoActivity.class.getName();
    MyJzvdStd videoPlayer;

    private String videoName;
    private String videoUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_school_play_video;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setMode(this, false, Color.parseColor("#000000"));
        // getExtras() is used directly, so the activity expects to be started with a bundle
        // holding these extras.
        videoName = getIntent().getExtras().getString(VIDEO_NAME_KEY);
        videoUrl = getIntent().getExtras().getString(VIDEO_URL_KEY);
        if (!TextUtils.isEmpty(videoName)) {
            videoPlayer.titleTextView.setText(videoName);
        }
        // Use the frame at one second as the thumbnail
        ImageLoader2.getInstance().displayDefault(videoPlayer.thumbImageView, videoUrl + "?vframe/jpg/offset/1");
        // The title is read from the text view, so when no name was passed, the layout's existing
        // text is used.
        videoPlayer.setUp(videoUrl, videoPlayer.titleTextView.getText().toString(), Jzvd.SCREEN_WINDOW_NORMAL);
        videoPlayer.startVideo();
    }



    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void back() {
        finish();
    }



}
