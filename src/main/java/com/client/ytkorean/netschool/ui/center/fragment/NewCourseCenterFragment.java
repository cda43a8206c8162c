/*
 * Shows the course-center page: a header with the user's avatar, nickname and course counts,
 * buttons that steer the host screen through EventBus StudyState events, and a sticky tab strip
 * with one CourseDetailFragment page per project. loadData asks HomePresenter for home info and
 * project types. The presenter answers through showHomeInfo and showProjectTypes, which fill the
 * header and build the tabs. Most view fields are filled by NewCourseCenterFragment_ViewBinding.
 * The agreement button's label and its click action both follow
 * AppConfig.AccountConfig.purchaseState, so they stay matched.
 */
package com.client.ytkorean.netschool.ui.center.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.config.AppConfig;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.library_base.widgets.videoview.Jzvd;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.course.presenter.HomePresenter;
import com.client.ytkorean.netschool.course.view.HomeView;
import com.client.ytkorean.netschool.event.BoolValue;
import com.client.ytkorean.netschool.event.StudyState;
import com.client.ytkorean.netschool.module.center.HomeInfoBean;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.my.CourseListBean;
import com.client.ytkorean.netschool.ui.center.activity.AllCourseActivity;
import com.client.ytkorean.netschool.ui.my.adapter.RecommendCourseAdapter;
import com.client.ytkorean.netschool.ui.order.MyOrderActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewCourseCenterFragment extends BaseFragment<HomePresenter>  implements HomeView, View.OnClickListener, RecommendCourseAdapter.OnMoreClickListener {
    /**
     * Child pages, one per project, in the same order as projectNames; setupTabs appends to this
     * list and hands it to the pager adapter.
     */
    private List<MvpBaseFragment> fragments = new ArrayList<>();

    RoundedImageView ivAvatar;
    TextView tvName;
    TextView tvTip1;
    TextView tvTip2;
    TextView btGo;
    RelativeLayout llTopLeft;
    TextView bt1v1Subscribe;
    TextView btAgreement;
    RelativeLayout rlRoot;
    CustomSlidingTabLayout mTableLayout;
    CustomViewPager mViewPager;
    StickyNestedScrollLayout mStickyNestedScrollLayout;
    ImageView iv_npc;


    /**
     * Tab titles, index-aligned with fragments, so projectNames[i] labels page i.
     */
    private String[] projectNames;

    /**
     * Builds one CourseDetailFragment from each project's id and one title from its name. With an
     * empty data list no adapter is set, so the pager and the tab strip stay empty. Example: three
     * projects give three pages, an offscreen limit of 3, and titles at indices 0 to 2.
     */
    private void setupTabs(ProjectTypeBean projectTypeBean) {
        projectNames = new String[projectTypeBean.getData().size()];
        for (int i = 0; i < projectTypeBean.getData().size(); i++) {
            fragments.add(CourseDetailFragment.newInstance(projectTypeBean.getData().get(i).getEduProject().getId()));
            projectNames[i] = projectTypeBean.getData().get(i).getEduProject().getName();
        }
        if (fragments.size() > 0) {
            // The raw cast to ArrayList works because the field is created as an ArrayList.
            MyPagerAdapter viewPageAdapter = new MyPagerAdapter(getChildFragmentManager(), (ArrayList) fragments);
            // Keeping every page in memory means switching tabs doesn't destroy and recreate the
            // project pages.
            mViewPager.setOffscreenPageLimit(fragments.size());
            mViewPager.setAdapter(viewPageAdapter);
            mViewPager.setPagingEnabled(true);
            // Titles are passed in page order, which keeps each tab label aligned with its page.
            mTableLayout.setViewPager(mViewPager, projectNames);
        }
    }


    public static NewCourseCenterFragment newInstance(){
        return new NewCourseCenterFragment();
    }

    @Override
    protected void initView(View view) {
        // Loads a fixed remote picture into the decorative image view.
        ImageLoader2.getInstance().displayDefault(iv_npc,"https://res.app.example/image/activity/20220113/278bb8cd1d5242829955a6cf852c2b2a.png");
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
        // Top padding is the status bar height plus 9dp, so the content starts below the status
        // bar. Example: a 24px status bar at density 2 gives 24 + 18 = 42px.
        mStickyNestedScrollLayout.setPadding(0, statusBarHeight + DensityUtil.dip2px(getContext(),9), 0, 0);
        view.findViewById(R.id.bt_go).setOnClickListener(this);
        view.findViewById(R.id.bt_1v1_subscribe).setOnClickListener(this);
        // The agreement button is wired through its bound field, while the other two buttons are
        // looked up by id. All three route to onClick.
        btAgreement.setOnClickListener(this);
        // Sets the label once at start; call updateAgreementText again whenever purchaseState
        // changes.
        updateAgreementText();
    }

    @Override
    protected void initData() {
        // BaseFragment runs loadData right after initData: loading here too would add every project tab twice.
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_center_new;
    }

    /**
     * 处理是否粘在顶部
     */
    public boolean isStickyTop() {
        // Before the view is bound, or after it is cleared, the fragment reports itself as stuck
        // to the top.
        if (mStickyNestedScrollLayout != null) {
            return mStickyNestedScrollLayout.isSticky();
        }
        return true;
    }


    /**
     * Issues both requests; the results come back through showHomeInfo and showProjectTypes, or
     * through the error callbacks.
     */
    public void loadData() {
        presenter.loadHomeInfo();
        presenter.loadProjectTypes();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each button posts a StudyState that the host activity's switchFragment handler reads.
        // Its count picks the page, so 0 is the first tab and 1 the second.
        if (id == R.id.bt_go) {
            EventBus.getDefault().post(new StudyState(0, true));
        } else if (id == R.id.bt_1v1_subscribe) {
            EventBus.getDefault().post(new StudyState(1));
        } else if (id == R.id.bt_agreement) {
                // Nothing happens while the fragment is detached from an activity. Buyers
                // (purchaseState 1) go to their orders. Everyone else is sent to page 0 with a
                // StudyState carrying different flags, which the host uses to scroll that page.
                if (mActivity != null) {
            if (AppConfig.AccountConfig.purchaseState == 1) {
                    openActivity(MyOrderActivity.class);
                } else {
                    EventBus.getDefault().post(new StudyState(0, false, true));
                }
            }
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases video players when the fragment goes away.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment is kept alive, so players are released on hide as well, not only on
        // destroy.
        if (hidden) {
            Jzvd.releaseAllVideos();
        }
    }

    public void updateAgreementText() {
        // Skips the update when the button isn't bound or no activity is attached. The text
        // follows the same purchaseState test as onClick.
        if (btAgreement != null && mActivity != null) {
                if (AppConfig.AccountConfig.purchaseState == 1) {
                    btAgreement.setText(R.string.my_order);
                } else {
                    btAgreement.setText(R.string.course_center_agreement_download);
                }
        }
    }


    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void showHomeInfo(HomeInfoBean homeInfo) {
        // A response without data leaves the header untouched. An empty icon or nickname keeps the
        // layout's default, while the two tip lines are rewritten from the counts whenever data is
        // present.
        if (homeInfo.getData() != null) {
            if (!TextUtils.isEmpty(homeInfo.getData().getIcon())) {
                ImageLoader2.getInstance().displayCircle(ivAvatar, homeInfo.getData().getIcon());
            }
            if (!TextUtils.isEmpty(homeInfo.getData().getNickName())) {
                tvName.setText(homeInfo.getData().getNickName());
            }

            tvTip1.setText(getString(R.string.course_center_tip_1, homeInfo.getData().getCourseNum()));
            // The second tip takes two counts in this argument order: started courses first, then
            // one-to-one courses.
            tvTip2.setText(getString(R.string.course_center_tip_2, homeInfo.getData().getStartCourseNum(), homeInfo.getData().getOneToOneNum()));
        }
    }

    @Override
    public void showHomeError(String msg) {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void showProjectTypes(ProjectTypeBean projectTypeBean) {
        // A null response or a null data list is ignored, so no tabs are built.
        if (projectTypeBean != null && projectTypeBean.getData() != null) {
            setupTabs(projectTypeBean);
        }
    }

    @Override
    public void showCourseList(CourseListBean courseListBean) {

    }

    @Override
    public void onMoreClick(int projectId) {
        // Opens the full course list for one project; FROM_KEY 0 tells AllCourseActivity where the
        // request came from.
        Bundle bundle = new Bundle();
        bundle.putInt(AllCourseActivity.TAG_ID_KEY, projectId);
        bundle.putInt(AllCourseActivity.FROM_KEY, 0);
        openActivity(AllCourseActivity.class, bundle);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContracts(BoolValue boolValue) {
    }
}
