/*
 * Static entry points that the video presenters call to build network requests. Each method
 * creates a VideoApi from RetrofitClient for the default host, calls one endpoint, and applies the
 * library's ioMain scheduler transformer before returning the Observable. Callers subscribe and
 * register the result with addSubscription. The class holds no fields, so every call starts from
 * getInstance and create again.
 */
package com.altetor.client.ui.video;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiConfig;
import com.client.ytkorean.library_base.net.RetrofitClient;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.altetor.client.bean.home.HomeVideoFedBean;
import com.altetor.client.bean.video.CategoryBean;

import io.reactivex.Observable;

public class VideoRepository {

    //获取视频分类列表
    public static Observable<CategoryBean> queryVideoTypes() {
        // Nothing is cached here: create is called on every request.
        return RetrofitClient.getInstance(ApiConfig.Host.DEFAULT).create(VideoApi.class).queryVideoTypes()
            .compose(RxSchedulers.ioMain());
    }

    public static Observable<HomeVideoFedBean> getHomeVideoList(int type, int typeTwo, int page, int size) {
        return RetrofitClient.getInstance(ApiConfig.Host.DEFAULT).create(VideoApi.class)
            .getHomeVideoList(type, typeTwo, page, size).compose(RxSchedulers.ioMain());
    }

    public static Observable<HomeVideoFedBean> getCollectVideoList(int page, int size) {
        return RetrofitClient.getInstance(ApiConfig.Host.DEFAULT).create(VideoApi.class)
            .getCollectVideoList(page, size).compose(RxSchedulers.ioMain());
    }

    /**
     * id is passed straight through as the "id" query parameter.
     */
    public static Observable<BaseData> collectVideo(int id) {
        return RetrofitClient.getInstance(ApiConfig.Host.DEFAULT).create(VideoApi.class).collectVideo(id)
            .compose(RxSchedulers.ioMain());
    }
}
