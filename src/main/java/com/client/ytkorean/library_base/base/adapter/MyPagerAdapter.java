package com.client.ytkorean.library_base.base.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments for a ViewPager, with the tab titles a tab layout reads from it. Only the page
 * in view is resumed. Without titles (or fewer titles than pages) a page's title is null.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private final List<MvpBaseFragment> fragments;
    private final List<String> titles;
    private Fragment inView;

    public MyPagerAdapter(FragmentManager fm, ArrayList<MvpBaseFragment> fragments) {
        this(fm, fragments, null);
    }

    public MyPagerAdapter(FragmentManager fm, ArrayList<MvpBaseFragment> fragments, List<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    /** The page in view, once its view is made, is told so by setUserVisibleHint, and the one it replaces that it is
     *  not: pages such as the video feed play only while told they are in view. */
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment shown = (Fragment) object;
        if (shown != inView && shown.getView() != null) {
            if (inView != null) inView.setUserVisibleHint(false);
            shown.setUserVisibleHint(true);
            inView = shown;
        }
        super.setPrimaryItem(container, position, object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
