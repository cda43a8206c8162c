/*
 * Binds one short-video item into a detail row and exposes that row's player views through the
 * PlayerControls getters. bind stores the item, sets the cover from the video URL, registers click
 * handlers and then fills the text, like state and avatar through bindContent. Clicks on the like
 * and comment icons and every seek-bar callback go on to the ShotVideoListener given at
 * construction; clicks also carry the bound item. Showing and hiding controls only switches the
 * cover layout between its ready and idle states.
 */
package com.altetor.client.adapter.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.client.ytkorean.library_base.av.cover.ExoCoverLayout;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.rv.BaseViewHolder;
import com.client.ytkorean.library_base.rv.PlayerControls;
import com.makeramen.roundedimageview.RoundedImageView;
import com.altetor.client.R;
import com.altetor.client.adapter.shotvideo.ShotVideoDetailAdapter;
import com.altetor.client.bean.shotvideo.ShotVideoBean;
import com.altetor.client.utils.CountUtils;

public class ShotVideoDetailViewHolder extends BaseViewHolder<ShotVideoBean.DataBean> implements PlayerControls, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private FrameLayout videoContainer;
    private ExoCoverLayout coverLayout;
    private RoundedImageView avatarImage;
    private ImageView likeButton;
    private TextView likeCountText;
    private ImageView commentButton;
    private TextView nicknameText;
    private TextView descText;
    private SeekBar seekBar;
    private LinearLayout controlLayout;
    private RelativeLayout overlayLayout;
    private LinearLayout actionLayout;
    private TextView titleText;
    private TextView timeText;

    /**
     * Item from the last bind, passed on with every click; it is null until bind runs.
     */
    private ShotVideoBean.DataBean dataBean;
    /**
     * May be null; each forwarding method checks it first, so a holder without a listener ignores
     * clicks and seek events.
     */
    private ShotVideoDetailAdapter.ShotVideoListener listener;

    public ShotVideoDetailViewHolder(View view, ShotVideoDetailAdapter.ShotVideoListener listener) {
        super(view);
        videoContainer = view.findViewById(R.id.cl_container);
        coverLayout = view.findViewById(R.id.exo_cover);
        avatarImage = view.findViewById(R.id.riv_avatar);

        likeButton = view.findViewById(R.id.iv_like);
        likeCountText = view.findViewById(R.id.tv_like_count);
        commentButton = view.findViewById(R.id.iv_comment);
        nicknameText = view.findViewById(R.id.tv_nickname);
        descText = view.findViewById(R.id.tv_video_desc);

        FrameLayout layout = view.findViewById(R.id.fl_listener);
        seekBar = view.findViewById(R.id.exo_progress);
        controlLayout = view.findViewById(R.id.control_container);
        overlayLayout = view.findViewById(R.id.exo_overlay);
        actionLayout = view.findViewById(R.id.action_layout);
        titleText = view.findViewById(R.id.exo_title);
        timeText = view.findViewById(R.id.exo_duration);
        this.listener = listener;
    }

    private void bindContent() {
        if (dataBean != null) {
            if (!TextUtils.isEmpty(dataBean.getDesc())) {
                descText.setText("#".concat(dataBean.getDesc()));
            } else {
                descText.setText("");
            }

            if (!TextUtils.isEmpty(dataBean.getVideoUser().getNickName())) {
                nicknameText.setText("@".concat(dataBean.getVideoUser().getNickName()));
            } else {
                nicknameText.setText("");
            }

            // A liked item gets the pink tint and the enlarge animation on every bind, including a
            // rebind of the same item; otherwise the tint goes back to white.
            if (dataBean.isLike()) {
                likeButton.setColorFilter(Color.parseColor("#FF2C78"));
                Animation operatingAnim = AnimationUtils.loadAnimation(BaseApplication.getAppContext(), R.anim.praise_amplification_anim);
                likeButton.startAnimation(operatingAnim);
            } else {
                likeButton.setColorFilter(Color.WHITE);
            }
            likeCountText.setText(CountUtils.Companion.getSimpleCount(dataBean.getLikeNum()));
            // The seek-bar listener is attached here, so seek events are forwarded only after a
            // bind with a non-null item.
            seekBar.setOnSeekBarChangeListener(this);
            ImageLoader2.getInstance().displayCircle(avatarImage, dataBean.getVideoUser().getIcon());
        }
    }

    private void bindClickListeners() {
        commentButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
    }

    @Override
    public void bind(ShotVideoBean.DataBean item) {
        // The item view is tagged with this holder so code that has only the view can reach its
        // player controls; dataBean must be set before bindContent reads it.
        super.bind(item);
        itemView.setTag(this);
        dataBean = item;
        // The cover URL is the video URL with a fixed frame query appended; an empty URL leaves
        // whatever cover a previous bind set.
        if (!TextUtils.isEmpty(item.getVideoUrl())) {
            coverLayout.setCoverUrl(item.getVideoUrl().concat("?vframe/jpg/offset/1"));
        }
        bindClickListeners();
        bindContent();
    }

    @Override
    public LinearLayout getBottomBar() {
        return actionLayout;
    }

    /**
     * Hiding and showing only switch the cover layout's idle and ready states; the bars returned
     * by the getters are not touched here.
     */
    @Override
    public void hideControls() {
        coverLayout.showIdle();
    }

    @Override
    public LinearLayout getTopBar() {
        return controlLayout;
    }

    @Override
    public void showControls() {
        coverLayout.showReady();
    }

    @Override
    public ExoCoverLayout getCoverLayout() {
        return coverLayout;
    }

    @Override
    public TextView getDurationView() {
        return timeText;
    }

    @Override
    public ViewGroup getVideoContainer() {
        return videoContainer;
    }

    @Override
    public RelativeLayout getControlBar() {
        return overlayLayout;
    }

    @Override
    public SeekBar getSeekBar() {
        return seekBar;
    }

    @Override
    public TextView getTitleView() {
        return titleText;
    }

    /**
     * Only the like and comment icon IDs are handled: the like icon reports through onItemClick
     * and the comment icon through onLikeClick, each with the bound item.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_like:
                if (listener != null) {
                    listener.onItemClick(dataBean);
                }
                break;
            case R.id.iv_comment:
                if (listener != null) {
                    listener.onLikeClick(dataBean);
                }
                break;
        }
    }

    /**
     * The three seek-bar callbacks pass the bar and its values to the listener unchanged; this
     * holder keeps no progress state.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener != null) {
            listener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.onStopTrackingTouch(seekBar);
        }
    }

}
