/*
 * Loads each home-screen section with its own request and routes the result to the matching
 * HomeView show or error callback. Every load method subscribes to an observable from HomeRequests
 * and hands the subscription to the inherited addSubscription. A response counts as good only when
 * its msg equals "success". Any other msg goes to the error callback as the message text, and a
 * thrown error passes its getMessage(). The methods share no state, so they can be called in any
 * order, and the view sees the sections in whatever order the responses arrive.
 */
package com.altetor.client.ui.home;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class HomePresenter extends BasePresenter<HomeView> implements HomePresenterContract {

  /**
   * Passes the view to BasePresenter; the callbacks below reach it through the inherited mView.
   */
  public HomePresenter(HomeView v) {
    super(v);
  }

  public void loadBanners() {
    // Registers the subscription with the base presenter instead of keeping the Disposable here.
    addSubscription(
            HomeRequests.requestBanners()
                    .subscribe(data -> {
                      // "success" is written first so that a null msg takes the else branch
                      // instead of throwing, and showBannerError then receives null.
                      if ("success".equals(data.getMsg())) {
                        // getData() is passed on unchecked, so the view can receive a null or
                        // empty list.
                        mView.showBanners(data.getData());
                      } else {
                        mView.showBannerError(data.getMsg());
                      }
                    }, throwable -> {
                      // getMessage() is null for exceptions created without a message, so error
                      // callbacks must accept null.
                      mView.showBannerError(throwable.getMessage());
                    })
    );
  }

  public void loadCourses() {
    addSubscription(
            HomeRequests.requestCourses()
                    .subscribe(data -> {
                      if ("success".equals(data.getMsg())) {
                        mView.showCourses(data.getData());
                      } else {
                        mView.showCoursesError(data.getMsg());
                      }
                    }, throwable -> {
                      mView.showCoursesError(throwable.getMessage());
                    })
    );
  }

  public void loadListen() {
    addSubscription(
            HomeRequests.requestListen()
                    .subscribe(data -> {
                      if ("success".equals(data.getMsg())) {
                        mView.showListen(data.getData());
                      } else {
                        mView.showListenError(data.getMsg());
                      }
                    }, throwable -> {
                      mView.showListenError(throwable.getMessage());
                    })
    );
  }

  public void loadSpecialMenus() {
    addSubscription(
            HomeRequests.requestSpecialMenus()
                    .subscribe(data -> {
                      if ("success".equals(data.getMsg())) {
                        mView.showSpecialMenus(data.getData());
                      } else {
                        mView.showSpecialMenusError(data.getMsg());
                      }
                    }, throwable -> {
                      mView.showSpecialMenusError(throwable.getMessage());
                    })
    );
  }

  public void loadLastCourse() {
    addSubscription(
            HomeRequests.requestLastCourse()
                    .subscribe(data -> {
                      if ("success".equals(data.getMsg())) {
                        mView.showLastCourse(data.getData());
                      } else {
                        mView.showLastCourseError(data.getMsg());
                      }
                    }, throwable -> {
                      mView.showLastCourseError(throwable.getMessage());
                    })
    );
  }

  /**
   * videoId is forwarded unchanged, and HomeRequests fixes the page size at 20.
   */
  public void loadVideoFeed(int videoId) {
    addSubscription(
            HomeRequests.requestVideoFeed(videoId)
                    .subscribe(data -> {
                      if ("success".equals(data.getMsg())) {
                        mView.showVideoFeed(data.getData());
                      } else {
                        mView.showVideoFeedError(data.getMsg());
                      }
                    }, throwable -> {
                      mView.showVideoFeedError(throwable.getMessage());
                    })
    );
  }

  /**
   * Same flow as the other loaders, but showPrize receives a single DataBean rather than a list.
   */
  public void loadPrize() {
    addSubscription(
            HomeRequests.requestPrizeConfig()
                    .subscribe(data -> {
                      if ("success".equals(data.getMsg())) {
                        mView.showPrize(data.getData());
                      } else {
                        mView.showPrizeError(data.getMsg());
                      }
                    }, throwable -> {
                      mView.showPrizeError(throwable.getMessage());
                    })
    );
  }

  /**
   * Goes through requestHotOpusPage, so size is always 20 here. HotOpusPresenter instead sends its
   * own size of 10 through requestHotOpus.
   */
  public void loadHotOpus(int workId) {
    addSubscription(
        HomeRequests.requestHotOpusPage(workId)
            .subscribe(data -> {
              if ("success".equals(data.getMsg())) {
                mView.showHotOpus(data.getData());
              } else {
                mView.showHotOpusError(data.getMsg());
              }
            }, throwable -> {
              mView.showHotOpusError(throwable.getMessage());
            })
    );
  }

  /**
   * The id is sent as the only query parameter. On success the view receives the collection list
   * unchecked.
   */
  public void loadVideoCollections(int id) {
    addSubscription(
        HomeRequests.requestVideoCollections(id)
            .subscribe(data -> {
              if ("success".equals(data.getMsg())) {
                mView.showVideoCollections(data.getData());
              } else {
                mView.showVideoCollectionsError(data.getMsg());
              }
            }, throwable -> {
              mView.showVideoCollectionsError(throwable.getMessage());
            })
    );
  }

}
