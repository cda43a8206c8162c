/*
 * Builds one observable per home endpoint, with the same steps in every method. Each gets the
 * RetrofitClient for ApiConfig.Host.BASE_URL, creates a fresh HomeApi implementation, calls one
 * endpoint, and applies the shared RxSchedulers.ioMain() transformer. Nothing is sent when these
 * methods return. The request is made when a presenter subscribes, and each subscription makes its
 * own request. The class keeps no state, so the methods can be called from anywhere and in any
 * order.
 */
package com.altetor.client.ui.home;

import com.client.ytkorean.library_base.net.ApiConfig;
import com.client.ytkorean.library_base.net.RetrofitClient;
import com.client.ytkorean.library_base.utils.RxSchedulers;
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

public class HomeRequests {

  /**
   * Returns the banner request. The caller checks msg and getData() itself.
   */
  public static Observable<GetBannerListBean> requestBanners() {
    return RetrofitClient.getInstance(ApiConfig.Host.BASE_URL)
        .create(HomeApi.class)
        .fetchBanners()
        .compose(RxSchedulers.ioMain());
  }

  public static Observable<GetHomeCourseListBean> requestCourses() {
    return RetrofitClient.getInstance(ApiConfig.Host.BASE_URL)
        .create(HomeApi.class)
        .fetchHomeCourses()
        .compose(RxSchedulers.ioMain());
  }

  public static Observable<GetHomeListenListBean> requestListen() {
    return RetrofitClient.getInstance(ApiConfig.Host.BASE_URL)
        .create(HomeApi.class)
        .fetchHomeListen()
        .compose(RxSchedulers.ioMain());
  }

  public static Observable<GetSpecialCoursesMenuBean> requestSpecialMenus() {
    return RetrofitClient.getInstance(ApiConfig.Host.BASE_URL)
        .create(HomeApi.class)
        .fetchSpecialMenus()
        .compose(RxSchedulers.ioMain());
  }

  public static Observable<GetHomeLastCourseBean> requestLastCourse() {
    return RetrofitClient.getInstance(ApiConfig.Host.BASE_URL)
        .create(HomeApi.class)
        .fetchLastCourse()
        .compose(RxSchedulers.ioMain());
  }

  public static Observable<PrizeCfgBean> requestPrizeConfig() {
    return RetrofitClient.getInstance(ApiConfig.Host.BASE_URL)
        .create(HomeApi.class)
        .fetchPrizeConfig()
        .compose(RxSchedulers.ioMain());
  }

  /**
   * Passes workId and size through unchanged. HotOpusPresenter uses this with workId 0 for the
   * first page and the last held id for later pages.
   */
  public static Observable<HomeHotOpus> requestHotOpus(int workId, int size) {
    return RetrofitClient.getInstance(ApiConfig.Host.BASE_URL)
        .create(HomeApi.class)
        .fetchHotOpus(workId, size)
        .compose(RxSchedulers.ioMain());
  }

  /**
   * Fixes size at 20. For example, workId 0 becomes the query workId=0&size=20.
   */
  public static Observable<HomeHotOpus> requestHotOpusPage(int workId) {
    return RetrofitClient.getInstance(ApiConfig.Host.BASE_URL)
        .create(HomeApi.class)
        .fetchHotOpusPage(workId, 20)
        .compose(RxSchedulers.ioMain());
  }

  /**
   * Fixes size at 20 and forwards videoId unchanged.
   */
  public static Observable<HomeVideoFedBean> requestVideoFeed(int videoId) {
    return RetrofitClient.getInstance(ApiConfig.Host.BASE_URL)
        .create(HomeApi.class)
        .fetchHomeVideos(videoId, 20)
        .compose(RxSchedulers.ioMain());
  }

  /**
   * Forwards id unchanged. The response type comes from the videocollect bean package rather than
   * the home one.
   */
  public static Observable<VideoCollectionBean> requestVideoCollections(int id) {
    return RetrofitClient.getInstance(ApiConfig.Host.BASE_URL)
        .create(HomeApi.class)
        .fetchVideoCollections(id)
        .compose(RxSchedulers.ioMain());
  }
}
