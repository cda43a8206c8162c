/*
 * Sets up ARouter at most once: the synchronized init records an instance on the first call, and
 * later calls return without touching ARouter.
 */
package com.client.ytkorean.library_base.router;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.library_base.utils.Utils;

public class RouterInitializer {
    private static RouterInitializer instance;

    public RouterInitializer(Application application) {

    }

    public static synchronized void init(Application application) {
        if (instance == null) {
            instance = new RouterInitializer(application);

            // openLog and openDebug run only when Utils.isApkInDebug reports true, and come before
            // ARouter.init so they are set when it starts.
            if (Utils.isApkInDebug(application)) {
                ARouter.openLog();
                ARouter.openDebug();
            }

            ARouter.init(application);
        }
    }
}
