/*
 * Handles sign-in by phone number and SMS code or by WeChat authorization, and also binds a phone
 * number. Every request goes through LoginPresenter, and results come back through the LoginView
 * callbacks. Any intent extras put the screen in bind mode: the title and button label change,
 * WeChat is hidden and the tag extra travels in the bind request. After that, the button label
 * decides which request a submit sends. The three success callbacks feed handleToken, which stores
 * the token and loads user info. onUserInfoLoaded then caches the user, posts LoginSuccessEvent,
 * calls loadZoomToken and closes the screen.
 */
package com.altetor.client.ui.login;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.tu.loadingdialog.LoadingDailog;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.cache.CacheManager;
import com.client.ytkorean.library_base.event.Wrapper;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.UserBean;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetworkUtils;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.MyCountDownTimer;
import com.client.ytkorean.library_base.utils.SpUtils;
import com.client.ytkorean.library_base.widgets.TitleBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.altetor.client.R;
import com.altetor.client.bean.WebBean;
import com.altetor.client.bean.event.ChangePhoneAreaEvent;
import com.altetor.client.bean.event.LoginSuccessEvent;
import com.altetor.client.bean.login.LoginByPhoneBody;
import com.altetor.client.bean.login.LoginData;
import com.altetor.client.bean.me.InterWebToken;
import com.altetor.client.bean.netBody.BangByPhoneBody;
import com.altetor.client.bean.netBody.GetVerifyCodeBody;
import com.altetor.client.ui.BaseWebActivity;
import com.altetor.client.ui.login.bindphone.BindPhoneActivity;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing Function0<Unit> lets the activity itself serve as the title bar's back listener,
 * with invoke closing the screen.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView, View.OnClickListener, Function0<Unit> {

    TitleBar titleBar;
    TextView areaCodeView;
    EditText phoneInput;
    TextView getCodeText;
    EditText codeInput;
    Button loginButton;
    LinearLayout wxLoginLayout;
    CheckBox agreeCheckBox;
    TextView agreementText;
    Switch envSwitch;

    // 加载框
    private LoadingDailog loadingDialog;

    /**
     * Dialing code as a number, sent in the login and bind bodies. changePhoneArea sets it from
     * the chosen code with its first character dropped.
     */
    private int areaCode = 86;
    /**
     * Tag extra read in bind mode and passed into BangByPhoneBody. It stays null in login mode.
     */
    private String tag;
    /**
     * Last auth code received by wxLoginEvent, kept so onWechatLoginError can reopen the screen in
     * bind mode with it.
     */
    private String wxCode;
    /**
     * Non-null from the first send until the countdown finishes. onFinish then clears it, so the
     * next send builds a new timer.
     */
    private MyCountDownTimer countDownTimer;

    /**
     * With a non-empty token, the token is saved through SpUtils and user info is requested, and
     * the loading dialog stays up until onUserInfoLoaded dismisses it. With an empty or null
     * token, a toast is shown, the dialog is dismissed and no further request is made.
     */
    private void handleToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            SpUtils.INSTANCE.setToken(this, token);
            presenter.loadUserInfo();
        } else {
            showToast("token异常");
            loadingDialog.dismiss();
        }
    }

    private void loginByWxCode(String code) {
        loadingDialog.show();
        presenter.loginByWechat(code);
    }

    /**
     * Null-safe. It only stops the timer; it neither clears the field nor re-enables the code
     * button.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Resets the agreement box to unchecked and builds the agreement sentence from four pieces.
     * The two link pieces open the user agreement and privacy policy pages in BaseWebActivity.
     */
    private void initAgreement() {
        agreeCheckBox.setChecked(false);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        Spannable spanStringAgree = Spannable.Factory.getInstance().newSpannable("我阅读并且同意");
        Spannable spanStringAgreement = Spannable.Factory.getInstance().newSpannable("服务使用协议");
        Spannable spanStringAnd = Spannable.Factory.getInstance().newSpannable(" 和 ");
        Spannable spanStringX = Spannable.Factory.getInstance().newSpannable("隐私政策");
        spanStringAgree.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, spanStringAgree.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStringAnd.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, spanStringAnd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStringAgreement.setSpan(new ForegroundColorSpan(Color.parseColor("#3973FF")), 0, spanStringAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStringX.setSpan(new ForegroundColorSpan(Color.parseColor("#3973FF")), 0, spanStringX.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanStringAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                NetworkUtils.checkNetwork(getContext());
                WebBean webBean = new WebBean(getString(R.string.app_name)+"用户协议", "https://www.company.example/static/en/agreement/user-agreement.html", "", true, R.drawable.ic_share_black, "", "", "", "");
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", webBean);
                // The bean goes under the key "bean", the same key the tv_agreement case in
                // onClick uses for this page.
                readyGo(BaseWebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the link blue and drops the underline a ClickableSpan would otherwise
                // draw.
                ds.setColor(0xFF3973FF);
                ds.setUnderlineText(false);
            }
        }, 0, spanStringAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanStringX.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                NetworkUtils.checkNetwork(getContext());
                WebBean webBean = new WebBean(getString(R.string.app_name)+"隐私政策", "https://www.company.example/static/en/agreement/privacy-agreement.html", "", true, R.drawable.ic_share_black, "", "", "", "");
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", webBean);
                readyGo(BaseWebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xFF3973FF);
                ds.setUnderlineText(false);
            }
        }, 0, spanStringX.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.append(spanStringAgree);
        spanBuilder.append(spanStringAgreement);
        spanBuilder.append(spanStringAnd);
        spanBuilder.append(spanStringX);
        agreementText.setText(spanBuilder);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Counts 60 s in 1 s ticks and reuses a live timer if one exists. Each tick shows the whole
     * seconds left: 42500 ms remaining shows 42 by integer division. onFinish restores the button
     * and drops the timer.
     */
    private void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(60000L, 1000L) {
                @Override
                public void onFinish() {
                    setGetCodeEnabled(true);
                    cancelCountDown();
                    countDownTimer = null;
                }

                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {
                    getCodeText.setText(String.format("再次发送(%d)", millisUntilFinished / 1000));
                    getCodeText.setTextColor(Color.parseColor("#b3b3b3"));
                }
            };
        }
        countDownTimer.start();
    }

    @Override
    public void onPhoneLoginError(String message) {
        showToast(message);
        loadingDialog.dismiss();
    }

    /**
     * Sends the WeChat auth code to BindPhoneActivity under the key "code", after dismissing the
     * dialog.
     */
    @Override
    public void onWechatRejected(String authCode) {
        loadingDialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("code", authCode);
        readyGo(BindPhoneActivity.class, bundle);
    }

    /**
     * The event code is shown as is and parsed after dropping its first character, so "+852" gives
     * areaCode 852. A remainder that is not a plain integer makes parseInt throw
     * NumberFormatException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePhoneArea(ChangePhoneAreaEvent phoneAreaEvent) {
        areaCodeView.setText(phoneAreaEvent.getCode());
        areaCode = Integer.parseInt(phoneAreaEvent.getCode().substring(1));
    }

    /**
     * Back press and outside touch both dismiss the dialog, so it can close before a request's
     * callback arrives.
     */
    @Override
    public LoadingDailog initDialog() {
        LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder(this);
        loadBuilder.setMessage("正在登陆...");
        loadBuilder.setCancelable(true);
        loadBuilder.setCancelOutside(true);
        return loadBuilder.create();
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_bar);
        areaCodeView = findViewById(R.id.tv_area_code);
        phoneInput = findViewById(R.id.et_phone_number);
        getCodeText = findViewById(R.id.tv_get_code_1);
        codeInput = findViewById(R.id.et_code);
        loginButton = findViewById(R.id.btn_login);
        wxLoginLayout = findViewById(R.id.ll_wx_login);
        agreeCheckBox = findViewById(R.id.agree_check_box);
        agreementText = findViewById(R.id.tv_agreement);
        envSwitch = findViewById(R.id.switch_env);

        // Created before any listener below is set, since every request path shows this dialog.
        loadingDialog = initDialog();

        // Any extras at all select bind mode, even without a tag key; in that case tag is null.
        if (getIntent().getExtras() != null) {
            getIntent().getExtras().getString("tag");
            tag = getIntent().getExtras().getString("tag");

            titleBar.setTitle("绑定手机");
            loginButton.setText("确认绑定");
            wxLoginLayout.setVisibility(View.GONE);
        } else {
            titleBar.setTitle("快捷注册/登录");
            loginButton.setText("登录");
            // WeChat login appears only when the saved WeChat-login flag is on.
            if (SpUtils.INSTANCE.isOpenWxLogin(mActivity)) {
                wxLoginLayout.setVisibility(View.VISIBLE);
            } else {
                wxLoginLayout.setVisibility(View.GONE);
            }
        }

        // The keyboard's next action on the code field repeats the login button's checks and
        // dispatch. It returns false when a field is empty and for any other action. It returns
        // true once a request is sent or the agreement toast is shown.
        codeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handle = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    handle = true;
                    String phoneNumber = phoneInput.getText().toString().trim();
                    String code = codeInput.getText().toString().trim();
                    if (TextUtils.isEmpty(phoneNumber)) {
                        showToast("请输入手机号");
                        return false;
                    }
                    if (TextUtils.isEmpty(code)) {
                        showToast("请输入验证码");
                        return false;
                    }
                    // Mode is read back from the button label set in initView, so that label
                    // string and this check must stay identical.
                    if ("确认绑定".equals(loginButton.getText().toString())) {
                        loadingDialog.show();
                        BangByPhoneBody body = new BangByPhoneBody(areaCode, code, phoneNumber, tag);
                        presenter.bindPhone(body);
                    } else {
                        if (agreeCheckBox.isChecked()) {
                            loadingDialog.show();
                            presenter.loginByPhone(new LoginByPhoneBody(code, phoneNumber, areaCode));
                        } else {
                            showToast("请先阅读并且同意服务使用协议");
                        }
                    }
                }
                return handle;
            }
        });
        initAgreement();
        phoneInput.requestFocus();

        // Debug only. setServerEnv first applies the current environment. The switch is checked
        // for release, so its checked state is the inverse of isTestEnv, and a toggle passes
        // !isChecked.
        if (BaseApplication.isDebug) {
            boolean isTestEnv = BaseApplication.baseUrl != BaseApplication.releaseBaseUrl;
            setServerEnv(isTestEnv);
            envSwitch.setVisibility(View.VISIBLE);
            envSwitch.setChecked(!isTestEnv);

            envSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> setServerEnv(!isChecked));
        }
        findViewById(R.id.tv_agreement).setOnClickListener(this);
        findViewById(R.id.tv_get_code_1).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.ll_wx_login).setOnClickListener(this);
        findViewById(R.id.tv_area_code).setOnClickListener(this);
        findViewById(R.id.rl_login_back).setOnClickListener(this);
        titleBar.setOnBackListener(this);
    }

    /**
     * Closes the screen on a LoginSuccessEvent from any poster, including this activity's own
     * onUserInfoLoaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessEvent(LoginSuccessEvent successEvent) {
        finish();
    }

    /**
     * Both fields are read for every click, though only the login and code cases use them.
     */
    @Override
    public void onClick(View v) {
        String phoneNumber = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btn_login:
                if (TextUtils.isEmpty(phoneNumber)) {
                    showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                if ("确认绑定".equals(loginButton.getText().toString())) {
                    loadingDialog.show();
                    BangByPhoneBody bangByPhoneBody = new BangByPhoneBody(areaCode, code, phoneNumber, tag);
                    presenter.bindPhone(bangByPhoneBody);
                } else {
                    if (agreeCheckBox.isChecked()) {
                        loadingDialog.show();
                        presenter.loginByPhone(new LoginByPhoneBody(code, phoneNumber, areaCode));
                    } else {
                        showToast("请先阅读并且同意服务使用协议");
                    }
                }
                break;
            // Only a non-empty phone number is needed. The area code is taken from the shown text
            // minus its first character, not from areaCode.
            case R.id.tv_get_code_1:
                if (!TextUtils.isEmpty(phoneNumber)) {
                    GetVerifyCodeBody getVerifyCodeBody = new GetVerifyCodeBody(phoneNumber, areaCodeView.getText().toString().substring(1));
                    presenter.sendVerifyCode(getVerifyCodeBody);
                } else {
                    showToast("请输入手机号");
                }
                break;
            // WeChat auth also needs the agreement box. The request asks for the snsapi_userinfo
            // scope, and login continues when wxLoginEvent receives a code.
            case R.id.ll_wx_login:
                if (agreeCheckBox.isChecked()) {
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    BaseApplication.wxApi.sendReq(req);
                } else {
                    showToast("请先阅读并且同意服务使用协议");
                }
                break;
            // 打开用户协议页面
            case R.id.tv_agreement:
                NetworkUtils.checkNetwork(getContext());
                WebBean webBean = new WebBean(getString(R.string.app_name)+"用户协议", "https://www.company.example/static/en/agreement/user-agreement.html", "", true, R.drawable.ic_share_black, "", "", "", "");
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", webBean);
                readyGo(BaseWebActivity.class, bundle);
                break;
            case R.id.tv_area_code:
                readyGo(PhoneAreaActivity.class);
                break;
            case R.id.rl_login_back:
                finish();
                break;
        }
    }

    /**
     * Stops the countdown so its ticks no longer update the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        cancelCountDown();
        super.onDestroy();
    }

    @Override
    public void onBindPhoneError(String errorMsg) {
        loadingDialog.dismiss();
        showToast(errorMsg);
    }

    /**
     * The wrapped value is stored before use because onWechatLoginError needs it later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLoginEvent(Wrapper wrapper) {
        wxCode = wrapper.value;
        //根据code获取token发送登录请求
        loginByWxCode(wxCode);
    }

    /**
     * Replaces the shared ApiClient.Holder.api, so requests made through it afterwards go to the
     * chosen server. The switch label names that server.
     */
    private void setServerEnv(boolean isTestEnv) {
        if (isTestEnv) {
            envSwitch.setText("测试服");
            ApiClient.Holder.api = ApiClient.create(BaseApplication.testBaseUrl);
        } else {
            envSwitch.setText("正式服");
            ApiClient.Holder.api = ApiClient.create(BaseApplication.releaseBaseUrl);
        }
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    public Unit invoke() {
        finish();
        return null;
    }

    @Override
    public void onPhoneLoginSuccess(LoginData loginResponse) {
        // 手机号登录成功
        handleToken(loginResponse.getData().getToken());
    }

    /**
     * Any caller of this opens the screen in bind mode, since it always adds extras. The msg extra
     * is not read in this class.
     */
    public static void launch(MvpBaseActivity baseActivity, String tag, String str) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        bundle.putString("msg", str);
        baseActivity.readyGo(LoginActivity.class, bundle);
    }

    /**
     * Disabling only turns the view off and leaves the text and color to the countdown ticks.
     * Enabling restores the label and the black text.
     */
    private void setGetCodeEnabled(final boolean enabled) {
        if (enabled) {
            getCodeText.setText("获取验证码");
            getCodeText.setTextColor(Color.parseColor("#000000"));
            getCodeText.setEnabled(true);
        } else {
            getCodeText.setEnabled(false);
        }
    }

    @Override
    public void onWechatLoginSuccess(LoginData wxLoginResponse) {
        handleToken(wxLoginResponse.getData().getToken());
    }

    /**
     * Code 10008 reopens this screen in bind mode with the stored WeChat code as its tag, so the
     * later bind request carries that code. Other codes only show the message. The dialog is
     * dismissed either way.
     */
    @Override
    public void onWechatLoginError(int code, String message) {
        if (code == 10008) {
            showToast("请先绑定手机号");
            String url = wxCode;

            readyGoThenKill(LoginActivity.class);
            launch(this, url, url);
        } else {
            showToast(message);
        }
        loadingDialog.dismiss();
    }

    /**
     * The code button stays disabled until the countdown's onFinish re-enables it.
     */
    @Override
    public void onCodeSent(BaseData bean) {
        setGetCodeEnabled(false);
        startCountDown();
        showToast("获取验证码成功");
    }

    /**
     * Dismisses the dialog, caches the user data in the same cache the listening adapter reads for
     * the avatar, and posts LoginSuccessEvent. It may open the welfare page, then requests a token
     * through loadZoomToken and finishes.
     */
    @Override
    public void onUserInfoLoaded(UserBean userBean) {

        loadingDialog.dismiss();
        //数据缓存
        CacheManager.Companion.getLazyInstance().putSerializable((Serializable) userBean.getData());

        EventBus.getDefault().post(new LoginSuccessEvent(userBean.getData()));

        //新用户福利通告
        if (System.currentTimeMillis() <= (userBean.getData().getCreateTime() + 60000L) && SpUtils.INSTANCE.isOpenRegistrationReturn(this)) {
            ARouter.getInstance().build("/Welfare/Welfare").navigation();
        }
        presenter.loadZoomToken();
        finish();

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
        loadingDialog.dismiss();
    }

    /**
     * The dialog is dismissed here before handleToken, so the user info load runs without it.
     */
    @Override
    public void onBindPhoneSuccess(LoginData loginResponse) {
        loadingDialog.dismiss();
        handleToken(loginResponse.getData().getToken());
    }

    /**
     * Saves the received token in DataPreferences as the course school token.
     */
    @Override
    public void onSchoolTokenLoaded(InterWebToken token) {
        DataPreferences.getInstance().setCourseSchoolToken(token.getData().getToken());
    }
}
