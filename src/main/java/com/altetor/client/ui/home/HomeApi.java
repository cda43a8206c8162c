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

import io.reactivex.o;

import retrofit2.x.f_2;
import retrofit2.x.n;
import retrofit2.x.s;

/**
 * Paths are relative to the BASE_URL that HomeRequests passes to RetrofitClient.
 */
public interface HomeApi {

    @n("api/course/getHomeCourses")
    o<GetHomeCourseListBean> fetchHomeCourses();


    @f_2("api/listencontroller/getHomeListen")
    o<GetHomeListenListBean> fetchHomeListen();

    @n("api/course/getHomeProjects")
    o<GetSpecialCoursesMenuBean> fetchSpecialMenus();

    @f_2("api/course/getUserKnowledgeTree")
    o<GetHomeLastCourseBean> fetchLastCourse();

    @f_2("api/prize/prizeCfg")
    o<PrizeCfgBean> fetchPrizeConfig();

    /**
     * Both values are sent by name. HomeRequests always passes size 20 here.
     */
    @f_2("api/video/getHomeHotVideo")
    o<HomeVideoFedBean> fetchHomeVideos(
            @s("videoId") int videoId,
            @s("size") int size
    );

    /**
     * fetchHotOpus and fetchHotOpusPage share path and parameter names. HomeRequests calls the
     * first with a caller-chosen size and the second with a fixed 20.
     */
    @n("api/userWork/getHotWork")
    o<HomeHotOpus> fetchHotOpus(
        @s("workId") int workId,
        @s("size") int size
    );

  @n("api/userWork/getHotWork")
  o<HomeHotOpus> fetchHotOpusPage(
      @s("workId") int workId,
      @s("size") int size
  );

    @f_2("api/getHomeBanner/getHomeBanner")
    o<GetBannerListBean> fetchBanners();

  @f_2("api/failarmy/getHotFailarmy")
  o<VideoCollectionBean> fetchVideoCollections(
      @s("id") int id
  );

}
