package com.client.ytkorean.library_base.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.IPresenter;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The base of the app's pages. The view is inflated and bound; once it exists, initView, initViews, initData and
 * loadData run; the first time the page is resumed, the lazy hooks run once. A page with @Subscribe methods is
 * registered on the EventBus while its view exists.
 */
public abstract class BaseFragment<P extends IPresenter> extends MvpBaseFragment {
    protected final String TAG = getClass().getSimpleName();
    protected P presenter;
    protected P mPresenter;
    protected Context context;
    protected Context mContext;
    protected Activity activity;
    protected Activity mActivity;
    private Unbinder mUnbinder;
    private boolean lazyLoaded;

    public abstract int getLayoutId();

    protected abstract P createPresenter();

    protected void initView(View view) {
    }

    protected void initViews(View view) {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void lazyLoad() {
    }

    protected void onLazyLoad() {
    }

    protected void initLoadData() {
    }

    /** Shows the signed-in user's data; a page that shows it overrides this and calls it. */
    protected void loadUserInfo() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = mContext = getContext();
        activity = mActivity = getActivity();
        presenter = mPresenter = createPresenter();
        lazyLoaded = false;
        initView(view);
        initViews(view);
        initData();
        loadData();
        if (BaseActivity.hasSubscriber(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyLoaded && getView() != null) {
            lazyLoaded = true;
            lazyLoad();
            onLazyLoad();
            initLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (presenter != null) presenter.detachView();
        if (mUnbinder != null) mUnbinder.unbind();
        super.onDestroyView();
    }
}
