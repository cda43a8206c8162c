/*
 * Shows up to three hot videos in fixed slots. Each slot shows a cover, a row of star icons for
 * the level, a colored level name, duration, title and a stats line. setVideoList stores the list
 * and rebinds, and initView binds too, with bindItems skipping work until the views are looked up.
 * Tapping a slot logs an event and opens PlayVideoActivity with the whole list and the tapped
 * position. The create button requires login, then loads any saved dubbing record for the first
 * video, merges it into that bean and opens DubActivity.
 */
package com.altetor.client.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.IPresenter;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.SpUtils;
import com.altetor.client.ui.login.onekey.OneLoginActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.altetor.client.R;
import com.altetor.client.bean.home.HomeVideoFedBean;
import com.altetor.client.database.RecordDao;
import com.altetor.client.ui.dub.DubActivity;
import com.altetor.client.ui.video.PlayVideoActivity;
import com.altetor.client.utils.CountUtils;

import java.util.ArrayList;

public class HomeHotVideoFragment extends BaseFragment implements View.OnClickListener {

  private RelativeLayout firstItem;
  private RelativeLayout secondItem;
  private LinearLayout secondItemLayout;
  private RelativeLayout thirdItem;
  private RoundedImageView firstCover;
  private RoundedImageView secondCover;
  private RoundedImageView thirdCover;
  private TextView firstTitle;
  private TextView secondTitle;
  private TextView thirdTitle;
  private TextView firstLevelName;
  private TextView secondLevelName;
  private TextView thirdLevelName;
  private TextView firstDuration;
  private TextView secondDuration;
  private TextView thirdDuration;
  private TextView firstStats;
  private TextView secondStats;
  private TextView thirdStats;
  private LinearLayout firstTagLayout;
  private LinearLayout secondTagLayout;
  private LinearLayout thirdTagLayout;

  /**
   * Typed as ArrayList so it can be put into a Bundle with putSerializable. Only three entries are
   * shown here, but the whole list goes to PlayVideoActivity.
   */
  private ArrayList<HomeVideoFedBean.DataBean> videoList;

  public HomeHotVideoFragment() {}

  @Override
  protected void initData() {}

  @Override
  public int getLayoutId() {
    return R.layout.fragment_home_hot_video;
  }

  @Override
  protected void initView(View view) {
    firstItem = view.findViewById(R.id.item_one);
    secondItem = view.findViewById(R.id.item_two);
    thirdItem = view.findViewById(R.id.item_three);
    firstCover = view.findViewById(R.id.video_cover_one);
    secondCover = view.findViewById(R.id.video_cover_two);
    thirdCover = view.findViewById(R.id.video_cover_three);
    firstTagLayout = view.findViewById(R.id.tag_layout_one);
    secondTagLayout = view.findViewById(R.id.tag_layout_two);
    thirdTagLayout = view.findViewById(R.id.tag_layout_three);
    firstDuration = view.findViewById(R.id.duration_one);
    secondDuration = view.findViewById(R.id.duration_two);
    thirdDuration = view.findViewById(R.id.duration_three);
    firstTitle = view.findViewById(R.id.conversation_one);
    secondTitle = view.findViewById(R.id.conversation_two);
    thirdTitle = view.findViewById(R.id.conversation_three);
    firstLevelName = view.findViewById(R.id.level_name_one);
    secondLevelName = view.findViewById(R.id.level_name_two);
    thirdLevelName = view.findViewById(R.id.level_name_three);
    firstStats = view.findViewById(R.id.tv_stats_one);
    secondStats = view.findViewById(R.id.tv_stats_two);
    thirdStats = view.findViewById(R.id.tv_stats_three);
    // Looked up last; bindItems treats a null here as views not ready.
    secondItemLayout = view.findViewById(R.id.second_item);
    // Binds a list that setVideoList stored before the view existed.
    bindItems();
    firstItem.setOnClickListener(this);
    secondItem.setOnClickListener(this);
    thirdItem.setOnClickListener(this);
    // The create button shares this click listener with the three slots.
    view.findViewById(R.id.btn_create).setOnClickListener(this);
  }

  public static HomeHotVideoFragment newInstance(int index) {
    return new HomeHotVideoFragment(index);
  }

  public void setVideoList(ArrayList<HomeVideoFedBean.DataBean> videoList) {
    this.videoList = videoList;
    bindItems();
  }

  private void bindItems() {
    if (secondItemLayout == null) return;
    // Hides every slot before showing as many as the list fills, so a shorter list leaves no stale
    // slot.
    secondItemLayout.setVisibility(View.GONE);
    firstItem.setVisibility(View.GONE);
    thirdItem.setVisibility(View.GONE);
    if (null != videoList) {
      if (videoList.size() > 0) {
        firstItem.setVisibility(View.VISIBLE);
        HomeVideoFedBean.DataBean videoBean = videoList.get(0);
        bindVideoItem(
            videoBean,
            firstCover,
            firstTagLayout,
            firstLevelName,
            firstDuration,
            firstTitle,
            firstStats);
      }
      if (videoList.size() > 1) {
        HomeVideoFedBean.DataBean videoBean = videoList.get(1);
        // The second slot is toggled through its wrapper layout rather than secondItem.
        secondItemLayout.setVisibility(View.VISIBLE);
        bindVideoItem(
            videoBean,
            secondCover,
            secondTagLayout,
            secondLevelName,
            secondDuration,
            secondTitle,
            secondStats);
      }
      if (videoList.size() > 2) {
        HomeVideoFedBean.DataBean videoBean = videoList.get(2);
        thirdItem.setVisibility(View.VISIBLE);
        bindVideoItem(
            videoBean,
            thirdCover,
            thirdTagLayout,
            thirdLevelName,
            thirdDuration,
            thirdTitle,
            thirdStats);
      }
    }
  }

  public HomeHotVideoFragment(int index) {}

  private void bindVideoItem(
      HomeVideoFedBean.DataBean videoBean,
      RoundedImageView cover,
      LinearLayout tagLayout,
      TextView levelNameTv,
      TextView duration,
      TextView title,
      TextView stats) {
    // Unlike the cover, the tag layout is checked, because the star row is rebuilt in it below.
    if (videoBean == null || tagLayout == null) return;
    ImageLoader2.getInstance()
        .displayTransformed(cover, videoBean.getCoverImageUrl(), DensityUtil.dip2px(context, 10));
    // Old stars are removed first, so rebinding the same slot does not add a second row. For
    // example, a level mapped to 3 stars still shows 3 after two binds.
    tagLayout.removeAllViews();
    // The star count comes from CountUtils for the video's level and is re-read on each loop
    // check. Each star is inflated with no parent and then added to the row.
    for (int i = 0; i < CountUtils.Companion.getStarByLevel(videoBean.getLevel()); i++) {
      tagLayout.addView(
          (ImageView) LayoutInflater.from(context).inflate(R.layout.layout_star_tag, null));
    }
    levelNameTv.setText(videoBean.getLevelName());
    // Two specific level names get their own text colors; every other name takes the default
    // color. getLevelName() must not be null here, since a switch on a null String throws
    // NullPointerException.
    switch (videoBean.getLevelName()) {
      default:
        levelNameTv.setTextColor(Color.parseColor("#fec209"));
        break;

      case "中级":
        levelNameTv.setTextColor(Color.parseColor("#1cbc55"));
        break;

      case "高级":
        levelNameTv.setTextColor(Color.parseColor("#ff1122"));
        break;
    }
    duration.setText(CountUtils.Companion.getSimpleVideoDuration(videoBean.getVideoTime()));
    if (!TextUtils.isEmpty(videoBean.getTitle())) {
      title.setText(videoBean.getTitle());
    } else {
      title.setText("");
    }
    // The stats format string receives two values, the point count and then the look count, each
    // shortened by getSimpleCount.
    stats.setText(
        getString(
            R.string.video_item_stats,
            CountUtils.Companion.getSimpleCount(videoBean.getPointNum()),
            CountUtils.Companion.getSimpleCount(videoBean.getLookNum())));
  }

  @Override
  protected IPresenter createPresenter() {
    return null;
  }

  @Override
  public void onClick(View v) {
    Bundle bundle;
    switch (v.getId()) {
      case R.id.btn_create:
        // Users who are not logged in go to the login screen and nothing else happens.
        if (!SpUtils.INSTANCE.isUserLogin(requireContext())) {
          readyGo(OneLoginActivity.class);
          return;
        }
        // The dubbing screen always opens for the first video in the list; an empty or missing
        // list, or a null first entry, does nothing.
        if (null == videoList || videoList.isEmpty()) return;
        HomeVideoFedBean.DataBean videoBean = videoList.get(0);
        if (null == videoBean) return;
        // Restore any locally saved dubbing record before opening the dubbing screen
        RecordDao.getRecordById(BaseApplication.getContext(), videoBean.getId())
            .as(RxLife.as(this))
            .subscribe(
                record -> {
                  // A saved record fills in subtitle and recording data on the bean itself. That
                  // bean is also element 0 of videoList, so the list entry changes too. With no
                  // record, the bean is passed on as it is.
                  if (null != record) {
                    videoBean.setDubSrtList(record.dubSrtList);
                    videoBean.setRecordFiles(record.recordFiles);
                  }
                  Bundle dubBundle = new Bundle();
                  dubBundle.putSerializable("bean", videoBean);
                  readyGo(DubActivity.class, dubBundle);
                },
                throwable -> {
                  // A failed lookup still opens the dubbing screen, with the bean left unmerged.
                  if (throwable != null) {
                    throwable.printStackTrace();
                  }
                  Bundle dubBundle = new Bundle();
                  dubBundle.putSerializable("bean", videoBean);
                  readyGo(DubActivity.class, dubBundle);
                });
        break;

      // Each slot passes the full list plus its fixed index (0, 1 or 2), so the player starts at
      // the tapped video.
      case R.id.item_one:
        MobclickAgent.onEvent(
            requireContext(), "Home_Hot_Video_item_click", "热门视频_" + videoList.get(0).getId());
        bundle = new Bundle();
        bundle.putSerializable("list", videoList);
        bundle.putInt("position", 0);
        readyGo(PlayVideoActivity.class, bundle);
        // Android applies this animation to the activity start just before it, so it must stay
        // after readyGo.
        requireActivity()
            .overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        break;

      case R.id.item_two:
        MobclickAgent.onEvent(
            requireContext(), "Home_Hot_Video_item_click", "热门视频_" + videoList.get(1).getId());
        bundle = new Bundle();
        bundle.putSerializable("list", videoList);
        bundle.putInt("position", 1);
        readyGo(PlayVideoActivity.class, bundle);
        requireActivity()
            .overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        break;

      case R.id.item_three:
        MobclickAgent.onEvent(
            requireContext(), "Home_Hot_Video_item_click", "热门视频_" + videoList.get(2).getId());
        bundle = new Bundle();
        bundle.putSerializable("list", videoList);
        bundle.putInt("position", 2);
        readyGo(PlayVideoActivity.class, bundle);
        requireActivity()
            .overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        break;
    }
  }
}
