/*
 * Shows one special topic as a row of lesson tabs above a list of course sections, and lets the
 * user open, unlock or share courses. Each resume posts an auto refresh, whose handler asks the
 * presenter to load the topic; the presenter answers through showSpecialCourses or showListError,
 * and both end the refresh. Tabs and list are paired by index: picking a tab smooth-scrolls the
 * list, and scrolling the list after a finger-down on it moves the tab selection. A sub-item click
 * stores courseId and lessonId, which the dialogs, the share links and showUnlockSuccess read
 * later. A share-success event asks the presenter to add wool, and its answer opens the count
 * dialog.
 */
package com.altetor.client.ui.SpecialCourses.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.event.CourseIdHolder;
import com.client.ytkorean.library_base.event.TextPair;
import com.client.ytkorean.library_base.image.ActivityStack;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.widgets.EnhanceTabLayout;
import com.client.ytkorean.library_base.widgets.TitleBar;
import com.google.android.material.tabs.TabLayout;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.altetor.client.R;
import com.altetor.client.adapter.SpecialCourses.SpecialCoursesAdapter;
import com.altetor.client.bean.SpecialCourses.AddWoolBean;
import com.altetor.client.bean.SpecialCourses.SpecialCoursesBean;
import com.altetor.client.bean.event.WxShareSuccessEvent;
import com.altetor.client.dialog.ActionDialog;
import com.altetor.client.dialog.ShareDialog;
import com.altetor.client.ui.SpecialCourses.presenter.CourseListPresenterImpl;
import com.altetor.client.ui.SpecialCourses.view.CourseListView;
import com.altetor.client.utils.ShareManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides the presenter view, the class is the tab listener, the adapter's sub-item listener, the
 * touch listener for list and tabs, and the title bar's back callback through Function0, whose
 * invoke closes the screen.
 */
public class SpecialCoursesListActivity extends BaseActivity<CourseListPresenterImpl>
        implements CourseListView, TabLayout.OnTabSelectedListener,SpecialCoursesAdapter.OnSubItemClickListener ,kotlin.jvm.functions.Function0<Unit>, View.OnTouchListener {


    /**
     * The keys carry the class name as a suffix; start writes both extras and initExtraData reads
     * them back.
     */
    public static final String EXTRA_SPECIAL_ID = "SPECIAL_ID_" + SpecialCoursesListActivity.class.getName();
    public static final String EXTRA_SPECIAL_NAME = "SPECIAL_NAME_" + SpecialCoursesListActivity.class.getName();

    private String specialId;
    private String specialName;

    private EnhanceTabLayout enhanceTabLayout;
    private RecyclerView recyclerView;
    private PtrClassicFrameLayout refreshLayout;

    private SpecialCoursesAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * True only after a finger-down on the list and reset on every tab selection, so only
     * user-driven scrolling moves the tab indicator.
     */
    private boolean isListTouched = false;

    private ShareDialog shareDialog;

    /**
     * Set by onSubItemClick and read later when a dialog action, share link or unlock result needs
     * to know which course and section were last clicked.
     */
    private String courseId;
    private String lessonId;

    private ActionDialog actionDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_courses_list;
    }

    @Override
    protected void initExtraData() {
        super.initExtraData();

        specialId = getIntent().getStringExtra(EXTRA_SPECIAL_ID);
        specialName = getIntent().getStringExtra(EXTRA_SPECIAL_NAME);

        // A missing or empty title falls back to the default string resource.
        if (TextUtils.isEmpty(specialName)) {
            specialName = getString(R.string.special_courses_title);
        }
    }

    @Override
    protected void initView() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        // Pressing back calls invoke, which finishes the activity.
        titleBar.setOnBackListener(this);

        enhanceTabLayout = findViewById(R.id.etl_special_courses);
        recyclerView = findViewById(R.id.rv_special_courses);
        refreshLayout = findViewById(R.id.ptbfl_layout);

        titleBar.setTitle(specialName);
        // Scrollable mode lets any number of lesson tabs share one row instead of being squeezed
        // to the screen width.
        enhanceTabLayout.getTabLayout().setTabMode(TabLayout.MODE_SCROLLABLE);
        enhanceTabLayout.setHorizontalFadingEdgeEnabled(false);
        enhanceTabLayout.addOnTabSelectedListener(this);

        // Must run after the tab layout is looked up, because setupRecyclerView attaches the touch
        // listener to it and the scroll listener reads it.
        setupRecyclerView();
        setupRefresh();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected CourseListPresenterImpl createPresenter() {
        return new CourseListPresenterImpl(this);
    }

    private void setupRefresh() {
        refreshLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the recycler view rather than the passed content view, so a pull only
                // starts a refresh when the list is already scrolled to its top.
                return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh stays open until the presenter calls showSpecialCourses or
                // showListError, both of which call refreshComplete.
                presenter.loadSpecialCourses(specialId);
            }
        });
    }

    private void setupRecyclerView() {
        adapter = new SpecialCoursesAdapter(getContext(), null);
        // Overrides smooth scrolling so that a tab selection brings its section to the top of the
        // list at a fixed speed.
        layoutManager = new LinearLayoutManager(getContext()){
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller linearSmoothScroller =
                        new LinearSmoothScroller(recyclerView.getContext()) {
                            @Override protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                                // Milliseconds per pixel scale inversely with screen density; at
                                // 480 dpi this gives 30/480 = 0.0625 ms, so a 1600 px scroll takes
                                // about 100 ms.
                                return 30f/displayMetrics.densityDpi;
                            }

                            @Override
                            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                                // Always aligns the target's top edge with the list's top edge,
                                // whatever the snap preference; with viewStart 300 and boxStart 0
                                // it returns -300, moving the item up by 300 px.
                                return (boxStart - viewStart);
                            }
                        };
                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // Both views share one listener, but onTouch only sets the flag for the recycler view.
        recyclerView.setOnTouchListener(this);
        enhanceTabLayout.setOnTouchListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skips tab updates for scroll callbacks that arrive once the activity is gone or
                // finishing.
                if (getContext() == null){
                    return;
                }
                if (getContext().isFinishing() || getContext().isDestroyed()){
                    return;
                }
                // The first fully visible index must fall within the tab count before any tab is
                // touched, yet the tab chosen is the first partly visible item; with four tabs and
                // items 1 and 2 on screen, item 1 only partly, tab 1 is selected.
                if (isListTouched && enhanceTabLayout.getTabLayout().getTabCount() > 0
                        && layoutManager.findFirstCompletelyVisibleItemPosition() >= 0
                        && layoutManager.findFirstCompletelyVisibleItemPosition() < enhanceTabLayout.getTabLayout().getTabCount()) {
                    enhanceTabLayout.getTabLayout().setScrollPosition(layoutManager.findFirstVisibleItemPosition(), 0.f, true);
                    enhanceTabLayout.setTabSelected(layoutManager.findFirstVisibleItemPosition());
                }
            }
        });

        recyclerView.setAdapter(adapter);
        adapter.setOnSubItemClickListener(this);
    }

    @Override
    public void showListError(String message) {
        // Ends the pull-to-refresh animation before showing the failure message.
        refreshLayout.refreshComplete();

        showToast(message);
    }

    public void showShareDialog() {
        // Created once and reused; each share callback reads courseId when it is clicked, so the
        // dialog always links the most recently clicked course.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getContext(), new ShareDialog.ShareListener() {
                @Override
                public void onWeChatMoments() {
                    ShareManager.Companion.getINSTANCE().wxShareWebPage(getContext(), "https://share.example/static/en/appPage/share/class_info/index.html?id=".concat(courseId), getString(R.string.share_special_course_title), getString(R.string.share_special_course_desc),1,"");
                }

                @Override
                public void onQqFriends() {
                    ShareManager.Companion.getINSTANCE().qqShareWebPage(getContext(), "https://share.example/static/en/appPage/share/class_info/index.html?id=".concat(courseId), getString(R.string.share_special_course_title), getString(R.string.share_special_course_desc), "", new IUiListener() {
                        @Override
                        public void onComplete(Object o) {
                            // A finished QQ share is reported with the same WxShareSuccessEvent,
                            // so onMessageEvent awards wool for it just as for a WeChat share.
                            EventBus.getDefault().post(new WxShareSuccessEvent(0));
                        }

                        @Override
                        public void onError(UiError uiError) {
                            showToast(uiError.errorMessage);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }

                @Override
                public void onCopyLink() {
                    // Copies the same course link that the share and browser options use.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label","https://share.example/static/en/appPage/share/class_info/index.html?id=".concat(courseId));
                    cmb.setPrimaryClip(clip);
                    showToast(getString(R.string.copy_link_success));
                }

                @Override
                public void onWeChatFriends() {
                    ShareManager.Companion.getINSTANCE().wxShareWebPage(getContext(), "https://share.example/static/en/appPage/share/class_info/index.html?id=".concat(courseId), getString(R.string.share_special_course_title), getString(R.string.share_special_course_desc),0,"");
                }

                @Override
                public void onBrowser() {
                    Uri uri = Uri.parse("https://share.example/static/en/appPage/share/class_info/index.html?id=".concat(courseId));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
        }
        shareDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses and drops both lazily created dialogs so neither stays shown after the
        // activity is destroyed.
        dismissDialogs();
    }

    private void dismissDialogs() {
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        if (actionDialog != null) {
            actionDialog.dismiss();
            actionDialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareSuccessEvent event) {
        // The event is posted globally, so the award is requested only when this screen is the
        // current activity on the ActivityStack.
        if (!(ActivityStack.getInstance().getCurrentActivity() instanceof SpecialCoursesListActivity)) {
            return;
        }
        presenter.addWoolByShare();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //进入当前页面，主动刷新界面
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void showSpecialCourses(SpecialCoursesBean.DataBean dataBean) {
        refreshLayout.refreshComplete();
        // The adapter's selected sections are cleared even when the result is null, before the
        // early return.
        adapter.clearSelectedSections();
        if (dataBean == null){
            return;
        }

        // The tabs are rebuilt from the lessons and the list from the sections; tab i is meant to
        // match section i, as onTabSelected and the scroll listener pair them by position.
        enhanceTabLayout.getTabLayout().removeAllTabs();
        if (dataBean.getLessons() != null && dataBean.getLessons() != null && dataBean.getLessons().size() > 0){
            for (SpecialCoursesBean.DataBean.LessonsBean lessonBean : dataBean.getLessons()){
                enhanceTabLayout.addTab(lessonBean.getName());
            }
        }

        adapter.replaceData(dataBean.getSections());
    }

    @Override
    public void showUnlockSuccess(AddWoolBean.DataBean data) {
        // Shows dialog type 1 with the user's wool total before updating the list.
        showWoolDialog(1,data.getUserWoolNum());
        // Finds the section whose lessonId matches the clicked section, then the course in it with
        // the clicked id; it marks that course unlocked with "0" and redraws only that section
        // row, so no reload is needed.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (!TextUtils.isEmpty(lessonId) && lessonId.equals(adapter.getData().get(i).getLessonId())) {
                List<SpecialCoursesBean.DataBean.SectionsBean.SectionsSubBean> subBeanList = adapter.getData().get(i).getCourses();
                for (int j = 0; j < subBeanList.size(); j++) {
                    if (!TextUtils.isEmpty(courseId) && courseId.equals(subBeanList.get(j).getId())) {
                        adapter.getData().get(i).getCourses().get(j).setIsLock("0");
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    public void showWoolError(String message) {
        showToast(message);
    }

    @Override
    public void showWoolAdded(AddWoolBean.DataBean data) {
        // Type 5 is the one type that showDialog routes to showCount instead of showMessage.
        showCountDialog(5,data.getAddWoolNum(),data.getUserWoolNum());
    }

    @Override
    public void showUnlockError(int code, String message) {
        // Each listed server code opens a fixed dialog type, and only code 10089 passes the server
        // message on; any other code is ignored without feedback.
        switch (code) {
            case 10084:
                showActionDialogOfType(2);
                break;
            case 10088:
                showActionDialogOfType(3);
                break;
            case 10089:
                showActionDialogWithMessage(4, message);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        // Cleared so the scroll started below cannot feed back into the tab selection through
        // onScrolled.
        isListTouched = false;
        // A tab whose position has no matching section is ignored instead of scrolling past the
        // end of the list.
        if (adapter.getData().size() > 0 && tab.getPosition() >= 0 && tab.getPosition() < adapter.getData().size()) {
            // Posting lets the tab change finish before the list starts its smooth scroll.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.smoothScrollToPosition(tab.getPosition());
                }
            });
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if(action == MotionEvent.ACTION_DOWN){
            if (v.getId() == R.id.rv_special_courses) {
                LogUtil.d(TAG,"onTouch:rv_special_courses");
                isListTouched = true;
            }
        }
        // Returning false leaves the event unconsumed, so scrolling and tab clicks still work
        // normally.
        return false;
    }

    @Override
    public void onSubItemClick(SpecialCoursesBean.DataBean.SectionsBean.SectionsSubBean sectionsSubBean, String sectionId) {
        if (sectionsSubBean == null) {
            return;
        }
        // Stored before branching because unlock, share and detail actions started from the dialog
        // later read these fields.
        courseId = sectionsSubBean.getId();
        lessonId = sectionId;
        MobclickAgent.onEvent(getContext(), "course_list_item", sectionsSubBean.getId());
        // Unlocked courses open directly; for locked ones, an isLock value of 2 shows dialog type
        // 3 and any other value shows type 0.
        if (!sectionsSubBean.isLock()) {
            SpecialCoursesDetailActivity.start(mActivity,sectionsSubBean.getId());
        } else {
            if (sectionsSubBean.getIsLock() == 2) {
                showActionDialogOfType(3);
            } else {
                showActionDialogOfType(0);
            }
        }
    }

    /**
     * These helpers all funnel into showDialog, filling the unused arguments with 0 or an empty
     * message.
     */
    private void showActionDialogOfType(int type) {
        showDialog(type,0,"",0);
    }

    private void showActionDialogWithMessage(int type, String message) {
        showDialog(type, 0, message,0);
    }

    private void showWoolDialog(int type,int addWoolNum) {
        showDialog(type, 0, "",addWoolNum);
    }

    private void showCountDialog(int type,int addWoolNum, int mUserWoolNum) {
        showDialog(type, addWoolNum, "",mUserWoolNum);
    }


    /**
     * Uses a single ActionDialog whose listener reads courseId when an action fires rather than
     * when the dialog was built; the type decides between the count view and the message view.
     */
    private void showDialog(int type,int addWoolNum, String message,int mUserWoolNum) {
        if (actionDialog == null) {
            actionDialog = new ActionDialog(mActivity);
            actionDialog.setActionDialogListener(new ActionDialog.ActionDialogListener() {
                @Override
                public void onAction(int action) {
                    // Action 0 unlocks the current course; 1 opens its detail and closes this
                    // list; 2 opens the share dialog; 3 and 4 post a counselor TextPair and open
                    // the mini program; any other action does nothing.
                    switch (action) {
                        case 0:
                            presenter.unlockCourse(courseId);
                            break;
                        case 1:
                            //打开课程详情
                            if (ActivityStack.getInstance().findActivity(SpecialCoursesDetailActivity.class) != null) {
                                EventBus.getDefault().post(new CourseIdHolder(courseId));
                            } else {
                                SpecialCoursesDetailActivity.start(getContext(),courseId);
                            }
                            finish();
                            break;
                        case 2:
                            showShareDialog();
                            break;
                        case 3:
                        case 4:
                            EventBus.getDefault().post(new TextPair("counselor"));
                            WxShareUtil.openMiniProgram(DataPreferences.getInstance().getMiniWxPath());
                            break;
                    }
                }
            });
        }
        actionDialog.show();

        if (type == 5) {
            actionDialog.showCount(addWoolNum,mUserWoolNum);
        } else {
            actionDialog.showMessage(type, message,mUserWoolNum);
        }
    }


    @Override
    public Unit invoke() {
        finish();
        return null;
    }

    /**
     * Builds the intent with the id and title; an empty or null title is replaced by the default
     * in initExtraData.
     */
    public static void start(Activity mActivity, String id,String title) {
        Intent intent = new Intent(mActivity, SpecialCoursesListActivity.class);
        intent.putExtra(EXTRA_SPECIAL_ID, id);
        intent.putExtra(EXTRA_SPECIAL_NAME, title);
        mActivity.startActivity(intent);
    }
}
