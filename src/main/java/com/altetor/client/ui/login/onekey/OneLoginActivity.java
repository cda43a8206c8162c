/*
 * Runs a one-key phone-number login. On view setup it builds the SDK helper, shows a loading
 * dialog and requests a token, and a successful token closes the authorization page and passes the
 * three token strings to the presenter. Presenter callbacks then store the session token, fetch
 * and cache the user profile, broadcast a login event and request a second token for course
 * features. An SDK failure, a back press on the authorization page or its custom button sends the
 * user to LoginActivity and finishes this screen. The loading dialog is shared by all these steps.
 */
package com.altetor.client.ui.login.onekey;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.cache.CacheManager;
import com.client.ytkorean.library_base.module.UserBean;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.SpUtils;
import com.altetor.client.R;
import com.altetor.client.bean.event.LoginSuccessEvent;
import com.altetor.client.bean.login.LoginData;
import com.altetor.client.bean.me.InterWebToken;
import com.altetor.client.ui.login.LoginActivity;
import com.altetor.client.utils.OneLoginUtils;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/main/ONELOGIN")
public class OneLoginActivity extends BaseActivity<OneLoginPresenter> implements OneLoginView {


    /**
     * Created lazily in startOneLogin; backToLogin dereferences it, so it must exist before any
     * callback that leads there.
     */
    private OneLoginUtils oneLoginUtils;
    private com.android.tu.loadingdialog.LoadingDailog loadingDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_login;
    }

    @Override
    protected void initView() {
        startOneLogin();
    }

    @Override
    protected void initData() {

    }

    /**
     * Reuses an existing dialog and helper, so a repeated call does not register a second
     * listener. The listener callbacks are the only way this screen moves on.
     */
    private void startOneLogin() {
        if (loadingDialog == null) {
            loadingDialog = initDialog();
        }
        if (oneLoginUtils == null) {
            oneLoginUtils = new OneLoginUtils(OneLoginActivity.this, new OneLoginUtils.OneLoginListener() {
                @Override
                public void onPreGetTokenFinish() {
                    // The pre-token step has finished, so the dialog shown before requestToken is
                    // dismissed here.
                    loadingDialog.dismiss();
                }

                @Override
                public void onPreGetTokenFaild() {
                    backToLogin();
                }

                @Override
                public void onRequestTokenFilad() {
                    backToLogin();
                }

                @Override
                public void onRequestTokenSuccess(String opToken, String operator, String token) {
                    // The dialog is shown again to cover the network login, and the authorization
                    // page is closed so this activity is visible while the presenter works.
                    loadingDialog.show();
                    oneLoginUtils.closeAuthActivity();
                    presenter.oneKeyLogin(opToken, operator, token);
                }

                @Override
                public void onCustomButtonClick() {
                    backToLogin();
                }

                @Override
                public void onAuthBackPressed() {
                    backToLogin();
                }
            });
        }
        oneLoginUtils.oneLoginInit();     //初始化SDK以及授权页面
        // Shown before requestToken so the wait is covered; it is dismissed in onPreGetTokenFinish
        // or in onUserInfoLoaded.
        loadingDialog.show();
        oneLoginUtils.requestToken();
    }

    /**
     * Shared exit for every failure or cancel path: it closes the SDK page, opens the normal login
     * screen and finishes this activity, so back navigation does not return here.
     */
    private void backToLogin() {
        oneLoginUtils.closeAuthActivity();  //关闭授权页面导航
        Intent intent = new Intent(OneLoginActivity.this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The server rejected the one-key login or the call threw. The screen falls back to normal
     * login and any stored token is cleared.
     */
    @Override
    public void onTokenFailed(String msg) {
        showToast(msg);
        backToLogin();
        SpUtils.INSTANCE.setToken(this, "");
    }

    @Override
    public void onUserInfoLoaded(UserBean data) {
        // Last step of a successful login. The profile is cached for other screens such as
        // FeedBackActivity, then announced on the EventBus.
        loadingDialog.dismiss();
        CacheManager.Companion.getLazyInstance().putSerializable((Serializable) data.getData());
        EventBus.getDefault().post(new LoginSuccessEvent(data.getData()));
        // The welfare page opens only for an account created within the last 60,000 ms with the
        // flag set. For example, with createTime 10,000 it opens when the current millis are at
        // most 70,000.
        if (System.currentTimeMillis() <= (data.getData().getCreateTime() + 1000 * 60) && SpUtils.INSTANCE.isOpenRegistrationReturn(OneLoginActivity.this)) {
            ARouter.getInstance().build("/Welfare/Welfare").navigation();
        }
        // The second-token request starts before finish; its result goes to onInterWebTokenLoaded
        // or onRequestFailed.
        presenter.fetchInterWebToken();
        finish();
    }

    @Override
    protected OneLoginPresenter createPresenter() {
        return new OneLoginPresenter(this);
    }

    @Override
    public void onLoginSuccess(LoginData loginDataResponse) {
        // Stays null when the response or its data is null, so both cases take the failure branch
        // below.
        String token = null;
        if (loginDataResponse != null && loginDataResponse.getData() != null) {
            token = loginDataResponse.getData().getToken();
        }
        // A null or empty token is treated as a failed login. A valid token is saved first because
        // fetchUserInfo runs after it.
        if (!TextUtils.isEmpty(token)) {
            SpUtils.INSTANCE.setToken(this, token);
            presenter.fetchUserInfo();
        } else {
            showToast("token异常");
            backToLogin();
        }
    }

    /**
     * Used for failures after login has succeeded. It clears the saved token and closes the screen
     * without opening LoginActivity.
     */
    @Override
    public void onRequestFailed(String msg) {
        loadingDialog.dismiss();
        SpUtils.INSTANCE.setToken(this, "");
        showToast(msg);
        finish();
    }

    @Override
    public void onInterWebTokenLoaded(InterWebToken token) {
        // Stores the nested token from a successful second-token response for later course
        // requests.
        DataPreferences.getInstance().setCourseSchoolToken(token.getData().getToken());
    }
}
