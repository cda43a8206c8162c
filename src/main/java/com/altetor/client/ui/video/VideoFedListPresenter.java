/*
 * Keeps one growing list of videos fetched page by page, ten at a time, from
 * VideoRepository.getCollectVideoList, and passes the whole accumulated list to the view after
 * each non-empty page. refreshList resets to page 1 and clears the list before fetching.
 * loadNextPage increments the page first and steps it back on failure, so the same page is asked
 * for next time. A response counts as success only when its msg equals "success". collectVideo
 * sends one video id and reports through onCollectSuccess or showError.
 */
package com.altetor.client.ui.video;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.altetor.client.bean.home.HomeVideoFedBean;

import java.util.ArrayList;

public class VideoFedListPresenter extends BasePresenter<VideoFedListView> implements VideoFedPresenterContract {
    private int page = 1;
    private int pageSize = 10;
    /**
     * getVideoList returns this same object, so callers see every clear and append.
     */
    private ArrayList<HomeVideoFedBean.DataBean> videoList = new ArrayList<>();

    public VideoFedListPresenter(VideoFedListView view) {
        super(view);
    }

    public void refreshList() {
        this.page = 1;
        this.videoList.clear();
        addSubscription(VideoRepository.getCollectVideoList(page, pageSize)
                .subscribe(data -> {
                    if ("success".equals(data.getMsg())) {
                        if (data.getData() != null && data.getData().size() > 0) {
                            videoList.addAll(data.getData());
                            mView.showVideos(videoList);
                        } else {
                            mView.showEmpty();
                        }
                    } else {
                        mView.showEmpty();
                    }
                }, throwable -> mView.showEmpty())
        );
    }


    public ArrayList<HomeVideoFedBean.DataBean> getVideoList() {
        return videoList;
    }

    public void loadNextPage() {
        addSubscription(VideoRepository.getCollectVideoList(++page, pageSize)
                .subscribe(data -> {
                    if ("success".equals(data.getMsg())) {
                        if (data.getData() != null && data.getData().size() > 0) {
                            videoList.addAll(data.getData());
                            mView.showVideos(videoList);
                        } else {
                            // An empty successful page keeps the incremented number, so the next
                            // call asks for the page after it.
                            mView.showLoadMoreError(data.getMsg());
                        }
                    } else {
                        page--;
                        mView.showLoadMoreError(data.getMsg());
                    }
                }, throwable -> {
                    page--;
                    mView.showLoadMoreError(throwable.getMessage());
                })
        );
    }

    public void collectVideo(HomeVideoFedBean.DataBean video) {
        addSubscription(VideoRepository.collectVideo(video.getId())
                .subscribe(data -> {
                    if ("success".equals(data.getMsg())) {
                        mView.onCollectSuccess(video);
                    } else {
                        mView.showError(data.getMsg());
                    }
                }, throwable -> mView.showError(throwable.getMessage()))
        );
    }
}
