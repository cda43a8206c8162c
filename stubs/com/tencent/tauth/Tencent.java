/*
 * Plain stand-in for the Tencent QQ SDK, a sign-in and share service that can't be had here.
 * QQ is never installed on this host, so every share ends in the listener's onCancel, as the SDK
 * does when the user gets no QQ to share with.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }
}
