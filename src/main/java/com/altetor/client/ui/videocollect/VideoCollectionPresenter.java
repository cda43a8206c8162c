/*
 * Requests one page of collections for a category through VideoCollectionRepository. When msg is
 * "success", it passes the data list to showVideos. Otherwise it passes the server msg, or the
 * exception's message, to showError.
 */
package com.altetor.client.ui.videocollect;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class VideoCollectionPresenter extends BasePresenter<VideoCollectionView> implements VideoCollectionContract {
    public VideoCollectionPresenter(VideoCollectionView view) {
        super(view);
    }

    public void loadVideos(int type, int page, int size) {
        addSubscription(VideoCollectionRepository.getVideoCollections(type, page, size)
            .subscribe(bean -> {
                if ("success".equals(bean.getMsg())) {
                    mView.showVideos(bean.getData());
                } else {
                    mView.showError(bean.getMsg());
                }
            }, e -> mView.showError(e.getMessage())));
    }

}
