package com.altetor.client.ui.dub;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.TitleBar;
import com.umeng.analytics.MobclickAgent;
import com.altetor.client.R;
// [joined at merge] import com.altetor.client.ui.knowledge.KnowledgeFragment;
import com.altetor.client.ui.video.IndexFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The activity doubles as the title bar's back callback (Function0) and as the click listener for
 * both tab labels.
 */
public class DubbingZoneActivity extends BaseActivity<DubbingZonePresenter>
    implements DubbingZoneView, Function0<Unit>, View.OnClickListener {

  private CustomViewPager viewPager;
  private TitleBar titleBar;
  private List<MvpBaseFragment> fragments = new ArrayList<MvpBaseFragment>();
  private TextView videoTab;
  private TextView knowledgeTab;

  /**
   * Page order sets the tab mapping: index 0 is the video page and index 1 the knowledge page.
   * onPageSelected and onClick both hard-code these indices, so reordering the list means changing
   * both.
   */
  private void setupViewPager() {
    fragments.add(new IndexFragment());
    // [joined at merge] fragments.add(new KnowledgeFragment());
    viewPager.setAdapter(
        new MyPagerAdapter(getSupportFragmentManager(), (ArrayList) fragments));
    viewPager.setCurrentItem(0);
    // With two pages and a limit of 1, both fragments stay alive, so switching tabs recreates
    // neither.
    viewPager.setOffscreenPageLimit(1);
    // The listener is attached after setCurrentItem(0), so the first page's highlight comes from
    // the layout, not from onPageSelected.
    viewPager.addOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(
              int position, float positionOffset, int positionOffsetPixels) {}

          // Highlighting follows page selection only. Swipes and tab taps both end up here,
          // because onClick just moves the pager.
          @Override
          public void onPageSelected(int position) {
            switch (position) {
              case 0:
                videoTab.setBackgroundResource(R.drawable.shape_tip_red);
                knowledgeTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                break;

              case 1:
                videoTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                knowledgeTab.setBackgroundResource(R.drawable.shape_tip_red);
                break;
            }
          }

          @Override
          public void onPageScrollStateChanged(int state) {}
        });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_dub_zone;
  }

  @Override
  protected void initView() {
    viewPager = findViewById(R.id.vp_main);
    titleBar = findViewById(R.id.title_bar);
    videoTab = findViewById(R.id.video_tab);
    knowledgeTab = findViewById(R.id.knowledge_tab);
    titleBar.setOnBackListener(this);
    videoTab.setOnClickListener(this);
    knowledgeTab.setOnClickListener(this);
    setupViewPager();
  }

  @Override
  protected void initData() {}

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.video_tab:
        MobclickAgent.onEvent(getContext(), "Dubbing_Zone_menu_video");
        viewPager.setCurrentItem(0);
        break;

      case R.id.knowledge_tab:
        MobclickAgent.onEvent(getContext(), "Dubbing_Zone_menu_knowledge");
        viewPager.setCurrentItem(1);
        break;
    }
  }

  @Override
  protected DubbingZonePresenter createPresenter() {
    return new DubbingZonePresenter(this);
  }

  /**
   * Back callback registered on the title bar in initView; closes this screen.
   */
  @Override
  public Unit invoke() {
    finish();
    return null;
  }
}
