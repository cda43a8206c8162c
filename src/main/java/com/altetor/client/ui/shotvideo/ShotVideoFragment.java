/*
 * Runs the top-level short-video screen: a tab strip over a pager with one list page per video
 * type. loadData asks ShotVideoTypePresenter for the types, which answers with showTypes or
 * showError. showTypes turns each type into a ShotVideoSubFragment keyed by the type's id and uses
 * the type's name as the tab title, then installs the pager adapter and binds the tabs. fragments
 * and titles are filled in the same order, so one tab position indexes both, which the tab
 * analytics listener relies on. initView must have run before showTypes so that the pager and tab
 * views exist.
 */
package com.altetor.client.ui.shotvideo;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;
import com.altetor.client.R;
import com.altetor.client.bean.shotvideo.ShotVideoTypeBean;

import java.util.ArrayList;
import java.util.List;

public class ShotVideoFragment extends BaseFragment<ShotVideoTypePresenter> implements ShotVideoTypeView {


    private CustomSlidingTabLayout tabLayout;
    private CustomViewPager viewPager;
    private List<MvpBaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void showTypes(List<ShotVideoTypeBean.DataBean> videoTypeBeans) {
        // The type response can arrive after the fragment has left its activity; with no activity
        // there is no fragment manager to build the adapter from, so the result is dropped.
        if (getActivity() == null) {
            return;
        }

        // A null or empty type list adds no pages, but the adapter below is still installed with
        // whatever the lists already hold.
        if (videoTypeBeans != null && videoTypeBeans.size() > 0) {
            for (int i = 0; i < videoTypeBeans.size(); i++) {
                ShotVideoTypeBean.DataBean dataBean = videoTypeBeans.get(i);
                ShotVideoSubFragment shotVideoSubFragment = ShotVideoSubFragment.newInstance(dataBean.getId());
                fragments.add(shotVideoSubFragment);
                titles.add(dataBean.getTypeName());
            }
        }

        // The activity's fragment manager owns the pages; the raw cast needs fragments to be an
        // ArrayList, which its field initializer provides.
        viewPager.setAdapter(new MyPagerAdapter(getActivity().getSupportFragmentManager(),
                (ArrayList) fragments, titles));
        viewPager.setCurrentItem(0);
        // Keeps one page on each side of the current one alive, so a neighbouring type list is
        // created before the user swipes to it.
        viewPager.setOffscreenPageLimit(1);

        // 设置是否允许 ViewPager 的滑动事件
        viewPager.setPagingEnabled(true);

        // Called after setAdapter so the tab layout has pages and titles to read when it builds
        // its tabs.
        tabLayout.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void loadData() {
        if (mPresenter != null) {
            mPresenter.loadTypes();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView(View view) {
        tabLayout = (CustomSlidingTabLayout) view.findViewById(R.id.shotvideo_tab_layout);
        viewPager = (CustomViewPager) view.findViewById(R.id.shotvideo_view_pager);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // Logs the chosen tab's title; titles was filled in adapter order, so
                // get(position) matches the selected page.
                MobclickAgent.onEvent(getContext(), "Watch_the_world_Video_Classification", "看世界_视频分类_" + titles.get(position));
            }
        });
    }

    @Override
    protected ShotVideoTypePresenter createPresenter() {
        return new ShotVideoTypePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shotvideo;
    }
}
