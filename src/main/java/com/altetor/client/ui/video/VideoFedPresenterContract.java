/*
 * Declares an empty interface, implemented by VideoFedListPresenter, that adds no methods.
 */
package com.altetor.client.ui.video;

public interface VideoFedPresenterContract {
}
