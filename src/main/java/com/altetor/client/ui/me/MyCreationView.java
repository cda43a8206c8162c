/*
 * Callbacks MyCreationPresenter uses to report loaded pages, load-more failures and delete
 * results.
 */
package com.altetor.client.ui.me;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.altetor.client.bean.me.MyCreationBean;

import java.util.List;

public interface MyCreationView extends BaseView {

    void showDeleteError(String message);

    void onWorkDeleted(MyCreationBean.DataBean bean);

    /**
     * Receives the full accumulated list, not only the newest page.
     */
    void showWorks(List<MyCreationBean.DataBean> works);

    void showLoadMoreError(String message);
}
