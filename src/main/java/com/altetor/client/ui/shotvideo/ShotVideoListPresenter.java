/*
 * Pages through one type's video list for ShotVideoListView and keeps the rows it has accumulated.
 * refresh fetches page 1 and, when it gets data, replaces the rows; loadMore fetches the next page
 * and appends to them. Both give the view the whole accumulated list, not just the new page.
 * pageIndex records the last page that returned rows, and getPageIndex exposes it.
 */
package com.altetor.client.ui.shotvideo;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.altetor.client.bean.shotvideo.ShotVideoBean;

import java.util.ArrayList;
import java.util.List;

public class ShotVideoListPresenter extends BasePresenter<ShotVideoListView> implements IShotVideoListPresenter {
    /**
     * Starts at 0, so a loadMore issued before any successful refresh requests page 1.
     */
    private int pageIndex;
    private List<ShotVideoBean.DataBean> videos = new ArrayList<>();

    public ShotVideoListPresenter(ShotVideoListView baseView) {
        super(baseView);
    }

    public int getPageIndex(){
        return pageIndex;
    }

    public void loadMore(String type) {
        // Advanced before the request and undone on failure. With pageIndex 2, this asks for page
        // 3; an empty or failed page 3 sets it back to 2, so the next attempt asks for page 3
        // again.
        pageIndex++;
        io.reactivex.Observable<ShotVideoBean> videoBeanObservable = ShotVideoRepository.fetchVideos(pageIndex, type);
        addSubscription(videoBeanObservable.subscribe(videoBean -> {
            if ("success".equals(videoBean.getMsg())) {
                if (videoBean.getData() != null && videoBean.getData().size() > 0) {
                    videos.addAll(videoBean.getData());
                    mView.showVideos(videos);
                    return;
                }
            }

            pageIndex--;
            mView.showNoMoreData(videoBean.getMsg());
        }, throwable -> {
            pageIndex--;
            mView.showNoMoreData(throwable.getMessage());
        }));
    }

    public void refresh(String type) {
        // The old list and its page index are kept until page 1 returns data. An empty or failed
        // refresh leaves both unchanged and calls showEmpty, so load-more goes on after the last page.
        io.reactivex.Observable<ShotVideoBean> videoBeanObservable = ShotVideoRepository.fetchVideos(1, type);
        addSubscription(videoBeanObservable.subscribe(videoBean -> {
            if ("success".equals(videoBean.getMsg())) {
                if (videoBean.getData() != null && videoBean.getData().size() > 0) {
                    pageIndex = 1;
                    videos.clear();
                    videos.addAll(videoBean.getData());
                    mView.showVideos(videos);
                    return;
                }
            }

            mView.showEmpty();
        }, throwable -> mView.showEmpty()));
    }
}
