// Part of the RxLife stand-in: watches a LifecycleOwner for one subscription, disposing it on
// ON_DESTROY (or at once when the owner is already destroyed) and stopping the watch when the
// stream ends by itself.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.Disposable;

final class LifecycleDisposer implements LifecycleEventObserver {
    private final Lifecycle lifecycle;
    private Disposable disposable;
    private volatile boolean finished;

    LifecycleDisposer(LifecycleOwner owner) {
        this.lifecycle = owner.getLifecycle();
    }

    /** True when the owner is already destroyed and nothing should be subscribed. */
    boolean isOwnerDestroyed() {
        return lifecycle.getCurrentState() == Lifecycle.State.DESTROYED;
    }

    void attach(Disposable disposable) {
        this.disposable = disposable;
        if (finished) {
            return;
        }
        runOnMain(() -> {
            if (finished) {
                return;
            }
            if (isOwnerDestroyed()) {
                disposable.dispose();
            } else {
                lifecycle.addObserver(this);
            }
        });
    }

    /** The stream ended or was disposed: stop watching the owner. */
    void finish() {
        finished = true;
        runOnMain(() -> lifecycle.removeObserver(this));
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycle.removeObserver(this);
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }

    private static void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
