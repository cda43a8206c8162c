/*
 * Loads the home video feed one page at a time into a single growing list and reports each outcome
 * to VideoFedView; it can also send a collect request for one video. loadVideos starts over: it
 * goes back to page 1, clears the list and shows either the list or the empty state.
 * loadMoreVideos asks for the next page and adds the rows to the same list. If that page fails or
 * comes back empty, it steps the page number back, so the next call asks for that page again.
 * pageIndex and dataList are shared by both load paths.
 */
package com.altetor.client.ui.video;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.altetor.client.bean.home.HomeVideoFedBean;

import java.util.ArrayList;

public class HomeVideoPresenter extends BasePresenter<VideoFedView> implements VideoFedPlaceholder {
    /**
     * Page most recently asked for. loadMoreVideos raises it before each request and lowers it
     * again when the request fails or returns nothing.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * This one list instance is returned by getDataList and handed to showVideoList each time, so
     * the view always sees every page loaded so far.
     */
    private ArrayList<HomeVideoFedBean.DataBean> dataList;

    public HomeVideoPresenter(VideoFedView view) {
        super(view);
        dataList = new ArrayList<>();
    }

    public ArrayList<HomeVideoFedBean.DataBean> getDataList() {
        return dataList;
    }

    public void loadVideos(int type, int typeTwo) {
        pageIndex = 1;
        // The list is cleared before the request, so the old rows are gone even if the refresh
        // fails and shows the empty state.
        dataList.clear();
        addSubscription(VideoRepository.getHomeVideoList(type, typeTwo, pageIndex, pageSize)
            .subscribe(bean -> {
                // A response counts as good only when its msg is exactly "success"; any other msg
                // is treated the same as having no data.
                if ("success".equals(bean.getMsg())) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        dataList.addAll(bean.getData());
                        mView.showVideoList(dataList);
                    } else {
                        mView.showEmpty();
                    }
                } else {
                    mView.showEmpty();
                }
            }, e -> mView.showEmpty()));
    }

    public void loadMoreVideos(int type, int typeTwo) {
        // Pre-increment: with pageIndex at 1, this requests page 2 and leaves pageIndex at 2.
        addSubscription(VideoRepository.getHomeVideoList(type, typeTwo, ++pageIndex, pageSize)
            .subscribe(bean -> {
                if ("success".equals(bean.getMsg())) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        dataList.addAll(bean.getData());
                        mView.showVideoList(dataList);
                    } else {
                        // Rolls back the increment, so a later loadMoreVideos asks for this page
                        // again instead of skipping it.
                        pageIndex--;
                        mView.showNoMoreData(bean.getMsg());
                    }
                } else {
                    pageIndex--;
                    mView.showNoMoreData(bean.getMsg());
                }
            }, e -> {
                pageIndex--;
                mView.showNoMoreData(e.getMessage());
            }));
    }

    public void collectVideo(HomeVideoFedBean.DataBean bean) {
        addSubscription(VideoRepository.collectVideo(bean.getId()).subscribe(baseData -> {
            if ("success".equals(baseData.getMsg())) {
                // On success, only the view is told to update the passed bean; nothing in this
                // presenter changes.
                mView.updateCollectState(bean);
            }else {
                mView.showMessage(baseData.getMsg());
            }
        }, throwable -> mView.showMessage(throwable.getMessage())));
    }

}
