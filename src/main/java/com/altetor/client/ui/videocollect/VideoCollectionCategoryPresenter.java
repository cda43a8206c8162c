/*
 * Asks VideoCollectionRepository for all collection categories. When msg is "success", it hands
 * the data list to showCategories. Otherwise it reports the server msg, or the exception's
 * message, through showError.
 */
package com.altetor.client.ui.videocollect;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class VideoCollectionCategoryPresenter extends BasePresenter<VideoCollectionCategoryView> implements
    VideoCollectionCategoryContract {
    public VideoCollectionCategoryPresenter(VideoCollectionCategoryView view) {
        super(view);
    }

    public void loadCategories() {
        addSubscription(VideoCollectionRepository.getVideoCollectionCategories()
            .subscribe(bean -> {
                if ("success".equals(bean.getMsg())) {
                    mView.showCategories(bean.getData());
                } else {
                    mView.showError(bean.getMsg());
                }
            }, e -> mView.showError(e.getMessage())));
    }


}
