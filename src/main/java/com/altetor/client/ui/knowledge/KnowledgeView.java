/*
 * Callbacks for KnowledgePresenter: the category list on success, and otherwise a message that may
 * be null.
 */
package com.altetor.client.ui.knowledge;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.altetor.client.bean.knowledge.KnowledgeCategoryBean;

import java.util.List;

public interface KnowledgeView extends BaseView {
  void showMessage(String message);
  void showCategories(List<KnowledgeCategoryBean.DataBean> list);
}
