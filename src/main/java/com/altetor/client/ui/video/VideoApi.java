/*
 * Retrofit GET endpoints for video categories, the home feed (filtered by type and typeTwo and
 * paged), the collected list and collecting a video by id; each call returns an RxJava Observable
 * of the parsed body.
 */
package com.altetor.client.ui.video;

import com.client.ytkorean.library_base.module.BaseData;
import com.altetor.client.bean.home.HomeVideoFedBean;
import com.altetor.client.bean.video.CategoryBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VideoApi {

    @GET("api/video/queryVideoType")
    Observable<CategoryBean> queryVideoTypes();

    /**
     * page and size go into the query string; callers start counting pages at 1.
     */
    @GET("api/video/getHomeVideoList")
    Observable<HomeVideoFedBean> getHomeVideoList(@Query("type") int type, @Query("typeTwo") int typeTwo, @Query("page") int page,
        @Query("size") int size);

    @GET("api/video/getCollectVideoList")
    Observable<HomeVideoFedBean> getCollectVideoList(@Query("page") int page, @Query("size") int size);

    @GET("api/video/collectVideo")
    Observable<BaseData> collectVideo(@Query("id") int id);

}
