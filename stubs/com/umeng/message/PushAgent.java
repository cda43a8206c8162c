// Plain stand-in for Umeng Push's PushAgent (the push SDK and its service cannot be had here, and no
// push is ever delivered). addAlias records the user's alias per type in the app's own preferences
// and answers success on the main thread, which is all the app's callers (they only log it) need.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {
    private static volatile PushAgent instance;
    private final SharedPreferences preferences;
    private final Handler main = new Handler(Looper.getMainLooper());

    private PushAgent(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("push_agent_stand_in", Context.MODE_PRIVATE);
    }

    public static PushAgent getInstance(Context context) {
        if (instance == null) {
            synchronized (PushAgent.class) {
                if (instance == null) {
                    instance = new PushAgent(context);
                }
            }
        }
        return instance;
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        preferences.edit().putString("alias_" + type, alias).apply();
        if (callBack != null) {
            main.post(() -> callBack.onMessage(true, "alias " + alias + " (" + type + ") recorded locally"));
        }
    }
}
