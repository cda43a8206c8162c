/*
 * Shows the logged-in user's avatar, nickname, sex and phone, and lets each be edited through
 * popups, a name screen or a phone-binding dialog. AccountPresenter makes the requests and reports
 * back through the UserCenterView callbacks. The profile is fetched on every onResume and again
 * after each successful change, so the screen always re-renders from the response in
 * showUserCenterInfo. Binding a phone takes two steps: the dialog asks for a code,
 * onRefreshSuccess2 locks the code button and starts a 60-second countdown, and onSubmit then
 * binds the account. The dialog and the timer are created lazily and torn down in onDestroy.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.config.AppConfig.AccountConfig;
import com.client.ytkorean.library_base.event.Count;
import com.client.ytkorean.library_base.event.Tag;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.MyCountDownTimer;
import com.client.ytkorean.library_base.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.course.dialog.SetPhoneDialog;
import com.client.ytkorean.netschool.presenter.AccountPresenter;
import com.client.ytkorean.netschool.mvp.view.UserCenterView;
import com.client.ytkorean.netschool.module.my.NumAreaBean;
import com.client.ytkorean.netschool.module.my.UserInfoBean;
import com.client.ytkorean.netschool.module.netBody.MessageCodeDomainBody;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NetSchoolUserInfoActivity extends BaseActivity<AccountPresenter> implements
    UserCenterView, View.OnClickListener, SetPhoneDialog.SetPhoneListener {
    /**
     * Assigned by NetSchoolUserInfoActivity_ViewBinding, which is why these fields are
     * package-private rather than private.
     */
    RoundedImageView usericon;
    TextView username;
    TextView tv_sex;
    TextView tv_phone;
    /**
     * Holds the latest profile response and stays null until the first load returns; it is read
     * when the name editor is opened.
     */
    private UserInfoBean userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_school_userinfo;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.edit_user_icon).setOnClickListener(this);
        findViewById(R.id.edit_user_name).setOnClickListener(this);
        findViewById(R.id.edit_user_sex).setOnClickListener(this);
        findViewById(R.id.edit_user_phone).setOnClickListener(this);
    }

    /**
     * The result arrives asynchronously through showUserCenterInfo or showUserCenterError.
     */
    public void loadUserInfo() {
        presenter.loadUserInfo();

    }



    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_left) {
            finish();
        } else if (view.getId() == R.id.edit_user_icon) {
            ShowPopWinowUtil.showTakePhoto(this);

        } else if (view.getId() == R.id.edit_user_name) {
            Bundle bundle = new Bundle();
            // If the first load has not finished, userInfo is still null and EditNameActivity
            // opens without a "username" extra.
            if (userInfo != null && userInfo.getData() != null) {
                bundle.putString("username", userInfo.getData().getNickName());
            }
            readyGo(EditNameActivity.class, bundle);
        } else if (view.getId() == R.id.edit_user_sex) {
            ShowPopWinowUtil.showEditSexDialog(this);
        } else if (view.getId() == R.id.edit_user_phone) {
            showPhoneDialog();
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
        dismissPhoneDialog();
        cancelCountDown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData also refreshes the profile when the user comes back
        // from another screen, such as EditNameActivity.
        loadUserInfo();
    }

    @Override
    public void showPlanError(String message) {
        showToast(message);
    }

    @Override
    public void showAreaError(String message) {
        // The profile is reloaded even on error, so the displayed fields follow the server state.
        loadUserInfo();
        ToastUtil.showToastLong(mActivity, message);
    }

    @Override
    public void showUserInfoUpdate(UserInfoBean bean) {
        //重新加载
        loadUserInfo();
    }

    @Override
    protected AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    public void showCenterError(String message) {
        ToastUtil.showToastLong(mActivity, message);
    }

    @Override
    public void showNumAreaError(String message) {
        ToastUtil.showToastLong(this, message);
    }

    @Override
    public void showUpdateError(String message) {
        showToast(message);
    }

    @Override
    public void onSignSuccess(BaseData data, int tag) {
        loadUserInfo();
    }

    @Override
    public void showNumArea(NumAreaBean bean) {
        // The area list is requested when the dialog is created. If onDestroy has already cleared
        // phoneDialog, the response is dropped.
        if (phoneDialog != null) {
            phoneDialog.setAreaData(bean.getData());
        }
    }

    @Override
    public void onLogoutSuccess() {
        loadUserInfo();
        showToast(getString(R.string.user_info_edit_phone_success));
    }

    /**
     * Created by the first showPhoneDialog call and reused after that. onDestroy clears it, which
     * is why the callbacks check it for null.
     */
    private SetPhoneDialog phoneDialog;
    /**
     * Non-null only while a countdown exists. onFinish resets it, so the next code request builds
     * a new timer.
     */
    private MyCountDownTimer countDownTimer;

    private void showPhoneDialog() {
        if (phoneDialog == null) {
            phoneDialog = new SetPhoneDialog(this);
            phoneDialog.setListener(this);

            // Area codes are fetched once per dialog instance, so reopening the same dialog does
            // not repeat the request.
            presenter.loadNumArea();
        }

        phoneDialog.show();
    }

    @Override
    public void onCodeRequested(String area, String phone) {
        presenter.sendMessageCode(new MessageCodeDomainBody(phone, area));
    }

    @Override
    public void onSubmit(String phone, String area, String code) {
        // area must parse as a decimal integer; a string such as "+82" makes Integer.parseInt
        // throw NumberFormatException.
        presenter.bindAccount(Integer.parseInt(area), phone, code);
    }

    /**
     * With canSend true, the default label is restored and the button is enabled. With false, the
     * button is only recolored and disabled, and its label is left for onTick to overwrite each
     * second.
     */
    private void setCodeButtonState(boolean canSend) {

        if (phoneDialog == null) {
            return;
        }

        if (canSend) {
            phoneDialog.getCodeButton().setText(getString(R.string.user_info_set_code_bt));
            phoneDialog.getCodeButton().setTextColor(Color.parseColor("#ffffff"));
            phoneDialog.getCodeButton().setEnabled(true);
        } else {
            phoneDialog.getCodeButton().setTextColor(Color.parseColor("#3947FF"));
            phoneDialog.getCodeButton().setEnabled(false);
        }
    }

    private void dismissPhoneDialog() {
        if (phoneDialog != null) {
            if (phoneDialog.isShowing()) {
                phoneDialog.dismiss();
            }
            phoneDialog = null;
        }
    }

    @Override
    public void onRefreshSuccess2() {
        // The button is disabled before the countdown starts, so no second code can be requested
        // while it runs.
        setCodeButtonState(false);
        startCountDown();
        showToast(getString(R.string.user_info_get_code_success));
    }

    @Override
    public void showUserCenterInfo(UserInfoBean bean) {
        // The bean is stored even when getData() is null, in which case no view is changed.
        userInfo = bean;
        // Besides filling the views, this block overwrites the global AccountConfig.payment flag
        // on every load.
        if (bean.getData() != null) {
            //头像
            if (!TextUtils.isEmpty(bean.getData().getIcon())) {
                ImageLoader2.getInstance().displayCircle(usericon, bean.getData().getIcon());
            } else {
                //头像
                usericon.setImageResource(com.client.ytkorean.library_base.R.drawable.default_hejinei);
            }
            //用户名
            if (!TextUtils.isEmpty(bean.getData().getNickName())) {
                username.setText(bean.getData().getNickName());
            } else {
                username.setText("");
            }
            //手机号
            if (!TextUtils.isEmpty(bean.getData().getPhone())) {
                tv_phone.setText(bean.getData().getPhone());
            } else {
                tv_phone.setText("");
            }
            //是否支付
            AccountConfig.payment = bean.getData().getPayment();
            //性别
            if (bean.getData().getSex() == ShowPopWinowUtil.SEX_MALE) {
                tv_sex.setText(getString(R.string.user_info_sex_male));
            } else if (bean.getData().getSex() == ShowPopWinowUtil.SEX_FEMALE) {
                tv_sex.setText(getString(R.string.user_info_sex_female));
            } else {
                // Any sex value that matches neither ShowPopWinowUtil constant shows the unknown
                // label.
                tv_sex.setText(getString(R.string.user_info_sex_un));
            }
        }
    }

    @Override
    public void showUserCenterError(String error) {
        ToastUtil.showToastLong(mActivity.getContext(), error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editIcon(Tag tag) {
        // EventBus delivers this event on the main thread. The Tag's string is treated as a file
        // path, and that file is uploaded as the new avatar.
        File file = new File(tag.getTag());
        presenter.uploadAvatar(file);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editSex(Count count) {
        // Forwards the event's count value unchanged to presenter.verifyCode.
        presenter.verifyCode(count.getCount());
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void startCountDown() {

        if (countDownTimer == null) {
            // The countdown lasts 60,000 ms in total and ticks every 1,000 ms.
            countDownTimer = new MyCountDownTimer(60 * 1000, 1000) {

                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {
                    if (phoneDialog == null) {
                        return;
                    }
                    // The seconds shown are truncated: with 45,300 ms left, the label shows 45.
                    phoneDialog.getCodeButton()
                            .setText(getString(R.string.user_info_get_code_bt_tx, millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    setCodeButtonState(true);

                    // Nulling the field after cancelling lets startCountDown build a fresh timer
                    // the next time a code is requested.
                    cancelCountDown();
                    countDownTimer = null;
                }
            };
        }

        countDownTimer.start();
    }
}
