/*
 * Empty interface implemented by VideoCollectionCategoryPresenter; it declares no methods.
 */
package com.altetor.client.ui.videocollect;

public interface VideoCollectionCategoryContract {
}
