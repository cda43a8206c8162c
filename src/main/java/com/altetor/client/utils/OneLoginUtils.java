/*
 * Plain stand-in for the carrier one-key login SDK that this class wrapped: a sign-in service that can't be had
 * here. No carrier answers on this host, so asking for a token fails, and OneLoginActivity falls back to the
 * phone-code login, as it does on a phone without a SIM.
 */
package com.altetor.client.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class OneLoginUtils {
    public interface OneLoginListener {
        void onPreGetTokenFinish();

        void onPreGetTokenFaild();

        void onRequestTokenFilad();

        void onRequestTokenSuccess(String opToken, String operator, String token);

        void onCustomButtonClick();

        void onAuthBackPressed();
    }

    private final OneLoginListener listener;

    public OneLoginUtils(Activity activity, OneLoginListener listener) {
        this.listener = listener;
    }

    public void oneLoginInit() {
    }

    public void requestToken() {
        new Handler(Looper.getMainLooper()).post(listener::onRequestTokenFilad);
    }

    public void closeAuthActivity() {
    }
}
