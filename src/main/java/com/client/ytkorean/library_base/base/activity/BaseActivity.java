package com.client.ytkorean.library_base.base.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.base.presenter.IPresenter;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The base of the app's screens. onCreate sets the layout, binds the views, makes the handler and the presenter,
 * then runs initExtraData, initView and initData in that order. A screen with @Subscribe methods is registered on
 * the EventBus once it has started, and unregistered when destroyed.
 */
public abstract class BaseActivity<P extends IPresenter> extends MvpBaseActivity {
    protected final String TAG = getClass().getSimpleName();
    public P presenter;
    public Handler mHandler;
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    /** Leaves the screen; screens that first leave a full-screen mode override it. */
    public void back() {
        finish();
    }

    protected abstract P createPresenter();

    protected void initExtraData() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void handleMes(Message msg) {
    }

    /** Reports a user action to the analytics service under this event id. */
    protected void UEvent(String eventId) {
        MobclickAgent.onEvent(this, eventId);
    }

    protected boolean needLandSpace() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(needLandSpace() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (getLayoutId() != 0) setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        mActivity = this;
        mHandler = new Handler(Looper.getMainLooper(), msg -> {
            handleMes(msg);
            return true;
        });
        presenter = createPresenter();
        initExtraData();
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (hasSubscriber(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** Whether the class or one of the app's superclasses has an EventBus @Subscribe method. */
    public static boolean hasSubscriber(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        if (presenter != null) presenter.detachView();
        mUnbinder.unbind();
        super.onDestroy();
    }
}
