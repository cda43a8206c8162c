/*
 * Shows a special course's tree in portrait with two lists that two tabs swap between. One list
 * holds the course tree for lessonId, loaded with loadLessonTree. The other holds the lessons of
 * specialId, loaded with loadLessons. The presenter calls back into the LessonTreeView methods,
 * which fill the adapters, update the wool count and the last-studied row, and scroll to a
 * selected row. Tapping an unlocked course opens or retargets SpecialCoursesDetailActivity and
 * closes this screen; tapping a locked one opens a reusable ActionDialog whose actions unlock,
 * share or open consulting, and a share reported through WxShareSuccessEvent asks the presenter to
 * add wool.
 */
package com.altetor.client.ui.SpecialCourses.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.event.CourseIdHolder;
import com.client.ytkorean.library_base.event.TextPair;
import com.client.ytkorean.library_base.image.ActivityStack;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.altetor.client.R;
import com.altetor.client.adapter.SpecialCourses.SpecialCoursesTreeAdapter;
import com.altetor.client.adapter.SpecialCourses.SpecialLessonsTreeAdapter;
import com.altetor.client.bean.SpecialCourses.AddWoolBean;
import com.altetor.client.bean.SpecialCourses.CourseTreeBean;
import com.altetor.client.bean.SpecialCourses.LessonsTreeBean;
import com.altetor.client.bean.WebBean;
import com.altetor.client.bean.event.WxShareSuccessEvent;
import com.altetor.client.dialog.ActionDialog;
import com.altetor.client.dialog.ShareDialog;
import com.altetor.client.ui.BaseWebActivity;
import com.altetor.client.ui.SpecialCourses.presenter.LessonTreePresenterImpl;
import com.altetor.client.ui.SpecialCourses.view.LessonTreeView;
import com.altetor.client.utils.ShareManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extras read in initExtraData feed the title set in initView, the lessonId passed to the first
 * load in initData, and the courseId used by the share links.
 */
public class SpecialCoursesTreeActivity extends BaseActivity<LessonTreePresenterImpl> implements LessonTreeView,
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Each intent key ends with this class's fully qualified name; the landscape screen builds its
     * keys from this same class, so the two screens share key strings.
     */
    public static final String EXTRA_SPECIAL_ID = "SPECIAL_ID_" + SpecialCoursesTreeActivity.class.getName();
    public static final String EXTRA_LESSON_ID = "LESSONS_ID_" + SpecialCoursesTreeActivity.class.getName();
    public static final String EXTRA_COURSE_ID = "COURSE_ID_" + SpecialCoursesTreeActivity.class.getName();
    public static final String EXTRA_LESSON_NAME = "LESSENS_NAME_" + SpecialCoursesTreeActivity.class.getName();

    private TextView titleText;
    private TextView woolText;
    private LinearLayout lastStudyLayout;
    private TextView lastStudyText;
    private RecyclerView coursesList;
    private RecyclerView lessonsList;
    private TextView lessonsTab;
    private TextView coursesTab;
    private SpecialCoursesTreeAdapter coursesAdapter;
    private SpecialLessonsTreeAdapter lessonsAdapter;
    private ImageView tipImage;
    private ShareDialog shareDialog;
    private String specialId;
    private String lessonId;
    private String courseId;
    private String lessonName;
    private ActionDialog woolDialog;
    /**
     * Set by either show callback when the response has a last-studied lesson name, and read by
     * the ll_must_see row; a later response without a name leaves the old value.
     */
    private String lastStudyLessonId;
    /**
     * Course of the most recent course-list tap, locked or not; the wool dialog's unlock and open
     * actions read it when the user acts, not when the dialog is built.
     */
    private String selectedCourseId;
    /**
     * Filled by showCourseTree in the order the response gives, before that response list is
     * reversed for the adapter.
     */
    private List<CourseTreeBean.DataBean.DataSubBean> courses = new ArrayList<>();
    /**
     * Shared by both list callbacks and never reset between loads; stays -1 until a match is
     * found.
     */
    private int selectedIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yt_course_tree;
    }

    /**
     * Dismisses both dialogs and drops the references, so a later show call builds new ones;
     * called from onDestroy.
     */
    private void dismissDialogs() {
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        if (woolDialog != null) {
            woolDialog.dismiss();
            woolDialog = null;
        }
    }

    private void initAdapters() {
        // Both adapters start with no data; the presenter callbacks fill them through replaceData.
        coursesAdapter = new SpecialCoursesTreeAdapter(getContext(), null);
        coursesList.setAdapter(coursesAdapter);
        coursesList.setLayoutManager(new LinearLayoutManager(getContext()));
        coursesAdapter.setOnItemClickListener(this);

        lessonsAdapter = new SpecialLessonsTreeAdapter(getContext(), null);
        // A lesson tap opens nothing directly: it records the lesson's id and simulates a tap on
        // lessonsTab, which reloads the course tree for that lesson and switches to the course
        // list.
        lessonsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LessonsTreeBean.DataBean.DataSubBean item = (LessonsTreeBean.DataBean.DataSubBean) adapter.getItem(position);
                // Items with no id are ignored, so lessonId is never replaced by an empty value.
                if (item == null || TextUtils.isEmpty(item.getId())) {
                    return;
                }
                lessonId = item.getId();
                onClick(lessonsTab);
            }
        });
        lessonsList.setAdapter(lessonsAdapter);
        lessonsList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        // The first load is the course tree for the intent's lesson id, which fills the list that
        // the lessonsTab branch shows.
        presenter.loadLessonTree(lessonId);
    }

    @Override
    protected void initExtraData() {
        super.initExtraData();
        specialId = getIntent().getStringExtra(EXTRA_SPECIAL_ID);
        lessonId = getIntent().getStringExtra(EXTRA_LESSON_ID);
        courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);
        lessonName = getIntent().getStringExtra(EXTRA_LESSON_NAME);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setMode(getContext(), false, Color.parseColor("#22283a"));
        titleText = findViewById(R.id.tv_de_unit_name);
        woolText = findViewById(R.id.tv_de_wool_num);
        lastStudyLayout = findViewById(R.id.ll_must_see);
        lastStudyText = findViewById(R.id.tv_must_see_lesson_name);
        lessonsList = findViewById(R.id.rc_lessons_list);
        coursesList = findViewById(R.id.rc_courses_list);
        lessonsTab = findViewById(R.id.tv_tab_lessons);
        coursesTab = findViewById(R.id.tv_tab_courses);
        tipImage = findViewById(R.id.img_tip);
        // With no lesson name, the layout's own title text stays.
        if (!TextUtils.isEmpty(lessonName)) {
            titleText.setText(lessonName);
        }

        initAdapters();
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.ll_de_consulting).setOnClickListener(this);
        coursesTab.setOnClickListener(this);
        lessonsTab.setOnClickListener(this);
        lastStudyLayout.setOnClickListener(this);
        findViewById(R.id.tv_consult).setOnClickListener(this);
    }

    /**
     * Builds the share dialog once and reuses it on later calls. Every option uses the same
     * class-info page with courseId appended, so courseId must be non-null here, because
     * String.concat throws on a null argument.
     */
    public void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getContext(), new ShareDialog.ShareListener() {
                @Override
                public void onWeChatMoments() {
                    ShareManager.Companion.getINSTANCE().wxShareWebPage(getContext(),
                            "https://course-app.example/static/en/appPage/share/class_info/index.html?id=".concat(courseId),
                            getString(R.string.share_course_title),
                            getString(R.string.share_describe),
                            1, "");
                }

                @Override
                public void onQqFriends() {
                    ShareManager.Companion.getINSTANCE().qqShareWebPage(getContext(),
                            "https://course-app.example/static/en/appPage/share/class_info/index.html?id=".concat(courseId),
                            getString(R.string.share_course_title),
                            getString(R.string.share_describe), "", new IUiListener() {
                                @Override
                                public void onComplete(Object o) {
                                    // A completed QQ share posts the same event that a WeChat
                                    // share produces, so both paths reach onMessageEvent and the
                                    // wool reward request.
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
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label",
                            "https://course-app.example/static/en/appPage/share/class_info/index.html?id=".concat(courseId));
                    cmb.setPrimaryClip(clip);
                    showToast(getString(R.string.copy_success));
                }

                @Override
                public void onWeChatFriends() {
                    ShareManager.Companion.getINSTANCE().wxShareWebPage(getContext(),
                            "https://course-app.example/static/en/appPage/share/class_info/index.html?id=".concat(courseId),
                            getString(R.string.share_course_title),
                            getString(R.string.share_describe),
                            0, "");
                }

                @Override
                public void onBrowser() {
                    Uri uri = Uri.parse("https://course-app.example/static/en/appPage/share/class_info/index.html?id="
                            .concat(courseId));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
        }
        shareDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Also called directly by the lesson adapter's listener, with lessonsTab as the view.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // This tab reloads the course tree by lessonId and shows coursesList while hiding
            // lessonsList; its own button gets the blue background and the other tab goes
            // transparent.
            case R.id.tv_tab_lessons:
                presenter.loadLessonTree(lessonId);
                lessonsList.setVisibility(View.GONE);
                coursesList.setVisibility(View.VISIBLE);
                lessonsTab.setBackgroundResource(R.drawable.shape_bg_btn_blue_tab);
                lessonsTab.setTextColor(Color.parseColor("#fefefe"));
                coursesTab.setBackgroundColor(Color.parseColor("#00000000"));
                coursesTab.setTextColor(Color.parseColor("#86858a"));
                break;
            // This tab records in DataPreferences that the tip was seen, so onResume keeps
            // tipImage hidden from then on, then loads the lessons of specialId into lessonsList.
            case R.id.tv_tab_courses:
                DataPreferences.getInstance().setShowLessonsBtTip(true);
                tipImage.setVisibility(View.GONE);
                presenter.loadLessons(specialId);
                coursesList.setVisibility(View.GONE);
                lessonsList.setVisibility(View.VISIBLE);
                coursesTab.setBackgroundResource(R.drawable.shape_bg_btn_blue_tab);
                coursesTab.setTextColor(Color.parseColor("#fefefe"));
                lessonsTab.setBackgroundColor(Color.parseColor("#00000000"));
                lessonsTab.setTextColor(Color.parseColor("#86858a"));
                break;
            case R.id.tv_consult:
                MobclickAgent.onEvent(getContext(), "tree_detail_consulting");
                EventBus.getDefault().post(new TextPair("counselor"));
                WxShareUtil.openMiniProgram(DataPreferences.getInstance().getMiniWxPath());
                break;
            case R.id.ll_de_consulting:
                MobclickAgent.onEvent(getContext(), "tree_detail_question");
                WebBean bean = new WebBean(getString(R.string.lesson_what_is), "https://www.course-app.example/static/en/appPage/share/knowledgeTree/knowledgeTree.html", "", true, R.drawable.icon_question, "", "", "", "");
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                readyGo(BaseWebActivity.class, bundle);
                break;
            // Opens the last-studied lesson. If a detail screen is already in ActivityStack, it
            // receives the id through a CourseIdHolder event and no second one is started. This
            // screen finishes in both cases.
            case R.id.ll_must_see:
                if (ActivityStack.getInstance().findActivity(SpecialCoursesDetailActivity.class) != null) {
                    EventBus.getDefault().post(new CourseIdHolder(lastStudyLessonId));
                } else {
                    SpecialCoursesDetailActivity.start(getContext(), lastStudyLessonId);
                }
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialogs();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CourseTreeBean.DataBean.DataSubBean item = (CourseTreeBean.DataBean.DataSubBean) adapter.getItem(position);
        if (item == null) {
            return;
        }
        // Recorded before the lock check, so the dialog actions below act on this course.
        selectedCourseId = item.getId();
        if (!item.isLock()) {
            if (ActivityStack.getInstance().findActivity(SpecialCoursesDetailActivity.class) != null) {
                EventBus.getDefault().post(new CourseIdHolder(item.getId()));
            } else {
                SpecialCoursesDetailActivity.start(getContext(), item.getId());
            }
            finish();
        } else {
            MobclickAgent.onEvent(getContext(), "tree_detail_unblock");
            // A lock value of 2 selects dialog type 3; any other locked value selects type 0. For
            // example, lock 2 leads to showWoolDialog(3, 0, "", 0).
            if (item.getLock() == 2) {
                showDialogOfType(3);
            } else {
                showDialogOfType(0);
            }
        }
    }

    /**
     * Runs on the main thread. The event is ignored unless this activity is the current one in
     * ActivityStack, so only the screen on top makes the wool request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxShareSuccessEvent event) {
        if (!(ActivityStack.getInstance().getCurrentActivity() instanceof SpecialCoursesTreeActivity)) {
            return;
        }
        presenter.addWoolByShare();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tip stays visible until the tv_tab_courses tab has been tapped once and has set the
        // preference.
        if (!DataPreferences.getInstance().isShowLessonsBtTip()) {
            tipImage.setVisibility(View.VISIBLE);
        } else {
            tipImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLessonsError(String msg) {
        showToast(msg);
    }

    private void showDialogWithText(int type, String text) {
        showWoolDialog(type, 0, text, 0);
    }

    @Override
    public void showWoolError(String msg) {
        showToast(msg);
    }

    @Override
    protected LessonTreePresenterImpl createPresenter() {
        return new LessonTreePresenterImpl(this);
    }

    @Override
    public void showTreeError(String msg) {
        showToast(msg);
    }

    /**
     * lastStudyCourseId is stored under EXTRA_LESSON_ID and lastStudyId under EXTRA_COURSE_ID. The
     * latter becomes courseId, which showCourseTree scrolls to and the share links use.
     */
    public static void start(Activity context, String specialId, String lastStudyCourseId, String lastStudyId, String lessonName) {
        Intent starter = new Intent(context, SpecialCoursesTreeActivity.class);
        starter.putExtra(EXTRA_SPECIAL_ID, specialId);
        starter.putExtra(EXTRA_LESSON_ID, lastStudyCourseId);
        starter.putExtra(EXTRA_COURSE_ID, lastStudyId);
        starter.putExtra(EXTRA_LESSON_NAME, lessonName);
        context.startActivity(starter);
    }

    private void showDialogOfType(int type) {
        showWoolDialog(type, 0, "", 0);
    }

    /**
     * Copies the courses into the field in response order, then reverses the response list itself
     * in place and searches it for courseId. For example, [a, b, c] with courseId b becomes [c, b,
     * a] and gives selectedIndex 1.
     */
    @Override
    public void showCourseTree(CourseTreeBean.DataBean data) {
        if (data == null) {
            return;
        }
        woolText.setText(data.getUserWoolNum());
        if (!TextUtils.isEmpty(data.getLastStudyLessonName())) {
            lastStudyLayout.setVisibility(View.VISIBLE);
            lastStudyText.setText(getString(R.string.last_study_lesson_name, data.getLastStudyLessonName()));
            lastStudyLessonId = data.getLastStudyLessonId();
        } else {
            lastStudyLayout.setVisibility(View.GONE);
        }
        courses.clear();
        courses.addAll(data.getCourses());
        List<CourseTreeBean.DataBean.DataSubBean> courses = data.getCourses();
        Collections.reverse(courses);
        for (int i = 0; i < courses.size(); i++) {
            CourseTreeBean.DataBean.DataSubBean course = courses.get(i);
            if (!TextUtils.isEmpty(courseId) && courseId.equals(course.getId())) {
                this.selectedIndex = i;
                break;
            }
        }
        coursesAdapter.replaceData(courses);
        // The scroll runs 100 ms after replaceData. An index of 0 causes no scroll, and the bound
        // check skips an index left from an earlier, longer list.
        coursesList.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (selectedIndex > 0 && selectedIndex < coursesAdapter.getData().size()) {
                    coursesList.scrollToPosition(selectedIndex);
                }
            }
        }, 100);
    }

    @Override
    public void showLessons(LessonsTreeBean.DataBean data) {
        if (data == null) {
            return;
        }
        woolText.setText(data.getUserWoolNum());
        if (!TextUtils.isEmpty(data.getLastStudyLessonName())) {
            lastStudyLayout.setVisibility(View.VISIBLE);
            lastStudyText.setText(getString(R.string.last_study_lesson_name, data.getLastStudyLessonName()));
            lastStudyLessonId = data.getLastStudyLessonId();
        } else {
            lastStudyLayout.setVisibility(View.GONE);
        }
        List<LessonsTreeBean.DataBean.DataSubBean> lessons = data.getLessons();
        Collections.reverse(lessons);
        for (int i = 0; i < lessons.size(); i++) {
            LessonsTreeBean.DataBean.DataSubBean lesson = lessons.get(i);
            if (lesson.isStudyIng()) {
                this.selectedIndex = i;
                break;
            }
        }
        lessonsAdapter.replaceData(lessons);
        lessonsList.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (selectedIndex > 0 && selectedIndex < lessonsAdapter.getData().size()) {
                    lessonsList.scrollToPosition(selectedIndex);
                }
            }
        }, 100);
    }

    /**
     * Shows dialog type 1 with the new balance, updates the count text and reloads the course tree
     * for lessonId.
     */
    @Override
    public void showWoolNum(int userWoolNum) {
        showWoolDialog(1, userWoolNum);
        woolText.setText(String.valueOf(userWoolNum));
        presenter.loadLessonTree(lessonId);
    }

    /**
     * Only three failure codes open a dialog: 10084 gives type 2, 10089 gives type 4 with the
     * server message as its text, and 10088 gives type 3. Any other code does nothing.
     */
    @Override
    public void showWoolFailure(int code, String message) {
        switch (code) {
            case 10084:
                showDialogOfType(2);
                break;
            case 10089:
                showDialogWithText(4, message);
                break;
            case 10088:
                showDialogOfType(3);
                break;
            default:
                break;
        }
    }

    /**
     * 显示增加毛线的结果
     */
    @Override
    public void showWoolAdded(AddWoolBean.DataBean data) {
        // The count text is updated from the response after the dialog opens. For example,
        // addWoolNum 10 and userWoolNum 35 set the text to 35.
        showWoolDialog(5, data.getAddWoolNum(), data.getUserWoolNum());
        woolText.setText(String.valueOf(data.getUserWoolNum()));
    }

    /**
     * These two overloads fill the missing arguments with 0 or "" and both end in the
     * four-argument form.
     */
    private void showWoolDialog(int type, int userWoolNum) {
        showWoolDialog(type, 0, "", userWoolNum);
    }

    private void showWoolDialog(int type, int addWoolNum, int userWoolNum) {
        showWoolDialog(type, addWoolNum, "", userWoolNum);
    }

    /**
     * The dialog and its listener are created on the first call and then reused; later calls only
     * change what it shows, so the listener reads whatever selectedCourseId holds at tap time.
     */
    private void showWoolDialog(int type, int addWoolNum, String msg, int userWoolNum) {
        if (woolDialog == null) {
            woolDialog = new ActionDialog(mActivity);
            woolDialog.setActionDialogListener(new ActionDialog.ActionDialogListener() {
                @Override
                public void onAction(int action) {
                    // Action 0 asks the presenter to unlock selectedCourseId. Action 1 opens that
                    // course the same way an unlocked tap does. Action 2 opens the share dialog.
                    // Actions 3 and 4 both go to consulting like tv_consult, but without the
                    // analytics event.
                    switch (action) {
                        case 0:
                            presenter.unlockCourse(selectedCourseId);
                            break;
                        case 1:
                            if (ActivityStack.getInstance().findActivity(SpecialCoursesDetailActivity.class) != null) {
                                EventBus.getDefault().post(new CourseIdHolder(selectedCourseId));
                            } else {
                                SpecialCoursesDetailActivity.start(getContext(), selectedCourseId);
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
        woolDialog.show();
        // type 5 shows the wool added by sharing
        if (type == 5) {
            woolDialog.showCount(addWoolNum, userWoolNum);
        } else {
            // Every type other than 5 goes through showMessage with the message and balance.
            // Callers without these values pass "" and 0.
            woolDialog.showMessage(type, msg, userWoolNum);
        }
    }
}
