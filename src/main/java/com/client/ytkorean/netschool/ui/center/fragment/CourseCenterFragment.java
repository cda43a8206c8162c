/*
 * Builds the course center screen: a pull-to-refresh scroll view holding the user's profile
 * summary, a recommended-course list, up to two interest-course sections and one open-course
 * section. A refresh, started automatically shortly after setup or by pulling down, asks the
 * presenter for four independent loads, and each result comes back through its own show method of
 * CourseCenterView. In each course section a tag adapter and a video adapter work as a pair: the
 * show method fills the tags, selects the first one and loads its videos, and a later tag tap
 * swaps the video row to that tag's videos. Button taps either post a CourseTabEvent on the
 * default EventBus or open AllCourseActivity, ContractsActivity, ClassesCourseActivity or
 * PlayVideoActivity with the extras those screens read.
 */
package com.client.ytkorean.netschool.ui.center.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.ContractsRefreshEvent;
import com.client.ytkorean.netschool.event.CourseTabEvent;
import com.client.ytkorean.netschool.mvp.center.view.CourseCenterView;
import com.client.ytkorean.netschool.mvp.center.presenter.CourseCenterPresenter;
import com.client.ytkorean.netschool.module.center.CourseAuditionInterestBean;
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.center.HomeInfoBean;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.my.CourseListBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.center.activity.AllCourseActivity;
import com.client.ytkorean.netschool.ui.center.activity.PlayVideoActivity;
import com.client.ytkorean.netschool.ui.center.adapter.CourseInterestAdapter;
import com.client.ytkorean.netschool.ui.center.adapter.CourseInterestTagAdapter;
import com.client.ytkorean.netschool.ui.center.adapter.CourseOpenAdapter;
import com.client.ytkorean.netschool.ui.center.adapter.CourseOpenTagAdapter;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.adapter.RecommendCourseAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view callback, the click handler for the header and section buttons,
 * and the listener for the recommended-course adapter.
 */
public class CourseCenterFragment extends BaseFragment<CourseCenterPresenter> implements CourseCenterView, View.OnClickListener, RecommendCourseAdapter.RecommendCourseListener {
    @BindView(R.id.mPtrClassicFrameLayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.iv_avatar)
    RoundedImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_tip_1)
    TextView tv_tip_1;
    @BindView(R.id.tv_tip_2)
    TextView tv_tip_2;

    @BindView(R.id.tv_interest_course_tip_1)
    TextView tv_interest_course_tip_1;
    @BindView(R.id.tv_interest_course_tip_2)
    TextView tv_interest_course_tip_2;

    @BindView(R.id.tv_interest_course_en_tip_1)
    TextView tv_interest_course_en_tip_1;
    @BindView(R.id.tv_interest_course_en_tip_2)
    TextView tv_interest_course_en_tip_2;

    @BindView(R.id.tv_open_course_tip_1)
    TextView tv_open_course_tip_1;
    @BindView(R.id.tv_open_course_tip_2)
    TextView tv_open_course_tip_2;

    @BindView(R.id.rv_recommend)
    NestedRecyclerView rv_recommend;

    @BindView(R.id.rl_interest_course)
    RelativeLayout rl_interest_course;
    @BindView(R.id.rv_interest_course_tab)
    RecyclerView rv_interest_course_tab;
    @BindView(R.id.rv_interest_course)
    RecyclerView rv_interest_course;
    @BindView(R.id.rl_interest_course_en)
    RelativeLayout rl_interest_course_en;
    @BindView(R.id.rv_interest_course_en_tab)
    RecyclerView rv_interest_course_en_tab;
    @BindView(R.id.rv_interest_course_en)
    RecyclerView rv_interest_course_en;
    @BindView(R.id.rl_open_course)
    RelativeLayout rl_open_course;
    @BindView(R.id.rv_open_course_tab)
    RecyclerView rv_open_course_tab;
    @BindView(R.id.rv_open_course)
    RecyclerView rv_open_course;

    @BindView(R.id.sv_root)
    ScrollView sv_root;
    @BindView(R.id.bt_agreement)
    TextView bt_agreement;

    /**
     * Built in initAdapters and refilled by showRecommend.
     */
    private RecommendCourseAdapter recommendAdapter;

    /**
     * First interest section: the tag row drives the video row below it, and the tag adapter's
     * course type (1) is what the "all" button sends.
     */
    private CourseInterestTagAdapter interestTagAdapter;
    private CourseInterestAdapter interestAdapter;

    /**
     * Second interest section, with the same pairing as the first but course type 2; it stays
     * unused unless the interest response has at least two groups.
     */
    private CourseInterestTagAdapter interestEnTagAdapter;
    private CourseInterestAdapter interestEnAdapter;

    /**
     * Open-course section; selecting a tag here replaces the videos shown in openAdapter.
     */
    private CourseOpenTagAdapter openTagAdapter;
    private CourseOpenAdapter openAdapter;

    @Override
    protected void initView(View view) {
        // Top padding is the status bar height plus DensityUtil's value for 9, so the refresh
        // layout sits below the status bar.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mActivity);
        mPtrClassicFrameLayout.setPadding(0, statusBarHeight + DensityUtil.dip2px(getContext(), 9), 0, 0);
        // Adapters must exist before initPtr schedules the first refresh, because every show
        // method writes into them as results arrive.
        initAdapters();
        initPtr();
        view.findViewById(R.id.bt_go).setOnClickListener(this);
        view.findViewById(R.id.bt_1v1_subscribe).setOnClickListener(this);
        bt_agreement.setOnClickListener(this);
        view.findViewById(R.id.bt_interest_course_all).setOnClickListener(this);
        view.findViewById(R.id.bt_interest_course_en_all).setOnClickListener(this);
        view.findViewById(R.id.bt_open_course_all).setOnClickListener(this);
        setAgreementText();
    }

    private void initPtr() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks sv_root instead of the library's content view, so a pull starts a refresh
                // only when the scroll view itself is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv_root, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both a manual pull and the automatic refresh below go through refreshData.
                refreshData();
            }
        });
        // The first load is started 100 ms after setup by triggering the refresh animation, which
        // calls onRefreshBegin and so refreshData.
        mPtrClassicFrameLayout.postDelayed(() -> {
            // The field is null if the view was unbound before the delay ran, so the call is
            // skipped.
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100);
    }

    private void initAdapters() {
        rv_recommend.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // Starts empty; the recommendation response replaces its data.
        recommendAdapter = new RecommendCourseAdapter(mContext, requireActivity().getSupportFragmentManager(), new ArrayList<>());
        recommendAdapter.setMaxCount(10);
        recommendAdapter.setRecommendCourseListener(this);
        rv_recommend.setAdapter(recommendAdapter);

        interestTagAdapter = new CourseInterestTagAdapter(mContext, new ArrayList<>());
        // Course type 1 is read back in onClick as EXTRA_COURSE_TYPE for the first interest
        // section.
        interestTagAdapter.setCourseType(1);
        interestTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // A null item (for example an out-of-range position) leaves selection and videos
                // unchanged.
                CourseAuditionInterestBean.DataBean.DataSubBean item = (CourseAuditionInterestBean.DataBean.DataSubBean) adapter.getItem(i);
                if (item == null) {
                    return;
                }
                // Marks the tapped tag selected by its tab and id, then shows that tag's videos in
                // the paired row.
                interestTagAdapter.setSelected(item.getTab(), item.getId());
                interestAdapter.replaceData(item.getVideoBean());
            }
        });
        rv_interest_course_tab.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rv_interest_course_tab.setAdapter(interestTagAdapter);
        interestAdapter = new CourseInterestAdapter(mContext, new ArrayList<>());
        rv_interest_course.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rv_interest_course.setAdapter(interestAdapter);
        interestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                CourseAuditionInterestBean.DataBean.DataSubBean.VideoBean item = (CourseAuditionInterestBean.DataBean.DataSubBean.VideoBean) adapter.getItem(i);
                if (item == null) {
                    return;
                }
                // Opens the lesson screen with the video's id and its lesson id.
                ClassesCourseActivity.start(getActivity(), item.getId(), item.getLeessonId());
            }
        });

        interestEnTagAdapter = new CourseInterestTagAdapter(mContext, new ArrayList<>());
        // Course type 2 marks the second interest section and is sent by its "all" button.
        interestEnTagAdapter.setCourseType(2);
        interestEnTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                CourseAuditionInterestBean.DataBean.DataSubBean item = (CourseAuditionInterestBean.DataBean.DataSubBean) adapter.getItem(i);
                if (item == null) {
                    return;
                }
                interestEnTagAdapter.setSelected(item.getTab(), item.getId());
                interestEnAdapter.replaceData(item.getVideoBean());
            }
        });
        rv_interest_course_en_tab.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rv_interest_course_en_tab.setAdapter(interestEnTagAdapter);
        interestEnAdapter = new CourseInterestAdapter(mContext, new ArrayList<>());
        interestEnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                CourseAuditionInterestBean.DataBean.DataSubBean.VideoBean item = (CourseAuditionInterestBean.DataBean.DataSubBean.VideoBean) adapter.getItem(i);
                if (item == null) {
                    return;
                }
                ClassesCourseActivity.start(getActivity(), item.getId(), item.getLeessonId());
            }
        });
        rv_interest_course_en.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rv_interest_course_en.setAdapter(interestEnAdapter);

        // No course type is set on this adapter here; the value sent by the open-course "all"
        // button is whatever the adapter itself returns.
        openTagAdapter = new CourseOpenTagAdapter(mContext, new ArrayList<>());
        openTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                CourseAuditionOpenBean.DataBean.DataSubBean item = (CourseAuditionOpenBean.DataBean.DataSubBean) adapter.getItem(i);
                if (item == null) {
                    return;
                }
                openTagAdapter.setSelected(item.getTab(), item.getId());
                openAdapter.replaceData(item.getVideoBean());
            }
        });
        rv_open_course_tab.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rv_open_course_tab.setAdapter(openTagAdapter);
        openAdapter = new CourseOpenAdapter(mContext, new ArrayList<>());
        openAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                CourseAuditionOpenBean.DataBean.DataSubBean.VideoBean item = (CourseAuditionOpenBean.DataBean.DataSubBean.VideoBean) adapter.getItem(i);
                if (item == null) {
                    return;
                }
                // Open-course videos play directly: the title and video URL go to
                // PlayVideoActivity as extras instead of opening a lesson screen.
                Bundle bundle = new Bundle();
                bundle.putString(PlayVideoActivity.EXTRA_TITLE, item.getTitle());
                bundle.putString(PlayVideoActivity.EXTRA_VIDEO_URL, item.getVideoUrl());
                startActivity(PlayVideoActivity.class, bundle);
            }
        });
        rv_open_course.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rv_open_course.setAdapter(openAdapter);
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected CourseCenterPresenter createPresenter() {
        return new CourseCenterPresenter(this);
    }

    @Override
    public void showMessage(String s) {
        showToast(s);
    }

    @Override
    public void showErrorMessage(String s) {
        showToast(s);
    }

    @Override
    public void showWarningMessage(String s) {
        showToast(s);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_center_new;
    }

    @Override
    public void finishRefresh(String s) {
        mPtrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void showHomeInfo(HomeInfoBean bean) {
        // Home info is the only one of the four loads whose arrival stops the refresh indicator;
        // finishRefresh is the other path that stops it.
        mPtrClassicFrameLayout.refreshComplete();
        if (bean.getData() != null) {
            // An empty icon or nickname leaves the previously shown avatar or name in place.
            if (!TextUtils.isEmpty(bean.getData().getIcon()))
                ImageLoader2.getInstance().displayDefault(iv_avatar, bean.getData().getIcon());
            if (!TextUtils.isEmpty(bean.getData().getNickName())) {
                tv_name.setText(bean.getData().getNickName());
            }
            // Both tip lines are always rewritten from the counts whenever data is present, with
            // the counts filled into the string resources' format arguments.
            tv_tip_1.setText(getString(R.string.course_center_tip_1, bean.getData().getCourseNum()));
            tv_tip_2.setText(getString(R.string.course_center_tip_2, bean.getData().getStartCourseNum(), bean.getData().getOneToOneNum()));
        }
    }

    @Override
    public void showRecommend(CourseRecommendBean bean) {
        // A null or empty list keeps the recommendations already shown rather than clearing them.
        if (bean.getData() != null && bean.getData().size() > 0) {
            recommendAdapter.replaceData(bean.getData());
        }
    }

    @Override
    public void showProjectTypes(ProjectTypeBean bean) {

    }

    @Override
    public void showCourseList(CourseListBean bean) {

    }

    @Override
    public void showInterestCourse(CourseAuditionInterestBean bean) {
        // No groups hides both interest sections.
        if (bean == null || bean.getData() == null || bean.getData().size() <= 0) {
            rl_interest_course.setVisibility(View.GONE);
            rl_interest_course_en.setVisibility(View.GONE);
            return;
        }
        // Group 0 fills the first section; its first sub-entry is selected and its videos shown,
        // so each group shown needs at least one sub-entry.
        CourseAuditionInterestBean.DataBean dataBean = bean.getData().get(0);
        rl_interest_course.setVisibility(View.VISIBLE);
        tv_interest_course_tip_1.setText(dataBean.getTitle());
        tv_interest_course_tip_2.setText(dataBean.getSubTitle());
        interestTagAdapter.replaceData(bean.getData().get(0).getSubBean());
        interestTagAdapter.setSelected(bean.getData().get(0).getSubBean().get(0).getTab(), bean.getData().get(0).getSubBean().get(0).getId());
        interestAdapter.replaceData(bean.getData().get(0).getSubBean().get(0).getVideoBean());
        // Group 1 fills the second section only when present; any further groups are ignored, and
        // with a single group the second section's visibility is left as it was.
        if (bean.getData().size() > 1) {
            rl_interest_course_en.setVisibility(View.VISIBLE);
            dataBean = bean.getData().get(1);
            tv_interest_course_en_tip_1.setText(dataBean.getTitle());
            tv_interest_course_en_tip_2.setText(dataBean.getSubTitle());
            interestEnTagAdapter.replaceData(bean.getData().get(1).getSubBean());
            interestEnTagAdapter.setSelected(bean.getData().get(1).getSubBean().get(0).getTab(), bean.getData().get(1).getSubBean().get(0).getId());
            interestEnAdapter.replaceData(bean.getData().get(1).getSubBean().get(0).getVideoBean());
        }
    }

    @Override
    public void showOpenCourse(CourseAuditionOpenBean bean) {
        // With data, the section is shown and, as in the interest sections, the first sub-entry is
        // selected and its videos loaded; without data the whole section is hidden.
        if (bean != null && bean.getData() != null) {
            rl_open_course.setVisibility(View.VISIBLE);
            tv_open_course_tip_1.setText(bean.getData().getTitle());
            tv_open_course_tip_2.setText(bean.getData().getSubTitle());
            openTagAdapter.replaceData(bean.getData().getSubBean());
            openTagAdapter.setSelected(bean.getData().getSubBean().get(0).getTab(), bean.getData().getSubBean().get(0).getId());
            openAdapter.replaceData(bean.getData().getSubBean().get(0).getVideoBean());
        } else {
            rl_open_course.setVisibility(View.GONE);
        }
    }

    /**
     * Fires four independent presenter loads; they may complete in any order, and each result
     * reaches its own show method.
     */
    public void refreshData() {
        presenter.loadHomeInfo();
        presenter.loadRecommendCourses();
        presenter.loadInterestCourses();
        presenter.loadOpenCourses();
    }

    @Override
    public void onError(String action) {

    }

    @Override
    public void openAllCourse(int type) {
        // Section 0 marks the recommended-course entry point; the interest buttons send 1 and the
        // open-course button sends 2.
        Bundle bundle = new Bundle();
        bundle.putInt(AllCourseActivity.EXTRA_COURSE_TYPE, type);
        bundle.putInt(AllCourseActivity.EXTRA_SECTION, 0);
        startActivity(AllCourseActivity.class, bundle);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // These two buttons do not navigate here; they post a CourseTabEvent on the default
        // EventBus for whichever subscriber switches tabs.
        if (viewId == R.id.bt_go) {
            EventBus.getDefault().post(new CourseTabEvent(0, true));
        } else if (viewId == R.id.bt_1v1_subscribe) {
            EventBus.getDefault().post(new CourseTabEvent(1));
        } else if (viewId == R.id.bt_agreement) {
            // ContractsActivity opens only after the external storage write permission is granted;
            // if it is refused, a toast is shown instead.
            if (mContext != null) {
                PermissionHelper.runOnPermissionGranted(
                        CourseCenterFragment.this.getActivity(),
                        () -> startActivity(ContractsActivity.class),
                        () -> showToast("内存卡存储权限被拒绝，该功能无法正常使用"),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else if (viewId == R.id.bt_interest_course_all) {
            Bundle bundle = new Bundle();
            // The course type comes from the tag adapter set up in initAdapters (1 here, 2 for the
            // second interest section).
            bundle.putInt(AllCourseActivity.EXTRA_COURSE_TYPE, interestTagAdapter.getCourseType());
            bundle.putInt(AllCourseActivity.EXTRA_SECTION, 1);
            startActivity(AllCourseActivity.class, bundle);
        } else if (viewId == R.id.bt_interest_course_en_all) {
            Bundle bundle = new Bundle();
            bundle.putInt(AllCourseActivity.EXTRA_COURSE_TYPE, interestEnTagAdapter.getCourseType());
            bundle.putInt(AllCourseActivity.EXTRA_SECTION, 1);
            startActivity(AllCourseActivity.class, bundle);
        } else if (viewId == R.id.bt_open_course_all) {
            Bundle bundle = new Bundle();
            // The open-course section uses section 2 and the course type reported by
            // openTagAdapter.
            bundle.putInt(AllCourseActivity.EXTRA_COURSE_TYPE, openTagAdapter.getCourseType());
            bundle.putInt(AllCourseActivity.EXTRA_SECTION, 2);
            startActivity(AllCourseActivity.class, bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContracts(ContractsRefreshEvent event) {
    }

    public void setAgreementText() {
        // Guarded so a call made while the view is unbound or the fragment has no context does
        // nothing.
        if (bt_agreement != null && mContext != null) {
            bt_agreement.setText(R.string.course_center_agreement_download);
        }
    }
}
