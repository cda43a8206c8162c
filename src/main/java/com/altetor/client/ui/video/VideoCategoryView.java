/*
 * View callbacks for the category load: the list on success, or an error text.
 */
package com.altetor.client.ui.video;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.altetor.client.bean.video.CategoryBean;

import java.util.List;

public interface VideoCategoryView extends BaseView {

    void showCategories(List<CategoryBean.DataBean> categoryList);

    void showError(String error);
}
