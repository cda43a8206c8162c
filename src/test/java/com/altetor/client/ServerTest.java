package com.altetor.client;

import com.altetor.client.bean.login.LoginByPhoneBody;
import com.altetor.client.bean.login.LoginData;
import com.altetor.client.bean.netBody.GetVerifyCodeBody;
import com.altetor.client.ui.login.LoginApi;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.cache.CacheManager;
import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.module.UserBean;
import com.client.ytkorean.library_base.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import server.StandInServer;

/** Base of the tests that run against the stand-in server: started on a free port, with the app's base URL on it. */
public abstract class ServerTest {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        BaseApplication.baseUrl = server.url();
        // each test has its own application, but ARouter keeps the one it was started with and starts screens from it
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() throws ReflectiveOperationException {
        server.stop();
        closeDatabase();
    }

    /** The app's database is made once a process, with the first caller's application: it goes with each test's. */
    static void closeDatabase() throws ReflectiveOperationException {
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        AppDatabase database = (AppDatabase) instance.get(null);
        if (database != null) database.close();
        instance.set(null, null);
    }

    /** The first value of a request, with the main looper running until it arrives. */
    protected static <T> T await(Observable<T> request) {
        AtomicReference<Object> result = new AtomicReference<>();
        request.subscribe(result::set, result::set);
        Screens.idleUntil(() -> result.get() != null, "the server's answer; the screen shows ");
        if (result.get() instanceof Throwable) throw new AssertionError((Throwable) result.get());
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }

    /** Logs in by phone code as the login screen does: the token is kept, the user's record cached. */
    protected void login(String phone) {
        await(LoginApi.sendVerifyCode(new GetVerifyCodeBody(phone, "86")));
        LoginData login = await(LoginApi.loginByPhone(new LoginByPhoneBody(server.smsCodeOf(phone), phone, 86)));
        SpUtils.INSTANCE.setToken(RuntimeEnvironment.getApplication(), login.getData().getToken());
        UserBean user = await(LoginApi.getUserInfo());
        CacheManager.Companion.getLazyInstance().putSerializable(user.getData());
    }
}
