/*
 * Fetches the knowledge categories on each loadCategories call. It hands the list to the view when
 * msg is "success", and otherwise sends the server msg or the exception message to showMessage.
 */
package com.altetor.client.ui.knowledge;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class KnowledgePresenter extends BasePresenter<KnowledgeView> implements KnowledgePresenterContract {
  public KnowledgePresenter(KnowledgeView view) {
    super(view);
  }

  public void loadCategories() {
    addSubscription(
        KnowledgeRequests.requestCategories()
            .subscribe(data -> {
              // Writing "success" first means a null msg takes the else branch, and showMessage
              // then receives null.
              if ("success".equals(data.getMsg())) {
                mView.showCategories(data.getData());
              } else {
                mView.showMessage(data.getMsg());
              }
            }, throwable -> {
              mView.showMessage(throwable.getMessage());
            })
    );
  }
}
