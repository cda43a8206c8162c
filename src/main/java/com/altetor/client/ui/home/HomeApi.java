/*
 * Declares the home-screen HTTP endpoints as a Retrofit interface, each returning an RxJava
 * Observable for one response bean. HomeRequests builds the implementation from the client bound
 * to the base URL, so every path here is relative to that URL. Retrofit issues the request only
 * when the observable is subscribed. Query parameters go into the URL, even on the POST methods.
 */
package com.altetor.client.ui.home;

import com.altetor.client.bean.home.GetBannerListBean;
import com.altetor.client.bean.home.GetHomeCourseListBean;
import com.altetor.client.bean.home.GetHomeLastCourseBean;
import com.altetor.client.bean.home.GetHomeListenListBean;
import com.altetor.client.bean.home.GetSpecialCoursesMenuBean;
import com.altetor.client.bean.home.HomeHotOpus;
import com.altetor.client.bean.home.HomeVideoFedBean;
import com.altetor.client.bean.home.PrizeCfgBean;
import com.altetor.client.bean.videocollect.VideoCollectionBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomeApi {

    /**
     * POST with no body and no parameters; the request is identified by its path alone.
     */
    @POST("api/course/getHomeCourses")
    Observable<GetHomeCourseListBean> fetchHomeCourses();


    @GET("api/listencontroller/getHomeListen")
    Observable<GetHomeListenListBean> fetchHomeListen();

    @POST("api/course/getHomeProjects")
    Observable<GetSpecialCoursesMenuBean> fetchSpecialMenus();

    @GET("api/course/getUserKnowledgeTree")
    Observable<GetHomeLastCourseBean> fetchLastCourse();

    @GET("api/prize/prizeCfg")
    Observable<PrizeCfgBean> fetchPrizeConfig();

    /**
     * The caller supplies videoId, but HomeRequests always sends size as 20.
     */
    @GET("api/video/getHomeHotVideo")
    Observable<HomeVideoFedBean> fetchHomeVideos(
            @Query("videoId") int videoId,
            @Query("size") int size
    );

    /**
     * This method and fetchHotOpusPage send the same path and the same query parameters. This one
     * is reached through HomeRequests.requestHotOpus with a size chosen by the caller.
     */
    @POST("api/userWork/getHotWork")
    Observable<HomeHotOpus> fetchHotOpus(
        @Query("workId") int workId,
        @Query("size") int size
    );

  /**
   * Reached through HomeRequests.requestHotOpusPage, which always sends size 20.
   */
  @POST("api/userWork/getHotWork")
  Observable<HomeHotOpus> fetchHotOpusPage(
      @Query("workId") int workId,
      @Query("size") int size
  );

    @GET("api/getHomeBanner/getHomeBanner")
    Observable<GetBannerListBean> fetchBanners();

  /**
   * Sends only the single id query parameter; the response is a VideoCollectionBean.
   */
  @GET("api/failarmy/getHotFailarmy")
  Observable<VideoCollectionBean> fetchVideoCollections(
      @Query("id") int id
  );

}
