/*
 * Loads the user's works page by page and deletes single works, reporting each result to
 * MyCreationView. refresh restarts at page 1 and loadMore asks for the next page. Both append into
 * one list and hand the whole accumulated list to showWorks. A reply counts as good only when its
 * msg equals "success". A successful delete also posts ChangeWorkCodeEvent on the default
 * EventBus.
 */
package com.altetor.client.ui.me;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.altetor.client.bean.event.ChangeWorkCodeEvent;
import com.altetor.client.bean.me.MyCreationBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyCreationPresenter extends BasePresenter<MyCreationView> implements MyCreationPresenterContract {

    /**
     * Works from every loaded page. getWorks returns this same instance, and it is also the list
     * passed to showWorks.
     */
    private List<MyCreationBean.DataBean> works;
    /**
     * Last page requested, counted from 1. loadMore rolls it back on failure so the same page is
     * asked for again.
     */
    private int page;
    private int pageSize;

    public MyCreationPresenter(MyCreationView view) {
        super(view);
        this.page = 1;
        this.pageSize = 10;
        this.works = new ArrayList<>();
    }

    public void refresh() {
        this.page = 1;
        // Cleared before the request is sent, so a failed refresh leaves the list empty.
        this.works.clear();
        addSubscription(MeApi.getCreations(page, pageSize).subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                if (null != bean.getData() && bean.getData().size() > 0) {
                    works.addAll(bean.getData());
                    mView.showWorks(works);
                } else {
                    mView.showEmpty();
                }
            } else {
                mView.showEmpty();
            }
        }, throwable -> {
            mView.showEmpty();
        }));
    }

    public List<MyCreationBean.DataBean> getWorks() {
        return works;
    }

    public void loadMore() {
        // Advanced before the request, and every failure branch below undoes it. Example: after
        // page 2, loadMore asks for page 3. An empty reply sets page back to 2, so the next
        // loadMore asks for page 3 again.
        page ++;
        addSubscription(MeApi.getCreations(page, pageSize).subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                if (null != bean.getData() && bean.getData().size() > 0) {
                    works.addAll(bean.getData());
                    mView.showWorks(works);
                } else {
                    page --;
                    mView.showLoadMoreError(bean.getMsg());
                }
            } else {
                page --;
                mView.showLoadMoreError(bean.getMsg());
            }
        }, throwable -> {
            page --;
            mView.showLoadMoreError(throwable.getMessage());
        }));
    }

    public void deleteWork(MyCreationBean.DataBean ownBean) {
        addSubscription(MeApi.deleteWork(ownBean.getId()).subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                mView.onWorkDeleted(ownBean);
                // the profile tab reloads its works count from the server
                EventBus.getDefault().post(new ChangeWorkCodeEvent(ownBean.getId()));
            } else {
                mView.showDeleteError(data.getMsg());
            }
        }, throwable -> {
            mView.showDeleteError(throwable.getMessage());
        }));
    }

}
