/*
 * Lets a user enter a phone number and SMS code and submit them, with the code from the intent
 * extras, to bind the phone. Clicks validate the trimmed inputs and call BindPhonePresenter, whose
 * callbacks continue the chain. A successful bind saves the token and requests user info; the
 * loaded user is cached and posted on EventBus, loadZoomToken is requested and the screen
 * finishes. A ChangePhoneAreaEvent changes the area code that both requests use, and each accepted
 * send starts a 60-second countdown on the send button.
 */
package com.altetor.client.ui.login.bindphone;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.cache.CacheManager;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.UserBean;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.MyCountDownTimer;
import com.client.ytkorean.library_base.utils.SpUtils;
import com.altetor.client.R;
import com.altetor.client.bean.event.ChangePhoneAreaEvent;
import com.altetor.client.bean.event.LoginSuccessEvent;
import com.altetor.client.bean.login.LoginData;
import com.altetor.client.bean.me.InterWebToken;
import com.altetor.client.bean.netBody.BangByPhoneBody;
import com.altetor.client.bean.netBody.GetVerifyCodeBody;
import com.altetor.client.ui.login.PhoneAreaActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements BindPhoneView, View.OnClickListener {

    // 控件声明
    TextView areaCodeView;
    EditText phoneEditText;
    EditText codeEditText;
    TextView sendCodeButton;

    // 数据
    private String loginCode;  // 页面传入的 code，用于绑定

    // 默认国家区号
    private int countryCode = 86;

    // 加载对话框
    private com.android.tu.loadingdialog.LoadingDailog loadingDialog;

    // 倒计时
    private MyCountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_bind_phone;
    }

    @Override
    protected void initData() {
        // 获取传入的 code
        Bundle extras = getIntent().getExtras();
        // Without extras loginCode stays null, and null is what is passed to BangByPhoneBody.
        if (extras != null) {
            loginCode = extras.getString("code");
        }
    }

    @Override
    public com.android.tu.loadingdialog.LoadingDailog initDialog() {
        com.android.tu.loadingdialog.LoadingDailog.Builder loadBuilder = new com.android.tu.loadingdialog.LoadingDailog.Builder(this);
        loadBuilder.setMessage("正在登陆...");
        // The dialog can be cancelled and closed by an outside tap, so the user can hide it while
        // a bind or user-info request is still running.
        loadBuilder.setCancelable(true);
        loadBuilder.setCancelOutside(true);
        return loadBuilder.create();
    }

    @Override
    protected void initView() {
        // 绑定控件
        areaCodeView = (TextView) findViewById(R.id.tv_area_code);
        phoneEditText = (EditText) findViewById(R.id.et_phone_number);
        sendCodeButton = (TextView) findViewById(R.id.tv_send_code);
        codeEditText = (EditText) findViewById(R.id.et_verify_code);

        // 初始化加载对话框
        loadingDialog = initDialog();

        // 聚焦手机号输入框
        phoneEditText.requestFocus();

        // 设置点击事件
        sendCodeButton.setOnClickListener(this);
        areaCodeView.setOnClickListener(this);
        findViewById(R.id.tv_bind_phone_commit).setOnClickListener(this);
        findViewById(R.id.rl_btn_login_cancel).setOnClickListener(this);
    }

    @Override
    protected BindPhonePresenter createPresenter() {
        return new BindPhonePresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Both fields are read and trimmed on every click, so a phone made only of spaces counts
        // as empty in the checks below.
        String phone = phoneEditText.getText().toString().trim();
        String verifyCode = codeEditText.getText().toString().trim();

        switch (v.getId()) {
            case R.id.tv_area_code:
                // 跳转到选择区号界面
                readyGo(PhoneAreaActivity.class);
                break;

            case R.id.tv_send_code:
                // The send path checks only the phone. The area code is sent as "00" followed by
                // countryCode, so the default 86 becomes "0086".
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                // 发送验证码
                presenter.sendVerifyCode(new GetVerifyCodeBody(phone, "00" + countryCode));
                break;

            case R.id.tv_bind_phone_commit:
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    showToast("请输入验证码");
                    return;
                }

                // The dialog is dismissed in onBindFailed, onUserInfoLoaded or onUserInfoError.
                // BangByPhoneBody gets countryCode as a plain number such as 86, unlike the "0086"
                // form used when sending the code.
                loadingDialog.show();
                // 绑定手机号
                BangByPhoneBody body = new BangByPhoneBody(countryCode, verifyCode, phone, loginCode);
                presenter.bindPhone(body);
                break;

            case R.id.rl_btn_login_cancel:
                // 取消绑定，返回上一页
                finish();
                break;
        }
    }

    /**
     * 接收区号选择结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePhoneArea(ChangePhoneAreaEvent event) {
        // Drops the first character of the selected code and parses the rest, so "+82" is shown as
        // is and sets countryCode to 82 for both later requests.
        areaCodeView.setText(event.getCode());
        countryCode = Integer.parseInt(event.getCode().substring(1));
    }

    /**
     * 验证码发送成功回调
     */
    @Override
    public void onCodeSent(BaseData data) {
        // The button is disabled and the timer started only after the server accepts the send, so
        // a failed send leaves the button clickable.
        setSendCodeEnabled(false);
        startCountDown();
        showToast("发送成功");
    }

    /**
     * 绑定手机号成功回调
     */
    @Override
    public void onLoginSuccess(LoginData data) {
        // 保存 token
        handleToken(data.getData().getToken());
    }

    /**
     * 用户信息加载成功回调
     */
    @Override
    public void onUserInfoLoaded(UserBean.DataBean user) {
        loadingDialog.dismiss();
        CacheManager.Companion.getLazyInstance().putSerializable(user);
        EventBus.getDefault().post(new LoginSuccessEvent(user));

        // 新注册用户跳转福利页
        if (System.currentTimeMillis() <= user.getCreateTime() + 60 * 1000L
                && SpUtils.INSTANCE.isOpenRegistrationReturn(this)) {
            // Opened only when the account's createTime is no more than 60000 ms before now and
            // the registration-return switch in SpUtils is on. For example, a createTime of T
            // qualifies until T + 60000.
            ARouter.getInstance().build("/Welfare/Welfare").navigation();
        }

        // 加载网校 token
        presenter.loadZoomToken();
        finish();
    }

    /**
     * 网校 Token 加载成功回调
     */
    @Override
    public void onSchoolTokenLoaded(InterWebToken data) {
        // Stores the token from the loadZoomToken reply; a non-success reply goes to
        // onUserInfoError instead.
        DataPreferences.getInstance().setCourseSchoolToken(data.getData().getToken());
    }

    /**
     * 绑定失败回调
     */
    @Override
    public void onBindFailed(String message) {
        loadingDialog.dismiss();
        showToast(message);
    }

    /**
     * 用户信息加载失败回调
     */
    @Override
    public void onUserInfoError(String message) {
        // BindPhonePresenter also sends loadZoomToken failures here, so a token error shows a
        // toast too.
        showToast(message);
        loadingDialog.dismiss();
    }

    /**
     * 通用提示消息
     */
    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    // ==================== 私有工具方法 ====================

    /**
     * 处理登录成功后的 token
     */
    private void handleToken(String token) {
        // A null or empty token ends the flow with a toast: nothing is saved and no user info is
        // requested.
        if (!TextUtils.isEmpty(token)) {
            SpUtils.INSTANCE.setToken(this, token);
            presenter.loadUserInfo();
        } else {
            showToast("token异常");
        }
    }

    /**
     * 设置发送验证码按钮状态
     */
    private void setSendCodeEnabled(boolean enabled) {
        // Enabling restores the label and the black text. Disabling only blocks clicks and leaves
        // the text to the countdown, which overwrites it on each tick.
        if (enabled) {
            sendCodeButton.setText("获取验证码");
            sendCodeButton.setTextColor(Color.parseColor("#000000"));
            sendCodeButton.setEnabled(true);
        } else {
            sendCodeButton.setEnabled(false);
        }
    }

    /**
     * 启动倒计时
     */
    private void startCountDown() {
        // An existing timer is reused; onFinish clears the field, so the next accepted send builds
        // a new one.
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division of the remaining time, so 59400 ms shows "再次发送(59)".
                    @SuppressLint("DefaultLocale")
                    String timeText = String.format("再次发送(%d)", millisUntilFinished / 1000);
                    sendCodeButton.setText(timeText);
                    sendCodeButton.setTextColor(Color.parseColor("#b3b3b3"));
                }

                @Override
                public void onFinish() {
                    setSendCodeEnabled(true);
                    cancelCountDown();
                    countDownTimer = null;
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * 取消倒计时
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so that its ticks stop updating the button after the screen is
        // destroyed.
        cancelCountDown();
        super.onDestroy();
    }
}
