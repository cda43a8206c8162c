/*
 * Callbacks used by VideoCollectionCategoryPresenter: the category list on success, or an error
 * text.
 */
package com.altetor.client.ui.videocollect;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.altetor.client.bean.videocollect.VideoCollectionCategoryBean;

import java.util.List;

public interface VideoCollectionCategoryView extends BaseView {
    void showCategories(List<VideoCollectionCategoryBean.DataBean> categoryList);

    void showError(String error);
}
