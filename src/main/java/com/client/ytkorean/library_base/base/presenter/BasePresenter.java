package com.client.ytkorean.library_base.base.presenter;

import com.client.ytkorean.library_base.base.view.BaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the view and the requests made for it; detaching disposes the requests still running.
 */
public class BasePresenter<V extends BaseView> implements IPresenter {
    protected V mView;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public BasePresenter(V view) {
        mView = view;
    }

    protected void addSubscription(Disposable disposable) {
        mDisposables.add(disposable);
    }

    @Override
    public void detachView() {
        mDisposables.clear();
    }
}
