/*
 * Static methods that build collection requests. Each creates a VideoCollectionApi from
 * RetrofitClient for the default host, calls one endpoint, and applies the library's ioMain
 * scheduler transformer. Nothing is stored here, so every call builds the API again.
 */
package com.altetor.client.ui.videocollect;

import com.client.ytkorean.library_base.net.ApiConfig;
import com.client.ytkorean.library_base.net.RetrofitClient;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.altetor.client.bean.videocollect.VideoCollectionBean;
import com.altetor.client.bean.videocollect.VideoCollectionCategoryBean;

import io.reactivex.Observable;

public class VideoCollectionRepository {
    //获取视频合辑列表
    public static Observable<VideoCollectionBean> getVideoCollections(int type, int page, int size) {
        // type, page and size are passed through to the query string without any changes or
        // checks.
        return RetrofitClient.getInstance(ApiConfig.Host.DEFAULT).create(VideoCollectionApi.class)
            .queryVideosByType(type, page, size)
            .compose(RxSchedulers.ioMain());
    }
    //获取视频合辑分类列表
    public static Observable<VideoCollectionCategoryBean> getVideoCollectionCategories() {
        return RetrofitClient.getInstance(ApiConfig.Host.DEFAULT).create(VideoCollectionApi.class).queryAllTypes()
            .compose(RxSchedulers.ioMain());
    }
}
