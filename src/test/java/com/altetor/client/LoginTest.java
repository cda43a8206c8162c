/*
 * Covers the login flows against the server set up by ServerTest. A guest's tap on the ad leads
 * through one-key login to the phone-code screen. The area-code picker sets +852, and the code
 * step checks a wrong code, missing agreement and finally success. The new account is then checked
 * in the server's records and the local cache. A second test feeds WeChat results straight into
 * the app's entry activity: a cancel, an unknown account that must bind a phone, and a repeat
 * login once bound. The static helpers runUntil, nextStarted and open are also used by other test
 * classes.
 */
package com.altetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altetor.client.dialog.AdDialog;
import com.altetor.client.ui.index.MainActivity;
import com.altetor.client.ui.login.LoginActivity;
import com.altetor.client.ui.login.PhoneAreaActivity;
import com.altetor.client.ui.login.bindphone.BindPhoneActivity;
import com.altetor.client.ui.login.onekey.OneLoginActivity;
import com.altetor.client.utils.InitUtils;
import com.altetor.client.wxapi.WXEntryActivity;
import com.client.ytkorean.library_base.cache.CacheManager;
import com.client.ytkorean.library_base.module.UserBean;
import com.client.ytkorean.library_base.utils.SpUtils;
import com.client.ytkorean.user_welfare.ui.welfare.QuestionActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The login job: a guest's guarded tap, the phone-code screen, the area-code picker; WeChat login and phone binding. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServerTest {
    /**
     * The Robolectric application. It serves as the context for preferences and for building
     * intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Watches the application's queue of started activities, so it catches a start from any
     * screen. The check on the class name fails the test if the next start is of another kind.
     */
    static Intent nextStarted(Class<? extends Activity> expected) {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Waits as idleUntil does, with the main looper's clock running too (for the screens' delayed messages). */
    static void runUntil(BooleanSupplier condition) {
        Screens.idleUntil(() -> {
            // Each poll advances the main looper by 50 ms before testing the condition.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /**
     * Builds the activity and takes it through create, start and resume.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Waits until the latest toast has exactly this text.
     */
    private static void toastIs(String text) {
        Screens.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aGuestLogsInByPhoneCodeAndANewUserGoesOnToTheQuestionnaire() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The ad dialog's appearance shows the main screen has finished its startup requests.
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AdDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_ad).performClick();
        // As a guest, tapping the ad is refused with the login prompt.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // no carrier answers here: one-key login falls back to the phone-code screen
        OneLoginActivity oneLogin = open(OneLoginActivity.class, nextStarted(OneLoginActivity.class));
        LoginActivity login = open(LoginActivity.class, nextStarted(LoginActivity.class));
        // One-key login finishes itself once it hands over to the phone-code screen.
        assertTrue(oneLogin.isFinishing());
        // The phone-code screen shows these texts, with +86 as the default area code.
        assertTrue(Screens.visibleTexts().containsAll(java.util.Arrays.asList("快捷注册/登录", "+86", "获取验证码", "登录", "微信登录")));

        login.findViewById(R.id.tv_area_code).performClick();
        PhoneAreaActivity area = open(PhoneAreaActivity.class, nextStarted(PhoneAreaActivity.class));
        RecyclerView rows = area.findViewById(R.id.rv);
        // The picker lists 7 areas. The row at position 1 is the one chosen below, and it sets
        // +852.
        Screens.idleUntil(() -> rows.getAdapter().getItemCount() == 7 && rows.findViewHolderForAdapterPosition(1) != null);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The picker closes once a row is chosen. The looper must run for that to happen.
        runUntil(area::isFinishing);
        TextView areaCode = login.findViewById(R.id.tv_area_code);
        assertEquals("+852", areaCode.getText().toString());

        // The last four digits of this number, 4567, reappear in the default nickname checked
        // below.
        String phone = "91234567";
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        login.findViewById(R.id.tv_get_code_1).performClick();
        toastIs("获取验证码成功");
        // The send button is disabled once a code has gone out.
        assertFalse(login.findViewById(R.id.tv_get_code_1).isEnabled());
        // The real code is read from the server's record for the phone.
        String code = server.smsCodeOf(phone);

        EditText codeInput = login.findViewById(R.id.et_code);
        CheckBox agree = login.findViewById(R.id.agree_check_box);
        // Types a code sure to differ from the real one: "1001" if the real code is "1000",
        // otherwise "1000".
        codeInput.setText(code.equals("1000") ? "1001" : "1000");
        // The first click ticks the agreement box, so the refusal that follows comes from the
        // wrong code alone.
        agree.performClick();
        login.findViewById(R.id.btn_login).performClick();
        toastIs("验证码错误");

        codeInput.setText(code);
        // A second click unticks the box, so the correct code is refused for lack of agreement.
        agree.performClick();
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请先阅读并且同意服务使用协议", ShadowToast.getTextOfLatestToast());

        // A third click ticks the box again, and the login goes through.
        agree.performClick();
        login.findViewById(R.id.btn_login).performClick();
        Screens.idleUntil(login::isFinishing);
        JsonObject record = server.userByPhone(phone);
        // The area chosen in the picker is stored with the account as 852.
        assertEquals(852, record.get("area").getAsInt());
        assertTrue(record.get("uid").getAsInt() > 10003); // above the seed users' ids
        // A successful login leaves a non-empty token in the preferences and the user cached by
        // CacheManager.
        assertFalse(SpUtils.INSTANCE.getToken(app).isEmpty());
        UserBean.DataBean user = CacheManager.Companion.getLazyInstance().getSerializable(UserBean.DataBean.class);
        assertEquals(record.get("uid").getAsString(), user.getUid());
        // The default nickname joins "用户" with the phone's last four digits: "91234567" gives
        // "用户4567".
        assertEquals("用户4567", user.getNickName());
        assertTrue(SpUtils.INSTANCE.isUserLogin(app));
        // a new account goes on to the welfare questionnaire
        nextStarted(QuestionActivity.class);
    }

    /** A result as WeChat hands it to the app's entry activity, checksum and all. */
    private Intent fromWeChat(BaseResp resp) {
        Bundle extras = new Bundle();
        // The response writes its own fields into the extras through toBundle.
        resp.toBundle(extras);
        String content = "weixin://sendresp", wechat = "com.tencent.mm";
        int sdk = 0x28000000;
        // content, sdk and wechat are each used both as an extra and as an argument of the
        // checksum extra, so a change to any of them goes through these locals.
        return new Intent(app, WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", wechat)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, wechat));
    }

    @Test
    public void aWeChatAccountWithoutPhoneIsBoundByCodeAndACancelledLoginIsTold() {
        InitUtils.INSTANCE.init((android.app.Application) app);
        // The login screen is open beneath the entry activity, as it would be while WeChat is in
        // front.
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));

        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancelled result shows a toast and finishes the entry activity.
        WXEntryActivity entry = open(WXEntryActivity.class, fromWeChat(cancelled));
        assertEquals("已取消授权登录", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());

        SendAuth.Resp ok = new SendAuth.Resp();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        // The server receives this code as "wx_auth-1", as the two checks that follow show.
        ok.code = "auth-1";
        entry = open(WXEntryActivity.class, fromWeChat(ok));
        assertTrue(entry.isFinishing());
        // the server knows no phone for this WeChat account: the bind screen takes over
        Intent toBind = nextStarted(BindPhoneActivity.class);
        // The bind screen is given the WeChat code under "code".
        assertEquals("wx_auth-1", toBind.getStringExtra("code"));
        BindPhoneActivity bind = open(BindPhoneActivity.class, toBind);
        String phone = "13700002222";
        ((EditText) bind.findViewById(R.id.et_phone_number)).setText(phone);
        bind.findViewById(R.id.tv_send_code).performClick();
        // A toast confirms that the bind code was sent.
        toastIs("发送成功");
        ((EditText) bind.findViewById(R.id.et_verify_code)).setText(server.smsCodeOf(phone));
        bind.findViewById(R.id.tv_bind_phone_commit).performClick();
        Screens.idleUntil(bind::isFinishing);
        // The bound account now carries the same WeChat code.
        assertEquals("wx_auth-1", server.userByPhone(phone).get("weixin").getAsString());
        assertTrue(SpUtils.INSTANCE.isUserLogin(app));
        // the login screen under it closes on the login
        Screens.idleUntil(login::isFinishing);

        // the same WeChat account now logs straight in
        SpUtils.INSTANCE.setToken(app, "");
        // A new login screen after the token was cleared, so its closing shows a second login.
        LoginActivity again = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        // The same successful result is reused. This time the server finds the account bound to
        // it, and no bind screen comes between.
        open(WXEntryActivity.class, fromWeChat(ok));
        Screens.idleUntil(again::isFinishing);
        assertFalse(SpUtils.INSTANCE.getToken(app).isEmpty());
    }
}
