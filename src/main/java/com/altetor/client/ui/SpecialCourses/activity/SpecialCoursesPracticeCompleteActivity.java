/*
 * Shows the end-of-practice summary from counts passed as Intent extras: right, wrong and
 * percentage figures, wool earned or a message in its place, wool owned and up to three stars,
 * each written into a pair of top and bottom views. The share button captures contentLayout as an
 * image on a worker thread and offers it through ShareDialog once storage access is granted. On
 * API 30+ that access comes from the all-files settings screen, which returns through
 * onActivityResult with request code 1024; below that it comes from PermissionHelper. Other
 * buttons open a web page in BaseWebActivity, post an EventBus event and open a mini program, or
 * close the screen.
 */
package com.altetor.client.ui.SpecialCourses.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.event.TextPair;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.ThreadManager;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.widgets.TitleBar;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.altetor.client.R;
import com.altetor.client.bean.WebBean;
import com.altetor.client.bean.event.WxShareSuccessEvent;
import com.altetor.client.dialog.ShareDialog;
import com.altetor.client.ui.BaseWebActivity;
import com.altetor.client.ui.SpecialCourses.presenter.WoolPresenterImpl;
import com.altetor.client.ui.SpecialCourses.view.WoolView;
import com.altetor.client.utils.ShareManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

public class SpecialCoursesPracticeCompleteActivity extends BaseActivity<WoolPresenterImpl> implements WoolView, View.OnClickListener, Function0<Unit> {

    /**
     * Extra keys written by start and read in initExtraData, each ending with the class name.
     */
    public static final String RIGHT_COUNT_KEY = "RIGHT_COUNT_" + SpecialCoursesPracticeCompleteActivity.class.getName();
    public static final String TOTAL_COUNT_KEY = "TOTAL_COUNT_" + SpecialCoursesPracticeCompleteActivity.class.getName();
    public static final String WOOL_COUNT_KEY = "WOOL_COUNT_" + SpecialCoursesPracticeCompleteActivity.class.getName();
    public static final String HAVE_WOOL_COUNT_KEY = "HAVE_WOOL_COUNT_" + SpecialCoursesPracticeCompleteActivity.class.getName();
    public static final String STAR_COUNT_KEY = "STAR_COUNT_" + SpecialCoursesPracticeCompleteActivity.class.getName();

    private TextView woolTextTop;
    private TextView rightTextTop;
    private TextView wrongTextTop;
    private TextView percentTextTop;
    private TextView woolTextBottom;
    private TextView rightTextBottom;
    private TextView wrongTextBottom;
    private TextView percentTextBottom;
    private TextView haveWoolText;
    private ImageView star1LeftImage;
    private ImageView star2LeftImage;
    private ImageView star3LeftImage;
    private ImageView star1RightImage;
    private ImageView star2RightImage;
    private ImageView star3RightImage;
    private TitleBar titleBar;
    private RelativeLayout contentLayout;

    private int totalCount;
    /**
     * Held as a float, so String.valueOf gives text such as "7.0" before StringUtils.round_down
     * with 0 is applied, and the percentage division is done in float.
     */
    private float rightCount;
    private int woolCount;
    private int haveWoolCount;
    /**
     * initView lights star pairs for values 1, 2 and 3 or more; a value of 3 also selects the
     * full-star message when no wool was earned.
     */
    private int starCount;

    private ShareDialog shareDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_courses_practice_complete;
    }

    @Override
    protected void initExtraData() {
        super.initExtraData();
        // Any missing extra reads as 0.
        totalCount = getIntent().getIntExtra(TOTAL_COUNT_KEY, 0);
        rightCount = getIntent().getIntExtra(RIGHT_COUNT_KEY, 0);
        woolCount = getIntent().getIntExtra(WOOL_COUNT_KEY, 0);
        starCount = getIntent().getIntExtra(STAR_COUNT_KEY, 0);
        haveWoolCount = getIntent().getIntExtra(HAVE_WOOL_COUNT_KEY, 0);
    }

    @Override
    protected void initData() {
        // do nothing
    }

    @Override
    protected void initView() {
        StatusBarUtil.setMode(this, true, Color.parseColor("#ffffff"));
        contentLayout = findViewById(R.id.layout_content_practice_complete);
        woolTextTop = findViewById(R.id.text_wool_top_practice_complete);
        woolTextBottom = findViewById(R.id.text_wool_bottom_practice_complete);
        rightTextTop = findViewById(R.id.text_right_top_practice_complete);
        rightTextBottom = findViewById(R.id.text_right_bottom_practice_complete);
        wrongTextTop = findViewById(R.id.text_wrong_top_practice_complete);
        wrongTextBottom = findViewById(R.id.text_wrong_bottom_practice_complete);
        percentTextTop = findViewById(R.id.text_percent_top_practice_complete);
        percentTextBottom = findViewById(R.id.text_percent_bottom_practice_complete);
        star1LeftImage = findViewById(R.id.image_star1_left_practice_complete);
        star1RightImage = findViewById(R.id.image_star1_right_practice_complete);
        star2LeftImage = findViewById(R.id.image_star2_left_practice_complete);
        star2RightImage = findViewById(R.id.image_star2_right_practice_complete);
        star3LeftImage = findViewById(R.id.image_star3_left_practice_complete);
        star3RightImage = findViewById(R.id.image_star3_right_practice_complete);
        titleBar = findViewById(R.id.title_bar_practice_complete);
        haveWoolText = findViewById(R.id.text_have_wool_practice_complete);
        TextView goodAtText = findViewById(R.id.text_good_at_practice_complete);

        rightTextTop.setText(StringUtils.round_down(String.valueOf(rightCount), 0));
        rightTextBottom.setText(StringUtils.round_down(String.valueOf(rightCount), 0));
        // Wrong answers are total minus right; for 7 right out of 10 the float is 3.0.
        wrongTextTop.setText(StringUtils.round_down(String.valueOf(totalCount - rightCount), 0));
        wrongTextBottom.setText(StringUtils.round_down(String.valueOf(totalCount - rightCount), 0));
        // For example, 7 right out of 10 gives 70.0, and 2 out of 3 gives about 66.67 before
        // round_down; a total of 0 gives NaN or Infinity in float division instead of throwing.
        float percentage = ((float) rightCount / (float) totalCount) * 100f;
        percentTextTop.setText(StringUtils.round_down(String.valueOf(percentage), 0).concat("%"));
        percentTextBottom.setText(StringUtils.round_down(String.valueOf(percentage), 0).concat("%"));
        // 羊毛
        if (woolCount > 0) {
            woolTextTop.setText(StringUtils.getColorStr(getString(R.string.ms_earn_wool_practice_complete, woolCount), String.valueOf(woolCount), Color.parseColor("#fd9e39")));
            woolTextBottom.setText(StringUtils.getColorStr(getString(R.string.ms_earn_wool_practice_complete, woolCount), String.valueOf(woolCount), Color.parseColor("#fd9e39")));
        } else if (starCount == 3) {
            woolTextTop.setText(getString(R.string.ms_full_star_practice_complete));
            woolTextBottom.setText(getString(R.string.ms_full_star_practice_complete));
        } else {
            woolTextTop.setText(getString(R.string.ms_no_earn_practice_complete));
            woolTextBottom.setText(getString(R.string.ms_no_earn_practice_complete));
        }
        haveWoolText.setText(String.valueOf(haveWoolCount));
        // 星星
        if (starCount >= 1) {
            star1LeftImage.setImageResource(R.drawable.icon_star);
            star1RightImage.setImageResource(R.drawable.icon_star);
            if (starCount >= 2) {
                star2LeftImage.setImageResource(R.drawable.icon_star);
                star2RightImage.setImageResource(R.drawable.icon_star);
                if (starCount >= 3) {
                    star3LeftImage.setImageResource(R.drawable.icon_star);
                    star3RightImage.setImageResource(R.drawable.icon_star);
                }
            }
        }
        goodAtText.setText(StringUtils.getColorStr(
                getString(R.string.ms_you_are_good_at_practice_complete),
                getString(R.string.ms_good_subject),
                Color.parseColor("#fda74f")));
        // The title bar's back action calls invoke, which finishes the activity.
        titleBar.setOnBackListener(this);
        findViewById(R.id.btn_result_practice_complete).setOnClickListener(this);
        findViewById(R.id.btn_share_practice_complete).setOnClickListener(this);
        findViewById(R.id.content_view).setOnClickListener(this);
        findViewById(R.id.btn_contact_practice_complete).setOnClickListener(this);
        findViewById(R.id.btn_back_top_practice_complete).setOnClickListener(this);
        goodAtText.setOnClickListener(this);
    }

    @Override
    protected WoolPresenterImpl createPresenter() {
        return new WoolPresenterImpl(this);
    }

    /**
     * Function0 callback registered as the title bar's back listener; it closes the screen.
     */
    @Override
    public Unit invoke() {
        finish();
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closes the share dialog together with the activity.
        dismissShareDialog();
    }

    /**
     * Dismisses and drops the dialog, so a later showShareDialog would build a new one.
     */
    private void dismissShareDialog() {
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.btn_back_top_practice_complete) {
            finish();
        } else if (id == R.id.btn_share_practice_complete) {
            // On API 30 (R) and up, sharing needs all-files access; without it the user is sent to
            // this app's settings page, and sharing resumes in onActivityResult under request code
            // 1024.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    shareScreenshot();
                } else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    Uri uri = Uri.parse("package:" + getContext().getPackageName());
                    intent.setData(uri);
                    startActivityForResult(intent, 1024);
                }
            } else {
                // Below API 30 the runtime storage permissions are requested; if granted the share
                // runs, and if denied a toast is shown.
                PermissionHelper.runOnPermissionGranted(
                        this,
                        () -> shareScreenshot(),
                        () -> showToast("内存卡存储权限被拒绝，该功能无法正常使用"),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        } else if(id == R.id.content_view) {
            // Opens the knowledge-tree page in BaseWebActivity, passing the WebBean as a
            // Serializable under the "bean" key.
            WebBean listBean = new WebBean(getString(R.string.ms_knowledge_tree), "https://www.edu-app.example/static/en/appPage/share/knowledgeTree/knowledgeTree.html", "", true, R.drawable.icon_web_close, "", "", "","");
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", listBean);
            Intent intent = new Intent(this, BaseWebActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.btn_contact_practice_complete || id == R.id.btn_result_practice_complete || id == R.id.text_good_at_practice_complete) {
            // All three entries share one action: a TextPair event tagged "counselor" goes to
            // EventBus subscribers, then the mini program opens at the path stored in
            // DataPreferences.
            EventBus.getDefault().post(new TextPair("counselor"));

            String miniWxPath = DataPreferences.getInstance().getMiniWxPath();
            WxShareUtil.openMiniProgram(miniWxPath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only API 30+ reacts here: if access is now granted, sharing runs only for request code
        // 1024, and if not, a toast shows for any returning request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                if (requestCode == 1024) {
                    shareScreenshot();
                }
            } else {
                showToast("存储权限获取失败");
            }
        }
    }

    public void shareScreenshot() {
        // The screenshot runs on a worker thread; showShareDialog is handed back to the main thread.
        ThreadManager.executeOnSubThread(new Runnable() {
            @Override
            public void run() {
                // Captures contentLayout into an image file; an empty returned path is ignored by
                // showShareDialog.
                final String imagePath = AppUtils.screenshot(getContext(), contentLayout);
                runOnUiThread(() -> showShareDialog(imagePath));
            }
        });
    }

    /**
     * Returns without a dialog when the path is empty. Otherwise the dialog is built on first use
     * and reused, and each share option passes the image path to ShareManager.
     */
    public void showShareDialog(final String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getContext(), new ShareDialog.ShareListener() {
                @Override
                public void onQqFriends() {
                    // A successful QQ share posts WxShareSuccessEvent(0) on EventBus, an error
                    // shows its message, and a cancel does nothing.
                    ShareManager.Companion.getINSTANCE().qqSharePureImage(getContext(), imagePath,
                            new IUiListener() {
                                @Override
                                public void onComplete(Object o) {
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

                }

                @Override
                public void onWeChatFriends() {
                    // Type 0 goes with onWeChatFriends and type 1 with onWeChatMoments.
                    final int type = 0;
                    // Both WeChat targets pass 0.5f as the quality argument to wxSharePureImage.
                    final float quality = 0.5f;
                    ShareManager.Companion.getINSTANCE().wxSharePureImage(getContext(), imagePath, type, quality);
                }

                @Override
                public void onBrowser() {

                }

                @Override
                public void onWeChatMoments() {
                    final int type = 1;
                    final float quality = 0.5f;
                    ShareManager.Companion.getINSTANCE().wxSharePureImage(getContext(), imagePath, type, quality);
                }
            });
        }
        shareDialog.show();
        // 4 is View.INVISIBLE: the copy-link and browser entries stay hidden but keep their space.
        // Visibility is set after show() on every opening.
        shareDialog.setCopyLinkVisibility(4);
        shareDialog.setBrowserVisibility(4);
    }

    /**
     * Packs the five counts as int extras; initExtraData reads them back and widens the right
     * count to float.
     */
    public static void start(Activity mActivity, int rightCount, int totalCount, int woolCount, int starCount, int haveWoolCount) {
        Intent intent = new Intent(mActivity, SpecialCoursesPracticeCompleteActivity.class);
        intent.putExtra(RIGHT_COUNT_KEY, rightCount);
        intent.putExtra(TOTAL_COUNT_KEY, totalCount);
        intent.putExtra(WOOL_COUNT_KEY, woolCount);
        intent.putExtra(STAR_COUNT_KEY, starCount);
        intent.putExtra(HAVE_WOOL_COUNT_KEY, haveWoolCount);
        mActivity.startActivity(intent);
    }
}
