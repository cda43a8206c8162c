/*
 * Marker interface implemented by HotOpusPresenter; it declares no methods.
 */
package com.altetor.client.ui.home;

public interface HotOpusPresenterContract {
}
