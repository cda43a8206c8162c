/*
 * Shows up to three hot dubbing works in three fixed slots. Each slot shows a cover, duration,
 * title, user icon and name, and like count. Data arrives through setOpusList, which stores the
 * list and rebinds. initView also binds, so a list set before or after the views exist gets shown;
 * bindItems returns early while the views are not yet looked up. Tapping a slot logs an analytics
 * event and opens PlayDubActivity with that work's id under the key "id".
 */
package com.altetor.client.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.IPresenter;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.altetor.client.R;
import com.altetor.client.bean.home.HomeHotOpus;
import com.altetor.client.ui.dub.PlayDubActivity;
import com.altetor.client.utils.CountUtils;

import java.util.List;

public class HomeHotOpusFragment extends BaseFragment implements View.OnClickListener {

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
  private TextView firstDuration;
  private TextView secondDuration;
  private TextView thirdDuration;
  private TextView firstUserName;
  private TextView secondUserName;
  private TextView thirdUserName;
  private TextView firstLikeCount;
  private TextView secondLikeCount;
  private TextView thirdLikeCount;
  private RoundedImageView firstUserIcon;
  private RoundedImageView secondUserIcon;
  private RoundedImageView thirdUserIcon;

  /**
   * Null until setOpusList is called. Slot i shows element i, and only the first three elements
   * are ever shown.
   */
  private List<HomeHotOpus.DataBean> opusList;

  public HomeHotOpusFragment() {}

  @Override
  protected void initData() {}

  @Override
  public int getLayoutId() {
    return R.layout.fragment_home_hot_opus;
  }

  @Override
  protected void initView(View view) {
    firstItem = view.findViewById(R.id.item_one);
    secondItem = view.findViewById(R.id.item_two);
    thirdItem = view.findViewById(R.id.item_three);
    firstCover = view.findViewById(R.id.video_cover_one);
    secondCover = view.findViewById(R.id.video_cover_two);
    thirdCover = view.findViewById(R.id.video_cover_three);
    firstUserName = view.findViewById(R.id.user_name_one);
    secondUserName = view.findViewById(R.id.user_name_two);
    thirdUserName = view.findViewById(R.id.user_name_three);
    firstDuration = view.findViewById(R.id.duration_one);
    secondDuration = view.findViewById(R.id.duration_two);
    thirdDuration = view.findViewById(R.id.duration_three);
    firstTitle = view.findViewById(R.id.conversation_one);
    secondTitle = view.findViewById(R.id.conversation_two);
    thirdTitle = view.findViewById(R.id.conversation_three);
    firstLikeCount = view.findViewById(R.id.like_count_one);
    secondLikeCount = view.findViewById(R.id.like_count_two);
    thirdLikeCount = view.findViewById(R.id.like_count_three);
    firstUserIcon = view.findViewById(R.id.user_icon_one);
    secondUserIcon = view.findViewById(R.id.user_icon_two);
    thirdUserIcon = view.findViewById(R.id.user_icon_three);
    // The second slot is shown and hidden through this wrapper, not through secondItem. It is
    // looked up last, so bindItems treats a null here as views not ready.
    secondItemLayout = view.findViewById(R.id.second_item);
    // Binds any list that setOpusList stored before the view was created.
    bindItems();
    firstItem.setOnClickListener(this);
    secondItem.setOnClickListener(this);
    thirdItem.setOnClickListener(this);
  }

  private void bindItems() {
    // Returns early before initView has run; the stored list is bound once initView calls this.
    if (secondItemLayout == null) return;
    // All slots are hidden first, so a shorter list leaves no stale slot. For example, a list of 2
    // shows the first and second slots and keeps the third gone.
    secondItemLayout.setVisibility(View.GONE);
    firstItem.setVisibility(View.GONE);
    thirdItem.setVisibility(View.GONE);
    if (null != opusList) {
      if (opusList.size() > 0) {
        firstItem.setVisibility(View.VISIBLE);
        HomeHotOpus.DataBean firstData = opusList.get(0);
        bindOpusItem(
            firstData,
            firstCover,
            firstDuration,
            firstTitle,
            firstUserIcon,
            firstUserName,
            firstLikeCount);
      }
      if (opusList.size() > 1) {
        // Despite its name, this local holds element 1, the second work.
        HomeHotOpus.DataBean firstData = opusList.get(1);
        secondItemLayout.setVisibility(View.VISIBLE);
        bindOpusItem(
            firstData,
            secondCover,
            secondDuration,
            secondTitle,
            secondUserIcon,
            secondUserName,
            secondLikeCount);
      }
      if (opusList.size() > 2) {
        // This local holds element 2, the third work.
        HomeHotOpus.DataBean firstData = opusList.get(2);
        thirdItem.setVisibility(View.VISIBLE);
        bindOpusItem(
            firstData,
            thirdCover,
            thirdDuration,
            thirdTitle,
            thirdUserIcon,
            thirdUserName,
            thirdLikeCount);
      }
    }
  }

  @Override
  protected IPresenter createPresenter() {
    return null;
  }

  /**
   * Each slot maps to a fixed list index: item_one to 0, item_two to 1, item_three to 2. The
   * work's id goes into both the analytics label, after a fixed prefix, and the Bundle under "id",
   * which PlayDubActivity receives.
   */
  @Override
  public void onClick(View v) {
    Bundle bundle;
    switch (v.getId()) {
      case R.id.item_one:
        MobclickAgent.onEvent(
            requireContext(), "Home_Hot_Opus_item_click", "热门作品_" + opusList.get(0).getId());
        bundle = new Bundle();
        bundle.putInt("id", opusList.get(0).getId());
        readyGo(PlayDubActivity.class, bundle);
        break;

      case R.id.item_two:
        MobclickAgent.onEvent(
            requireContext(), "Home_Hot_Opus_item_click", "热门作品_" + opusList.get(1).getId());
        bundle = new Bundle();
        bundle.putInt("id", opusList.get(1).getId());
        readyGo(PlayDubActivity.class, bundle);
        break;

      case R.id.item_three:
        MobclickAgent.onEvent(
            requireContext(), "Home_Hot_Opus_item_click", "热门作品_" + opusList.get(2).getId());
        bundle = new Bundle();
        bundle.putInt("id", opusList.get(2).getId());
        readyGo(PlayDubActivity.class, bundle);
        break;
    }
  }

  /**
   * Keeps the caller's list object itself and rebinds at once; before the view exists, the rebind
   * is skipped and initView binds later.
   */
  public void setOpusList(List<HomeHotOpus.DataBean> dataBeans) {
    this.opusList = dataBeans;
    bindItems();
  }

  public static HomeHotOpusFragment newInstance(int index) {
    return new HomeHotOpusFragment(index);
  }

  public HomeHotOpusFragment(int index) {}

  /**
   * Binds one work into one slot and returns early for a null item or a missing cover view. Title
   * and user name fall back to "" so a rebound slot drops the earlier text. When the work has no
   * user, icon and name are cleared.
   */
  private void bindOpusItem(
      HomeHotOpus.DataBean data,
      RoundedImageView cover,
      TextView duration,
      TextView title,
      RoundedImageView userIcon,
      TextView userName,
      TextView likeCount) {
    if (data == null || cover == null) return;
    // Cover corners are rounded by 10dp, converted to pixels for the current screen density.
    ImageLoader2.getInstance()
        .displayTransformed(cover, data.getCoverImageUrl(), DensityUtil.dip2px(context, 10));
    // CountUtils turns the raw video time into the short duration text.
    duration.setText(CountUtils.Companion.getSimpleVideoDuration(data.getVideoTime()));
    if (!TextUtils.isEmpty(data.getTitle())) {
      title.setText(data.getTitle());
    } else {
      title.setText("");
    }
    // getSimpleCount formats the like number into its short display form.
    likeCount.setText(CountUtils.Companion.getSimpleCount(data.getLikeNum()));
    if (null != data.getUser()) {
      ImageLoader2.getInstance()
          .displayTransformed(
              userIcon, data.getUser().getUserIcon(), DensityUtil.dip2px(context, 10));
      if (!TextUtils.isEmpty(data.getUser().getUserName())) {
        userName.setText(data.getUser().getUserName());
      } else {
        userName.setText("");
      }
    } else {
      // Clearing through Glide also stops any pending icon load for this slot.
      Glide.with(context).clear(userIcon);
      userName.setText("");
    }
  }
}
