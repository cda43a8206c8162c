/*
 * Empty interface implemented by VideoCategoryPresenter; it declares no methods.
 */
package com.altetor.client.ui.video;

public interface VideoCategoryContract {
}
