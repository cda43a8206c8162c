/*
 * Shows a student's personal course page: profile and study stats, up to three group classes and
 * three one-on-one lessons, recommended courses, contracts, an unpaid-orders badge and a pending
 * installment payment. initView sizes the header around the status bar, wires the lists and click
 * handlers, then starts the first load. loadData asks the presenter for seven results, and each
 * comes back through its own show method or error callback. Pull-to-refresh repeats loadData, and
 * only the my-courses callbacks end the refresh spinner and the loading state. Both course
 * callbacks keep the earliest future start time in DataPreferences and post StartCourseTimerEvent.
 * Cancelling a one-on-one lesson goes through a reused confirmation dialog whose message depends
 * on how soon the lesson starts.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.library_base.widgets.guideview.GuideBuilder;
import com.client.ytkorean.library_base.image.ActivityStack;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.config.AppConfig.AccountConfig;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.BoolValue;
import com.client.ytkorean.netschool.event.StartCourseTimerEvent;
import com.client.ytkorean.netschool.event.ShowGuideEvent;
import com.client.ytkorean.netschool.event.IntValue;
import com.client.ytkorean.netschool.event.StudyState;
import com.client.ytkorean.netschool.mvp.view.HomeView;
import com.client.ytkorean.netschool.presenter.MyCoursePresenter2;
import com.client.ytkorean.netschool.dialog.CommonDialog;
import com.client.ytkorean.netschool.guide.GuideTwoStep;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.contracts.ContractListBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.module.my.StudyInfoBean;
import com.client.ytkorean.netschool.module.order.HomeStagSignBean;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.center.activity.AllCourseActivity;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.activity.AllMyCourseActivity;
import com.client.ytkorean.netschool.ui.my.activity.AllMyOneByOneCourseActivity;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.activity.NetSchoolFeedBackActivity;
import com.client.ytkorean.netschool.ui.my.activity.NetSchoolUserInfoActivity;
import com.client.ytkorean.netschool.ui.my.activity.SettingActivity;
import com.client.ytkorean.netschool.ui.my.adapter.ContractListAdapter;
import com.client.ytkorean.netschool.ui.my.adapter.MyCourseAdapter;
import com.client.ytkorean.netschool.ui.my.adapter.OneByOneCourseAdapter;
import com.client.ytkorean.netschool.ui.my.adapter.RecommendCourseAdapter;
import com.client.ytkorean.netschool.ui.order.MyOrderActivity;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * Serves as the view for MyCoursePresenter2 and as the click listener for the class, one-on-one
 * and recommendation adapters and for its own buttons.
 */
public class MyCourseFragment extends BaseFragment<MyCoursePresenter2> implements HomeView, MyCourseAdapter.CourseClickListener,
        View.OnClickListener, RecommendCourseAdapter.OnMoreClickListener, OneByOneCourseAdapter.CourseActionListener {
    // Views
    @BindView(R.id.rv_my_class) RecyclerView rv_my_class;
    @BindView(R.id.rv_my_1v1) RecyclerView rv_my_1v1;
    @BindView(R.id.rl_container) ShadowRelativeLayout rlContainer;
    @BindView(R.id.rv_course_recommendation) NestedRecyclerView rv_course_recommendation;
    @BindView(R.id.ptr_class) PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.tv_name) TextView tv_name;
    @BindView(R.id.iv_avatar) RoundedImageView iv_avatar;
    @BindView(R.id.bt_close) LinearLayout bt_close;
    @BindView(R.id.sv_root) ScrollView sv_root;
    @BindView(R.id.ll_top) LinearLayout ll_top;
    @BindView(R.id.iv_icon) ImageView ivIcon;
    @BindView(R.id.tv_my_course_learn_today) TextView tv_my_course_learn_today;
    @BindView(R.id.tv_my_course_study_days) TextView tv_my_course_study_days;
    @BindView(R.id.tv_my_course_remaining_courses) TextView tv_my_course_remaining_courses;
    @BindView(R.id.bt_all_classes) TextView bt_all_classes;
    @BindView(R.id.bt_all_1v1) TextView bt_all_1v1;
    @BindView(R.id.v_empty) View v_empty;
    @BindView(R.id.iv_bg) ImageView iv_bg;
    @BindView(R.id.ll_my_1v1) LinearLayout llMy1v1;
    @BindView(R.id.rl_my_1v1) RelativeLayout rlMy1v1;
    @BindView(R.id.ll_my_class) LinearLayout llMyClass;
    @BindView(R.id.bt_setting) LinearLayout btSetting;
    @BindView(R.id.bt_order) LinearLayout btOrder;
    @BindView(R.id.bt_feedback) LinearLayout btFeedback;
    @BindView(R.id.bt_course_center) TextView btCourseCenter;
    @BindView(R.id.ll_course_recommendation) LinearLayout llCourseRecommendation;
    @BindView(R.id.bt_pre) TextView btPre;
    @BindView(R.id.rl_root) RelativeLayout rlRoot;
    @BindView(R.id.order_tips) LinearLayout orderTips;
    @BindView(R.id.rl_order) RelativeLayout rlOrder;
    @BindView(R.id.contractList) RecyclerView mContractList;
    @BindView(R.id.llImportantNotice) LinearLayout llImportantNotice;
    @BindView(R.id.rl_stag_order) RelativeLayout rlStagOrder;
    @BindView(R.id.mStagTitle) TextView mStagTitle;
    @BindView(R.id.mStagMoney) TextView mStagMoney;
    @BindView(R.id.mStagTime) TextView mStagTime;
    @BindView(R.id.mStagPay) TextView mStagPay;
    @BindView(R.id.mStagCl)
    ImageView mStagCl;
    @BindView(R.id.mStagClose)
    ImageView mStagClose;
    private RecommendCourseAdapter recommendAdapter;
    private MyCourseAdapter myCourseAdapter;
    private OneByOneCourseAdapter oneByOneAdapter;

    /**
     * Set in onCancelClick. showCancelDialog reads it for the message, and the confirm button
     * reads it again when pressed, so it names the latest selection.
     */
    private OneByOneCourseBean.DataBean selectedCourse;

    /**
     * Built on the first cancel and reused for later ones; dismissDialog clears it when the
     * fragment is destroyed.
     */
    private CommonDialog dialog;
    @BindView(R.id.mRedPoint) View mRedPoint;
    private ContractListAdapter contractAdapter;

    /**
     * Closes the dialog if it is on screen and drops the reference, so a later showCancelDialog
     * builds a fresh one.
     */
    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) dialog.dismiss();
            dialog = null;
        }
    }

    private void initRefresh() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the scroll view can't scroll further up, so
                // dragging mid-page scrolls the content instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv_root, header);
            }


            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });
        // The first load shows the loading state, and only showHomeMyCourses or showHomeError ends
        // it, so the page stays loading until the my-courses request answers.
        showLoading();
        loadData();
    }

    /**
     * Fires all seven requests at once with no ordering between them. Each result arrives through
     * its own show or error callback below, and refresh reuses this same set.
     */
    public void loadData() {
        presenter.loadStudyInfo();
        presenter.loadMyCourses();
        presenter.loadRecommendations();
        presenter.loadOneByOneCourses();
        presenter.loadNotPayCount();
        presenter.loadContracts();
        presenter.loadStagSign();
    }


    private void initRecyclerViews() {
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(context);
        // Scrolling is turned off in the three nested lists so the outer ScrollView scrolls the
        // whole page as one.
        linearLayoutManager.setScrollEnabled(false);
        rv_my_class.setLayoutManager(linearLayoutManager);
        myCourseAdapter = new MyCourseAdapter(context, new ArrayList<>());
        myCourseAdapter.setCourseClickListener(this);
        rv_my_class.setAdapter(myCourseAdapter);

        CustomLinearLayoutManager linearLayoutManager1 = new CustomLinearLayoutManager(context);
        linearLayoutManager1.setScrollEnabled(false);
        rv_my_1v1.setLayoutManager(linearLayoutManager1);
        oneByOneAdapter = new OneByOneCourseAdapter(context, new ArrayList<>());
        oneByOneAdapter.setCourseActionListener(this);
        rv_my_1v1.setAdapter(oneByOneAdapter);

        CustomLinearLayoutManager linearLayoutManager2 = new CustomLinearLayoutManager(context);
        linearLayoutManager2.setScrollEnabled(false);
        rv_course_recommendation.setLayoutManager(linearLayoutManager2);
        recommendAdapter = new RecommendCourseAdapter(context, requireActivity().getSupportFragmentManager(), new ArrayList<>());
        recommendAdapter.setOnMoreClickListener(this);
        rv_course_recommendation.setAdapter(recommendAdapter);

        mContractList.setLayoutManager(new LinearLayoutManager(getContext()));
        contractAdapter = new ContractListAdapter(new ArrayList<>());
        mContractList.setAdapter(contractAdapter);
        // The item is looked up again inside the permission callback, which runs later, so the
        // position is read against the adapter's data at that time.
        contractAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (contractAdapter.getItem(position) != null) {
                // Storage permission is requested first. A photo address starting with http goes
                // to the host activity to download; anything else opens ContractsActivity with the
                // contract's domain. The cast requires the fragment to be hosted by
                // NetSchoolMainActivity.
                PermissionHelper.runOnPermissionGranted(getActivity(), () -> {
                    if (!TextUtils.isEmpty(contractAdapter.getItem(position).getPhotoAdress())
                            && contractAdapter.getItem(position).getPhotoAdress().startsWith("http")) {
                        ((NetSchoolMainActivity) context).setContractUrl(contractAdapter.getItem(position).getPhotoAdress());
                        ((NetSchoolMainActivity) context).checkPermissionAndDownload();
                    } else {
                        ContractsActivity.start(getContext(), contractAdapter.getItem(position).getDomain(), 1);
                    }
                }, () -> showToast("请同意相关权限"), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        });
    }


    public static MyCourseFragment newInstance() {
        return new MyCourseFragment();
    }

    private void showCancelDialog() {
        String tips = getString(R.string.all_1v1_course_cancel_tip_1);
        // The message depends on the time left before the start: 24 hours or more keeps tip 1,
        // under 24 gives tip 2, under 12 tip 3, under 6 tip 4. A lesson 8 hours away gives
        // 28,800,000 ms, which is under 12 hours but not under 6, so tip 3. A start already past
        // gives a negative difference and lands on tip 4.
        long differ = selectedCourse.getStartDate() - TimeUtil.getCurrentTime();
        if (differ < 6 * 3600 * 1000) {
            tips = getString(R.string.all_1v1_course_cancel_tip_4);
        } else if (differ < 12 * 3600 * 1000) {
            tips = getString(R.string.all_1v1_course_cancel_tip_3);
        } else if (differ < 24 * 3600 * 1000) {
            tips = getString(R.string.all_1v1_course_cancel_tip_2);
        }

        // The listener is attached only when the dialog is built. It reads selectedCourse at click
        // time, so a reused dialog still confirms the lesson picked last.
        if (dialog == null) {
            CommonDialog.Builder builder = new CommonDialog.Builder(activity);
            builder.setActionListener(new CommonDialog.ActionListener() {
                @Override
                public void onConfirm(View view) {
                    presenter.loadCourseStatus(selectedCourse.getLessonId());
                }

                @Override
                public void onCancel(View view) {

                }
            });
            dialog = builder.create();
        }
        // Text, icon and bottom bar are set on every call, so a reused dialog shows the tip for
        // the current lesson.
        dialog.show();
        dialog.setTipText(tips);
        dialog.setIconResource(R.drawable.wdkc_qbyy_wind_bg);
        dialog.setBottomVisibility(View.VISIBLE);
    }

    @Override
    public void showSignError(String errMsg) {
        // A failed sign load hides the installment row and its icon instead of reporting an error.
        setStagVisibility(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRedPoint(IntValue event) {
        // Event-bus handler for the unpaid count. The null check covers events that arrive while
        // the views are unbound. A value above zero shows the badge; zero or less hides it, the
        // same rule as showNotPayCount.
        if (orderTips != null) {
            if (event.getValue() > 0) orderTips.setVisibility(View.VISIBLE);
            else orderTips.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContracts(BoolValue event) {
    }

    @Override
    public void showHomeRecommendError(String errMsg) {
        ToastUtil.showToastLong(activity, errMsg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_course;
    }

    @Override
    protected void lazyLoad() {

    }

    public void bindListeners() {
    }

    @Override
    protected void initView(View root) {
        // Loads the header icon from a fixed remote image.
        ImageLoader2.getInstance().displayDefault(ivIcon, "https://cdn.example/image/activity/20220113/37d011e0857b4997aa3729fc68efffeb.png");
        // Header offsets include the status bar height. With a 24 px bar and 30 dp = 60 px, ll_top
        // gets an 84 px top margin, iv_bg gets a matching bottom margin of -84 px, and the close
        // button sits 24 px plus 16 dp from the top.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) ll_top.getLayoutParams();
        topParams.topMargin = DensityUtil.dip2px(getContext(), 30) + statusBarHeight;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_bg.getLayoutParams();
        layoutParams.bottomMargin = -(DensityUtil.dip2px(getContext(), 30) + statusBarHeight);

        RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams) bt_close.getLayoutParams();
        closeParams.topMargin = statusBarHeight + DensityUtil.dip2px(getContext(), 16);

        // The adapters must exist before initRefresh, because it starts loading at once and the
        // callbacks fill these adapters.
        initRecyclerViews();
        initRefresh();
        // Shows a count of zero until showHomeOneByOne reports the real number.
        bt_all_1v1.setText(getString(R.string.my_course_all_appointments, 0));

        root.findViewById(R.id.bt_setting).setOnClickListener(this);
        root.findViewById(R.id.bt_feedback).setOnClickListener(this);
        root.findViewById(R.id.bt_course_center).setOnClickListener(this);
        root.findViewById(R.id.bt_pre).setOnClickListener(this);
        bt_all_classes.setOnClickListener(this);
        bt_all_1v1.setOnClickListener(this);

        iv_avatar.setOnClickListener(this);
        tv_name.setOnClickListener(this);
        bt_close.setOnClickListener(this);
        rlOrder.setOnClickListener(this);
        rlStagOrder.setOnClickListener(this);
        mStagClose.setOnClickListener(this);
        bindListeners();
    }

    @Override
    protected MyCoursePresenter2 createPresenter() {
        return new MyCoursePresenter2(this);
    }

    @Override
    public void showContractError(String errMsg) {
        showToast(errMsg);
    }

    /**
     * Shows the cancel-success message and reloads only the one-on-one list, leaving the other
     * sections as they are.
     */
    @Override
    public void onLoadComplete() {
        showToast(getString(R.string.cancel_1v1_course_success));
        presenter.loadOneByOneCourses();
    }

    @Override
    public void onMoreClick(int tagId) {
        Bundle bundle = new Bundle();
        bundle.putInt(AllCourseActivity.TAG_ID_KEY, tagId);
        bundle.putInt(AllCourseActivity.FROM_KEY, 0);
        openActivity(AllCourseActivity.class, bundle);
    }

    @Override
    public void onGoClick(OneByOneCourseBean.DataBean course) {  //去上课
        // A missing lesson or an empty URL shows the no-URL toast; otherwise the lesson URL goes
        // to AppUtils.openWeb.
        if (course == null || TextUtils.isEmpty(course.getCourseUrl())) {
            showToast(getString(com.client.ytkorean.library_base.R.string.nourl));
            return;
        }
        AppUtils.openWeb(getContext(), course.getCourseUrl());
    }

    @Override
    public void showStudyInfo(StudyInfoBean data) {
        // Only the first entry is used. A null or empty list leaves the header and stats as they
        // were.
        if (data.getData() == null || data.getData().size() <= 0) {
            return;
        }


        if (!TextUtils.isEmpty(data.getData().get(0).getIcon())) {
            ImageLoader2.getInstance().displayCircle(iv_avatar, data.getData().get(0).getIcon());
        }

        if (!TextUtils.isEmpty(data.getData().get(0).getNickName())) {
            tv_name.setText(data.getData().get(0).getNickName());
        }

        ((AccountConfig) null).payment = data.getData().get(0).getPayment();

        // A payment value of 1 shows the orders row and hides feedback; any other value does the
        // reverse.
        if (data.getData().get(0).getPayment() == 1) {
            rlOrder.setVisibility(View.VISIBLE);
            btFeedback.setVisibility(View.GONE);
        } else {
            rlOrder.setVisibility(View.GONE);
            btFeedback.setVisibility(View.VISIBLE);
        }


        // getColorStr styles the number inside the formatted text. For example, 15 minutes renders
        // the minute string with "15" in MyCourseTxStyle.
        tv_my_course_learn_today.setText(StringUtils.getColorStr(context, context.getString(R.string.my_course_minute, data.getData().get(0).getMinutes()), String.valueOf(data.getData().get(0).getMinutes()), R.style.MyCourseTxStyle));
        tv_my_course_study_days.setText(StringUtils.getColorStr(context, context.getString(R.string.my_course_day, data.getData().get(0).getDay()), String.valueOf(data.getData().get(0).getDay()), R.style.MyCourseTxStyle));

        // A missing or empty balance is shown as 0.
        String strBalance = "0";
        if (!TextUtils.isEmpty(data.getData().get(0).getBalance())) {
            strBalance = data.getData().get(0).getBalance();
        }
        tv_my_course_remaining_courses.setText(StringUtils.getColorStr(context, context.getString(R.string.my_course_point, strBalance), strBalance, R.style.MyCourseTxStyle));
    }

    @Override
    public void showStudyInfoError(String errMsg) {
        ToastUtil.showToastLong(requireContext(), errMsg);
    }

    @Override
    public void showHomeError(String errMsg) {
        // Ends both the pull-to-refresh and the initial loading state, as showHomeMyCourses does.
        mPtrClassicFrameLayout.refreshComplete();
        showNormal();
        ToastUtil.showToastLong(activity, errMsg);
    }

    @Override
    public void showHomeMyCourses(MyCourseBean data) {
        mPtrClassicFrameLayout.refreshComplete();
        showNormal();
        // The count is reset to 0 first, so an empty result doesn't leave the previous number.
        bt_all_classes.setText(getString(R.string.my_course_all_classes, 0));

        // An empty result clears the list and skips the timer event, the earliest-time update and
        // the guide.
        if (data.getData() == null || data.getData().size() <= 0) {
            myCourseAdapter.replaceData(new ArrayList<>());
            return;
        }
        EventBus.getDefault().post(new StartCourseTimerEvent());

        bt_all_classes.setText(getString(R.string.my_course_all_classes, data.getData().size()));

        List<MyCourseBean.DataBean.DataSubBean> list = new ArrayList<>();
        // Keeps at most the first three classes, taking each entry's lessons object as one row.
        // Five classes show rows 0 to 2, while the button reads 5.
        for (int i = 0; i < data.getData().size() && i < 3; i++) {
            list.add(data.getData().get(i).getLessons());
        }
        //找出最近要上的课
        for (MyCourseBean.DataBean.DataSubBean dataBean : list) {
            // Keeps the stored time as the earliest future start seen. 0 or a past time means nothing
            // is stored. This loop only ever stores a time still in the future.
            if (dataBean.getStartDate() > TimeUtil.getCurrentTime()) {
                if (DataPreferences.getInstance().getCourseLatelyTime() == 0 || DataPreferences.getInstance().getCourseLatelyTime() <= TimeUtil.getCurrentTime() || dataBean.getStartDate() < DataPreferences.getInstance().getCourseLatelyTime()) {
                    DataPreferences.getInstance().setCourseLatelyTime(dataBean.getStartDate());
                }
            }
        }

        DataPreferences.getInstance().setCourseIntervalTime();
        myCourseAdapter.replaceData(list);


        // The guide appears once, because showGuide sets the flag in onShown. The 100 ms delay
        // lets the list lay out its first row before the rl_bg view is looked up. The flag is
        // checked again inside the runnable in case a guide was shown during the delay.
        if (!DataPreferences.getInstance().isOpenGuideTwo() && myCourseAdapter.getData().size() > 0) {
            rv_my_class.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!DataPreferences.getInstance().isOpenGuideTwo()) {
                        showGuide(myCourseAdapter.getViewByPosition(rv_my_class, 0, R.id.rl_bg));
                    }
                }
            }, 100);
        }
    }

    public void scrollToBottom() {
        // Does nothing while sv_root is unbound.
        if (sv_root != null) {
            sv_root.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }

    public void scrollToTop() {
        if (sv_root != null) {
            sv_root.scrollTo(0, 0);
        }
    }

    /**
     * Highlights the given view under a translucent mask with a rounded, padded cutout and the
     * GuideTwoStep component. Marking the guide open in onShown stops showHomeMyCourses from
     * showing it again. Dismissing it posts ShowGuideEvent.
     */
    public void showGuide(final View view) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(view);
        builder.setAlpha(150);

        builder.setHighTargetCorner(20);
        builder.setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onDismiss() {
                EventBus.getDefault().post(new ShowGuideEvent());
            }

            @Override
            public void onShown() {
                DataPreferences.getInstance().setOpenGuideTwo(true);
            }
        });
        builder.addComponent(new GuideTwoStep());
        // Requires context to be an Activity, as the cast shows.
        builder.createGuide().show((Activity) context);
    }

    public void updateClassTime() {
        LogUtil.d("ClassTime", "updateClassTime");
        // Returns early once the activity is gone or finishing. Otherwise the redraw is posted
        // through the list, refreshing only the first one-on-one row but every class row.
        if (getActivity() == null || getActivity().isFinishing()) return;
        rv_my_1v1.post(new Runnable() {
            @Override
            public void run() {
                if (oneByOneAdapter.getData().size() > 0) {
                    oneByOneAdapter.notifyItemChanged(0);
                }
                if (myCourseAdapter.getData().size() > 0) {
                    myCourseAdapter.notifyDataSetChanged();
                }

            }
        });

    }

    @Override
    public void showHomeOneByOne(OneByOneCourseBean data) {
        // The count starts at 0. An empty result clears the list and shows v_empty; a non-empty
        // one hides it.
        bt_all_1v1.setText(getString(R.string.my_course_all_appointments, 0));
        if (data.getData() == null || data.getData().size() <= 0) {
            oneByOneAdapter.replaceData(new ArrayList<>());
            v_empty.setVisibility(View.VISIBLE);
            return;
        }
        EventBus.getDefault().post(new StartCourseTimerEvent());

        bt_all_1v1.setText(getString(R.string.my_course_all_appointments, data.getData().size()));

        List<OneByOneCourseBean.DataBean> list = new ArrayList<>();
        // Shows the first three lessons, or all of them when there are three or fewer.
        if (data.getData().size() > 3) {
            list.addAll(data.getData().subList(0, 3));
        } else {
            list.addAll(data.getData());
        }
        //找出最近要上的课
        for (OneByOneCourseBean.DataBean dataBean : data.getData()) {
            if (dataBean.getStartDate() > TimeUtil.getCurrentTime()) {
                if (DataPreferences.getInstance().getCourseLatelyTime() == 0 || DataPreferences.getInstance().getCourseLatelyTime() <= TimeUtil.getCurrentTime() || dataBean.getStartDate() < DataPreferences.getInstance().getCourseLatelyTime()) {
                    DataPreferences.getInstance().setCourseLatelyTime(dataBean.getStartDate());
                }
            }
        }
        oneByOneAdapter.replaceData(list);
        v_empty.setVisibility(View.GONE);
    }

    @Override
    public void showRecommendations(CourseRecommendBean data) {
        // An empty result leaves any recommendations already shown in place.
        if (data.getData() == null || data.getData().size() <= 0) {
            return;
        }

        recommendAdapter.replaceData(data.getData());

    }

    @Override
    public void showNotPayError(String errMsg) {
        llImportantNotice.setVisibility(View.GONE);
    }

    @Override
    public void showNotPayCount(NotPayOrderCountBean data) {
        // A value above zero shows the badge; otherwise it is hidden.
        if (data.getData() > 0)
            orderTips.setVisibility(View.VISIBLE);
        else
            orderTips.setVisibility(View.GONE);
    }

    @Override
    public void showContracts(ContractListBean data) {
        // The contract list is replaced only when it isn't empty. An empty result just hides the
        // notice block and keeps the old items in the adapter.
        if (ArrayListUtil.isNotEmpty(data.getData())) {
            contractAdapter.replaceData(data.getData());
            llImportantNotice.setVisibility(View.VISIBLE);
        } else {
            llImportantNotice.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStagSignError(String errMsg) {
        ToastUtil.showToastLong(requireContext(), errMsg);
    }

    @Override
    public void showStagSign(HomeStagSignBean data) {
        // Non-null data shows the row with price and due date. Its click listener is replaced so
        // it opens the order page for this order number and installment id, instead of the generic
        // listener set in initView.
        if (data.getData() != null) {
            setStagVisibility(true);
            mStagMoney.setText(String.format("需付款：￥%s", data.getData().getPrice()));
            mStagTime.setText(String.format("最后付款时间：%s", data.getData().getDueDate()));
            rlStagOrder.setOnClickListener(v -> OrderInfoActivity.startByOrderIdWithStagId(getContext(), data.getData().getOrderNo(), data.getData().getId()));
        } else {
            setStagVisibility(false);
        }
    }

    private void setStagVisibility(boolean visible) {
        if (visible) {
            rlStagOrder.setVisibility(View.VISIBLE);
            mStagCl.setVisibility(View.VISIBLE);
        } else {
            rlStagOrder.setVisibility(View.GONE);
            mStagCl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCourseClick(MyCourseBean.DataBean.DataSubBean course) {
        ClassesCourseActivity.start(getActivity(), course.getCourseId(), course.getId());
    }

    @Override
    public void onCancelClick(OneByOneCourseBean.DataBean course) {
        // Stores the lesson before opening the dialog, because both the message and the confirm
        // action read selectedCourse.
        selectedCourse = course;
        showCancelDialog();
    }

    @Override
    public void onClick(View v) {
        // Close finishes NetSchoolMainActivity if it is on the activity stack and does nothing
        // otherwise.
        if (v.getId() == R.id.bt_close) {
            if (ActivityStack.getInstance().findActivity(NetSchoolMainActivity.class) != null) {
                ActivityStack.getInstance().findActivity(NetSchoolMainActivity.class).finish();
            }
        } else if (v.getId() == R.id.bt_setting) {
            openActivity(SettingActivity.class);
        } else if (v.getId() == R.id.bt_all_classes) {
            openActivity(AllMyCourseActivity.class);
        } else if (v.getId() == R.id.bt_all_1v1) {
            openActivity(AllMyOneByOneCourseActivity.class);
        } else if (v.getId() == R.id.bt_course_center) {
            // The course-center and preview buttons post StudyState 2 and 1 instead of opening
            // activities.
            EventBus.getDefault().post(new StudyState(2));
        } else if (v.getId() == R.id.bt_feedback) {
            openActivity(NetSchoolFeedBackActivity.class);
        } else if (v.getId() == R.id.bt_pre) {
            EventBus.getDefault().post(new StudyState(1));
        } else if (v.getId() == R.id.iv_avatar || v.getId() == R.id.tv_name) {
            openActivity(NetSchoolUserInfoActivity.class);
        } else if (v.getId() == R.id.rl_order) {
            openActivity(MyOrderActivity.class);
        } else if (v.getId() == R.id.mStagClose) {
            // The installment row stays hidden until the next showStagSign call that has data.
            setStagVisibility(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from staying on screen after the fragment is gone.
        dismissDialog();
    }
}
