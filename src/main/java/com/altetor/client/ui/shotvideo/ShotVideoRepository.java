/*
 * Builds each short-video request as an RxJava Observable from the default-host Retrofit client
 * and the ShotVideoApi interface, with the RxSchedulers.ioMain transformer applied. Each method
 * creates a fresh service proxy per call and returns without sending anything. The request runs
 * when a presenter subscribes, and the presenters register that subscription with addSubscription.
 */
package com.altetor.client.ui.shotvideo;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.NetConfig;
import com.client.ytkorean.library_base.net.RetrofitClient;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.altetor.client.bean.shotvideo.ShotVideoBean;
import com.altetor.client.bean.shotvideo.ShotVideoTypeBean;

public class ShotVideoRepository {
    /**
     * Goes to the likeSortVideo endpoint for the given video id.
     */
    public static io.reactivex.Observable<BaseData> likeVideoRequest(String videoId){
        return RetrofitClient.getInstance(NetConfig.Host.DEFAULT)
                .create(ShotVideoApi.class)
                .likeSortVideo(videoId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Goes to the addPlayNum endpoint for the given video id.
     */
    public static io.reactivex.Observable<BaseData> addPlayCountRequest(String videoId){
        return RetrofitClient.getInstance(NetConfig.Host.DEFAULT)
                .create(ShotVideoApi.class)
                .addPlayNum(videoId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Goes to the addShareNum endpoint for the given video id.
     */
    public static io.reactivex.Observable<BaseData> addShareCountRequest(String videoId){
        return RetrofitClient.getInstance(NetConfig.Host.DEFAULT)
                .create(ShotVideoApi.class)
                .addShareNum(videoId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * page is passed through unchanged; ShotVideoListPresenter calls this with 1 for a refresh and
     * with its incremented index for load-more.
     */
    public static io.reactivex.Observable<ShotVideoBean> fetchVideos(int page, String type) {
        io.reactivex.Observable<ShotVideoBean> videoBeanObservable =
                RetrofitClient.getInstance(NetConfig.Host.DEFAULT)
                        .create(ShotVideoApi.class)
                        .queryVideos(page, type)
                        .compose(RxSchedulers.ioMain());
        return videoBeanObservable;
    }

    public static io.reactivex.Observable<ShotVideoTypeBean> fetchTypes() {
        io.reactivex.Observable<ShotVideoTypeBean> typeBeanObservable =
                RetrofitClient.getInstance(NetConfig.Host.DEFAULT)
                        .create(ShotVideoApi.class)
                        .queryTypes()
                        .compose(RxSchedulers.ioMain());
        return typeBeanObservable;
    }
}
