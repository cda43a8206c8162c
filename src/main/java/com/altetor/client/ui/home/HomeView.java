/*
 * Callbacks that HomePresenter drives, one pair per home section. Each show method receives the
 * data payload of a response whose msg was "success", passed on unchecked and so possibly null.
 * Each error method receives either the server's msg or an exception message, and either may be
 * null.
 */
package com.altetor.client.ui.home;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.altetor.client.bean.home.GetBannerListBean;
import com.altetor.client.bean.home.GetHomeCourseListBean;
import com.altetor.client.bean.home.GetHomeLastCourseBean;
import com.altetor.client.bean.home.GetHomeListenListBean;
import com.altetor.client.bean.home.GetSpecialCoursesMenuBean;
import com.altetor.client.bean.home.HomeHotOpus;
import com.altetor.client.bean.home.HomeVideoFedBean;
import com.altetor.client.bean.home.PrizeCfgBean;
import com.altetor.client.bean.videocollect.VideoCollectionBean;

import java.util.ArrayList;
import java.util.List;

public interface HomeView extends BaseView {
  void showBanners(List<GetBannerListBean.DataBean> list);

  void showCourses(List<GetHomeCourseListBean.DataBean> list);

  /**
   * Takes a single payload object, as do showLastCourse and showPrize, while the other sections
   * take lists.
   */
  void showListen(GetHomeListenListBean.DataBean data);

  void showSpecialMenus(List<GetSpecialCoursesMenuBean.DataBean> list);

  void showLastCourse(GetHomeLastCourseBean.DataBean data);

  void showPrize(PrizeCfgBean.DataBean data);

  /**
   * Declared as ArrayList, so HomeVideoFedBean.getData() must return an ArrayList type for
   * HomePresenter to compile.
   */
  void showVideoFeed(ArrayList<HomeVideoFedBean.DataBean> list);

  void showVideoCollections(List<VideoCollectionBean.DataBean> list);

  void showBannerError(String msg);

  void showCoursesError(String msg);

  void showListenError(String msg);

  void showSpecialMenusError(String msg);

  void showLastCourseError(String msg);

  void showPrizeError(String msg);

  void showVideoFeedError(String msg);

  void showVideoCollectionsError(String msg);

  /**
   * Fed by HomePresenter.loadHotOpus, which always requests a size of 20.
   */
  void showHotOpus(List<HomeHotOpus.DataBean> list);

  void showHotOpusError(String str);
}
