/*
 * Empty interface implemented by VideoCollectionPresenter; it declares no methods.
 */
package com.altetor.client.ui.videocollect;

public interface VideoCollectionContract {
}
