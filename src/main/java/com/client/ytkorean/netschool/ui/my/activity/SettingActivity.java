/*
 * Settings screen that links to the profile, consumption-record and feedback screens, and offers a
 * confirmation popup on the logout row. Confirming calls MainPresenter.requestBaseData. Its
 * success callback, showBaseData, overwrites the stored course-school token and closes every
 * activity except the main one. The other MainView callbacks are empty, so an error from that
 * request produces no feedback on this screen.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.db.entity.CourseStudyRecord;
import com.client.ytkorean.library_base.image.ActivityStack;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.ui.main.MainPresenter;
import com.client.ytkorean.netschool.ui.main.MainView;

public class SettingActivity extends BaseActivity<MainPresenter> implements MainView, View.OnClickListener {
    /**
     * ivLeft is also passed as the anchor view for the confirmation popup.
     */
    ImageView ivLeft;
    TextView tvTitle;
    RelativeLayout headContainer;
    LinearLayout btInfo;
    TextView usernameTitle;
    LinearLayout btRecordsOfConsumption;
    LinearLayout rlFeedback;
    LinearLayout rlLogout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // Sets the status bar mode and color before the click listeners are registered.
        StatusBarUtil.setMode(this, true, Color.parseColor("#ffffff"));
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.bt_info).setOnClickListener(this);
        findViewById(R.id.rl_feedback).setOnClickListener(this);
        findViewById(R.id.rl_logout).setOnClickListener(this);
        findViewById(R.id.bt_records_of_consumption).setOnClickListener(this);



    }


    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_left) {
            finish();
        } else if (viewId == R.id.bt_info) {
            readyGo(NetSchoolUserInfoActivity.class);
        } else if (viewId == R.id.bt_records_of_consumption) {
            readyGo(CoursePointsActivity.class);
        } else if (viewId == R.id.rl_feedback) {
            readyGo(NetSchoolFeedBackActivity.class);
        } else if (viewId == R.id.rl_logout) {
            // The lambda is the popup's confirm action. The request it starts is answered in
            // showBaseData or showError.
            ShowPopWinowUtil.ShowLoginOutDialog(this, ivLeft, "如果您不再使用此账号，可以将其注销。账号成功注销后，其下所有服务、数据及隐私信息将会被删除并将无法恢复。", "取消", "确定", () -> {
                presenter.requestBaseData();
            });
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void showLessonPlay(LessonPlayBean bean, CourseStudyRecord record) {

    }

    /**
     * Errors are ignored here, and no message is shown to the user.
     */
    @Override
    public void showError(String e) {

    }

    @Override
    public void showBaseData(BaseData data) {

        // Overwrites the stored token with an empty string before closing all activities except
        // the main one.
        DataPreferences.getInstance().setCourseSchoolToken("");
        ActivityStack.finishAllExceptMain();
    }

}
