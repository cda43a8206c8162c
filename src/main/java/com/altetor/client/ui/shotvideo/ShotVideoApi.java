/*
 * Retrofit interface describing GET endpoints under api/shortVideo, resolved against the client's
 * base URL. One lists video types and one pages videos by page number and type. Three take a
 * videoId query parameter and return a BaseData whose message the presenters compare with
 * "success".
 */
package com.altetor.client.ui.shotvideo;

import com.client.ytkorean.library_base.module.BaseData;
import com.altetor.client.bean.shotvideo.ShotVideoBean;
import com.altetor.client.bean.shotvideo.ShotVideoTypeBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ShotVideoApi {


    @GET("api/shortVideo/queryAllTypes")
    io.reactivex.Observable<ShotVideoTypeBean> queryTypes();

    @GET("api/shortVideo/addShareNum")
    io.reactivex.Observable<BaseData> addShareNum(@Query("videoId") String videoId);

    @GET("api/shortVideo/likeSortVideo")
    io.reactivex.Observable<BaseData> likeSortVideo(@Query("videoId") String videoId);

    @GET("api/shortVideo/addPlayNum")
    io.reactivex.Observable<BaseData> addPlayNum(@Query("videoId") String videoId);

    @GET("api/shortVideo/queryShortVideo")
    io.reactivex.Observable<ShotVideoBean> queryVideos(@Query("page") int pageIndex, @Query("type") String type);

}
