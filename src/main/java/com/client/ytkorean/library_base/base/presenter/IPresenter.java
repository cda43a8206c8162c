package com.client.ytkorean.library_base.base.presenter;

/**
 * What a screen holds of its presenter: the screen detaches it when it is destroyed.
 */
public interface IPresenter {
    void detachView();
}
