/*
 * Screen that shows video collections split into tabs by category. initView finds the tab layout,
 * pager and title bar, and registers this activity as the back handler; invoke then closes the
 * screen. initData asks the presenter for categories. showCategories adds an "all" category at the
 * front, builds one sub fragment and one tab per category in the same order, then binds the pager
 * and links it to the tabs. If loading fails, the error is shown as a toast and no tabs are built.
 */
package com.altetor.client.ui.videocollect;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.adapter.PublicPagerAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.widgets.EnhanceTabLayout;
import com.client.ytkorean.library_base.widgets.TitleBar;
import com.google.android.material.tabs.TabLayout;
import com.altetor.client.R;
import com.altetor.client.bean.videocollect.VideoCollectionCategoryBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Implements Function0 so it can be passed directly to TitleBar.setOnBackListener.
 */
public class VideoCollectionListActivity extends BaseActivity<VideoCollectionCategoryPresenter> implements
    VideoCollectionCategoryView, Function0<Unit> {
    private EnhanceTabLayout tabLayout;

    private ViewPager viewPager;
    /**
     * Holds one page fragment per tab, in tab order; the pager adapter is built from it.
     */
    private List<Fragment> fragments;

    private TitleBar titleBar;

    public VideoCollectionListActivity() {
        fragments = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_collection_list;
    }

    @Override
    protected VideoCollectionCategoryPresenter createPresenter() {
        return new VideoCollectionCategoryPresenter(this);
    }

    @Override
    protected void initData() {
        // presenter comes from createPresenter through the base class; the null check avoids a
        // crash if it was not created.
        if (presenter != null) {
            presenter.loadCategories();
        }
    }

    @Override
    protected void initView() {
        tabLayout = (EnhanceTabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.vp_home_video);
        titleBar = (TitleBar) findViewById(R.id.toolBar);
        titleBar.setOnBackListener(this);
    }

    @Override
    public Unit invoke() {
        finish();
        return null;
    }

    @Override
    public void showCategories(List<VideoCollectionCategoryBean.DataBean> categoryList) {
        // For a null or empty list, no "all" entry or tabs are added, but the pager is still given
        // an adapter with no pages.
        if (categoryList != null && categoryList.size() > 0) {
            // Inserts at index 0 of the list that was passed in, so "全部" is the first tab and the
            // first page. It uses id "0", which the sub fragment sends as the type.
            categoryList.add(0, new VideoCollectionCategoryBean.DataBean("0", "全部"));
            for (int i = 0; i < categoryList.size(); i++) {
                VideoCollectionCategoryBean.DataBean categoryBean = categoryList.get(i);
                VideoCollectionListSubFragment fragment = VideoCollectionListSubFragment.newInstance(categoryBean.getId());
                fragments.add(fragment);
                tabLayout.addTab(categoryBean.getText());
            }
        }
        // Set only after the loop, so the adapter is built from the full fragments list.
        viewPager.setAdapter(new PublicPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        // Keeps every page alive. For example, 4 categories plus "all" gives a limit of 5, so
        // switching tabs does not rebuild a fragment or reload its data.
        viewPager.setOffscreenPageLimit(fragments.size());
        /**
         * 维护TabLayout的Indicator
         */
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));
        // Called after the adapter is set, so the pager has its pages when it is linked to the
        // tabs.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setHorizontalFadingEdgeEnabled(false);
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }
}
