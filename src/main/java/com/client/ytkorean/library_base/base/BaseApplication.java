package com.client.ytkorean.library_base.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.altetor.client.receiver.StudyRemindReceiver;
import com.altetor.client.utils.InitUtils;
import com.client.ytkorean.library_base.cache.CacheManager;
import com.client.ytkorean.library_base.ffmpeg.ExoPlayerManager;
import com.client.ytkorean.library_base.image.ActivityStack;
import com.client.ytkorean.library_base.net.RetrofitClient2;
import com.client.ytkorean.library_base.router.RouterInitializer;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.Utils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The app's Application: keeps the activity stack, starts the object cache, the router, the network client and the shared
 * players, and, once the user has agreed to the privacy policy, the SDKs (InitUtils; SplashActivity does it on first
 * consent); it sets the study reminder's alarm.
 */
public class BaseApplication extends Application {
    /** The one base-URL setting: the app's server. System property app.baseUrl, else this machine. */
    public static String releaseBaseUrl = System.getProperty("app.baseUrl", "http://127.0.0.1:8080/");
    public static String testBaseUrl = releaseBaseUrl;
    public static String baseUrl = releaseBaseUrl;
    public static boolean isDebug;
    public static boolean isReviewMode;
    public static boolean isNetSchoolRunning;
    public static boolean sslPromptEnabled;
    public static boolean sslDialogEnabled;
    public static IWXAPI wxApi;

    private static BaseApplication instance;

    /** The video cache proxy the players stream through; made on first use. */
    private HttpProxyCacheServer proxy;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        isDebug = Utils.isApkInDebug(this);
        registerActivityLifecycleCallbacks(new StackCallbacks());
        CacheManager.Companion.getLazyInstance().init(this);
        RouterInitializer.init(this);
        RetrofitClient2.Companion.getLazyInstance().init(this, isDebug);
        // the shared players, which the knowledge and word screens use without making them as the video screens do
        ExoPlayerManager.getInstance().init(this);
        if (DataPreferences.getInstance().isAgreePrivacy()) InitUtils.INSTANCE.init(this);
        StudyRemindReceiver.schedule(this);
    }

    public HttpProxyCacheServer getProxy() {
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(this);
        }
        return proxy;
    }

    public void exitApp() {
        ActivityStack.getInstance().finishAll();
    }

    /** Feeds ActivityStack: every created activity is pushed, the resumed one is current, a destroyed one leaves. */
    private static class StackCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityStack.getInstance().push(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            ActivityStack.getInstance().setCurrentActivity(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityStack.getInstance().remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
