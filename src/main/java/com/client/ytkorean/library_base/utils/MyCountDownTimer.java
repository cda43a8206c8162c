package com.client.ytkorean.library_base.utils;

import android.os.CountDownTimer;

/**
 * A count-down (for example the 60 s before a new SMS code may be asked for): onTick each interval, then onFinish.
 */
public abstract class MyCountDownTimer extends CountDownTimer {
    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
