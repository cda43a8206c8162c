/*
 * Asks VideoRepository for the video categories. When msg is "success", it passes the data list to
 * showCategories. Otherwise it passes the server msg, or the exception's message, to showError.
 */
package com.altetor.client.ui.video;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class VideoCategoryPresenter extends BasePresenter<VideoCategoryView> implements VideoCategoryContract {
    public VideoCategoryPresenter(VideoCategoryView view) {
        super(view);
    }

    public void loadCategories() {
        addSubscription(VideoRepository.queryVideoTypes()
            .subscribe(bean -> {
                if ("success".equals(bean.getMsg())) {
                    mView.showCategories(bean.getData());
                } else {
                    mView.showError(bean.getMsg());
                }
            }, e -> mView.showError(e.getMessage())));
    }


}
