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

import io.reactivex.o;

/**
 * Static factories. Each one gets the RetrofitClient for BASE_URL, creates the API proxy and
 * applies RxSchedulers.ioMain() before returning.
 */
public class HomeRequests {

  public static o<GetBannerListBean> requestBanners() {
    return RetrofitClient.getInstance(ApiConfig.Host.BASE_URL)
        .create(HomeApi.class)
        .fetchBanners()
        .a(RxSchedulers.ioMain());
  }

  public static o<GetHomeCourseListBean> requestCourses() {
    return RetrofitClient.getInstance(ApiConfig.Host.BASE_URL)
        .create(HomeApi.class)
        .fetchHomeCourses()
        .a(RxSchedulers.ioMain());
  }

  public static o<GetHomeListenListBean> requestListen() {
    return RetrofitClient.getInstance(ApiConfig.Host.BASE_URL)
        .create(HomeApi.class)
        .fetchHomeListen()
        .a(RxSchedulers.ioMain());
  }

  public static o<GetSpecialCoursesMenuBean> requestSpecialMenus() {
    return RetrofitClient.getInstance(ApiConfig.Host.BASE_URL)
        .create(HomeApi.class)
        .fetchSpecialMenus()
        .a(RxSchedulers.ioMain());
  }

  public static o<GetHomeLastCourseBean> requestLastCourse() {
    return RetrofitClient.getInstance(ApiConfig.Host.BASE_URL)
        .create(HomeApi.class)
        .fetchLastCourse()
        .a(RxSchedulers.ioMain());
  }

  public static o<PrizeCfgBean> requestPrizeConfig() {
    return RetrofitClient.getInstance(ApiConfig.Host.BASE_URL)
        .create(HomeApi.class)
        .fetchPrizeConfig()
        .a(RxSchedulers.ioMain());
  }

  /**
   * size comes from the caller. HotOpusPresenter passes 10, with workId 0 for the first page.
   */
  public static o<HomeHotOpus> requestHotOpus(int workId, int size) {
    return RetrofitClient.getInstance(ApiConfig.Host.BASE_URL)
        .create(HomeApi.class)
        .fetchHotOpus(workId, size)
        .a(RxSchedulers.ioMain());
  }

  /**
   * Same path as requestHotOpus, but the size is fixed at 20. HomePresenter.loadHotOpus uses this
   * one.
   */
  public static o<HomeHotOpus> requestHotOpusPage(int workId) {
    return RetrofitClient.getInstance(ApiConfig.Host.BASE_URL)
        .create(HomeApi.class)
        .fetchHotOpusPage(workId, 20)
        .a(RxSchedulers.ioMain());
  }

  /**
   * The size is fixed at 20, and videoId is passed through unchanged.
   */
  public static o<HomeVideoFedBean> requestVideoFeed(int videoId) {
    return RetrofitClient.getInstance(ApiConfig.Host.BASE_URL)
        .create(HomeApi.class)
        .fetchHomeVideos(videoId, 20)
        .a(RxSchedulers.ioMain());
  }

  /**
   * Only the id is sent, and no size goes with it.
   */
  public static o<VideoCollectionBean> requestVideoCollections(int id) {
    return RetrofitClient.getInstance(ApiConfig.Host.BASE_URL)
        .create(HomeApi.class)
        .fetchVideoCollections(id)
        .a(RxSchedulers.ioMain());
  }
}
