/*
 * Shows course tags as swipeable tabs, with one AllCourseSubFragment per tag. initView reads a
 * starting tag id and a source value from the intent extras, and initData asks CourseTagPresenter
 * to load the tags. The presenter answers through showTags or showError. showTags builds the
 * fragments and titles, wires them into the pager and tab layout, and opens the page whose tag
 * matches the requested id. Playing videos are released when the page changes or the activity is
 * destroyed.
 */
package com.client.ytkorean.netschool.ui.center.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.videoview.Jzvd;
import com.client.ytkorean.library_base.widgets.videoview.MyJzvdStd;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.course.presenter.CourseTagPresenter;
import com.client.ytkorean.netschool.course.view.CourseTagView;
import com.client.ytkorean.netschool.module.center.AllCourseTagBean;
import com.client.ytkorean.netschool.ui.center.fragment.AllCourseSubFragment;

import java.util.ArrayList;
import java.util.List;

public class AllCourseActivity extends BaseActivity<CourseTagPresenter> implements CourseTagView, View.OnClickListener {
    /**
     * Each extra key ends with this class's name, so it differs from other activities' keys.
     */
    public static final String TAG_ID_KEY = "TAG_ID_" + AllCourseActivity.class.getName();
    public static final String FROM_KEY = "FROM_" + AllCourseActivity.class.getName();
    CustomSlidingTabLayout mTabLayout;
    CustomViewPager mVpBottom;
    FrameLayout videoRootViewFl;
    FrameLayout fullScreen;
    /**
     * Tag id to open first; showTags matches it against the loaded tag ids.
     */
    private int tagId;
    /**
     * Source value passed unchanged to every sub fragment.
     */
    private int from = 0;

    /**
     * These are parallel lists: the fragment at each position pairs with the title at the same
     * position.
     */
    private List<MvpBaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_course;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        presenter.loadTags();
    }

    @Override
    protected void initView() {
        // Bundle.getInt returns 0 for a missing key, so an absent tag id or source becomes 0.
        tagId = getIntent().getExtras().getInt(TAG_ID_KEY);
        from = getIntent().getExtras().getInt(FROM_KEY);
        findViewById(R.id.iv_left).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
        MyJzvdStd.isPlaying = false;

    }

    @Override
    public void showError(String errStr) {
        showToast(errStr);
    }

    @Override
    public void showTags(AllCourseTagBean tagBean) {
        // Stays 0 when no tag matches, and if several tags match, the last one wins. Example: ids
        // 3, 7 and 9 with tagId 7 give index 1.
        int index = 0;
        if (tagBean != null && tagBean.getData() != null && tagBean.getData().size() > 0) {
            for (int i = 0; i < tagBean.getData().size(); i++) {
                AllCourseTagBean.DataBean dataBean = tagBean.getData().get(i);
                if (dataBean.getId() == tagId) {
                    index = i;
                }
                AllCourseSubFragment allCourseFragment = AllCourseSubFragment.newInstance(dataBean.getId(),from);
                fragments.add(allCourseFragment);
                titles.add(dataBean.getName());
            }
        }
        // With null or empty data the adapter still gets empty lists, so the pager has no pages.
        mVpBottom.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), (ArrayList<MvpBaseFragment>) fragments, titles));
        mVpBottom.setCurrentItem(index);
        // Keeps one page on each side of the current page alive.
        mVpBottom.setOffscreenPageLimit(1);
        mVpBottom.setPagingEnabled(true);
        mTabLayout.setViewPager(mVpBottom);
        mVpBottom.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Jzvd.releaseAllVideos();
                MyJzvdStd.isPlaying = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @Override
    protected CourseTagPresenter createPresenter() {
        return new CourseTagPresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }
}
