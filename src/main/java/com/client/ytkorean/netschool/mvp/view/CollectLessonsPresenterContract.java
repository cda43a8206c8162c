package com.client.ytkorean.netschool.mvp.view;

/**
 * Empty marker interface that CollectLessonsPresenter implements; it declares no methods.
 */
public interface CollectLessonsPresenterContract {
}
