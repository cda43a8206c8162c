/*
 * Marker interface implemented by HomePresenter; it declares no methods.
 */
package com.altetor.client.ui.home;

public interface HomePresenterContract {
}
