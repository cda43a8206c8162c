/*
 * Top-level exclusive course screen, registered under the router path in the annotation. initData
 * asks the presenter for project types, and showProjectTypes turns the answer into tabbed pages.
 * setupPager makes one ExclusiveCourseContentFragment per project type, titled with its eduProject
 * name, and links the tab strip to the pager. showTeachers does nothing here; each page loads its
 * own teachers.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/NetSchool/Exclusive")
public class ExclusiveCourseFragment extends BaseFragment<ExclusiveCoursePresenter> implements ExclusiveCourseView {

    CustomViewPager mViewPager;

    CustomSlidingTabLayout mTabView;

    TextView tv_title;

    /**
     * Parallel lists: the page at index i is titled titles[i]. Both are cleared and refilled
     * together in setupPager.
     */
    private List<MvpBaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /** Builds one content page per project type, titled with the project name. */
    private void setupPager(ProjectTypeBean projectTypeList) {
        // Clearing first lets a repeated showProjectTypes rebuild the pages instead of appending
        // duplicates.
        fragments.clear();
        titles.clear();
        for (int i = 0; i < projectTypeList.getData().size(); i++) {
            fragments.add(ExclusiveCourseContentFragment.newInstance(projectTypeList.getData().get(i)));
            // Each project type must have a non-null eduProject here, or getName throws a
            // NullPointerException. The content page itself tolerates a missing eduProject.
            titles.add(projectTypeList.getData().get(i).getEduProject().getName());
        }
        // Keeps one page on each side of the current page alive, so neighbouring teacher lists are
        // not reloaded on every swipe.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setPagingEnabled(true);
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), (ArrayList) fragments, titles));
        mTabView.setViewPager(mViewPager);
    }


    public static ExclusiveCourseFragment newInstance() {
        return new ExclusiveCourseFragment();
    }

    @Override
    protected void initView(View root) {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_title.getLayoutParams();
        // Pushes the title below the status bar. For example, with a 72 px status bar and dip2px
        // returning 45 for 15 dp, the top margin becomes 117. The params object is changed in
        // place.
        layoutParams.topMargin = statusBarHeight + DensityUtil.dip2px(getContext(), 15);
    }

    @Override
    protected void initData() {
        presenter.loadProjectTypes();
    }

    @Override
    public void showProjectTypes(ProjectTypeBean projectTypeBean) {
        setupPager(projectTypeBean);
    }

    @Override
    public void showTeachers(TeachersListBean teacherList) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exclusive_course;
    }

    @Override
    public void error(String msg) {
        showToast(msg);
    }

    @Override
    protected ExclusiveCoursePresenter createPresenter() {
        return new ExclusiveCoursePresenter(this);
    }
}
