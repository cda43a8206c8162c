package com.client.ytkorean.netschool.mvp.view;

/**
 * Empty marker interface that OneByOneCoursePresenter implements; it declares no methods.
 */
public interface OneByOnePresenterContract {
}
