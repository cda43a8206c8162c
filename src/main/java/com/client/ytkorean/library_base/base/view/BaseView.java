package com.client.ytkorean.library_base.base.view;

/**
 * What every presenter may ask of its screen.
 */
public interface BaseView {
    void showLoading();

    void showNormal();

    void showEmpty();

    void showToast(String msg);
}
