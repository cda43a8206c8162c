/*
 * Empty marker interface that BackFlowPresenter implements; it declares no methods.
 */
package com.client.ytkorean.netschool.mvp.view;

public interface BackFlowPresenterContract {
}
