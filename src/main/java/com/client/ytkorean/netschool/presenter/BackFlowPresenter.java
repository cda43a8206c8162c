/*
 * Fetches course, lesson and back-flow data from NetSchoolApi and routes each reply to a
 * BackFlowView callback. Every method follows one pattern: it subscribes to an API call and hands
 * the subscription to addSubscription, inherited from BasePresenter. The success consumer treats a
 * reply as good only when its msg equals "success"; any other msg goes to the matching error
 * callback. A thrown error reaches that same error callback through throwable.getMessage(), which
 * can be null. The methods share no state besides mView, so calls are independent and their
 * replies can arrive in any order.
 */
package com.client.ytkorean.netschool.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.db.entity.CourseStudyRecord;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.module.my.SystemTimeBean;
import com.client.ytkorean.netschool.api.NetSchoolApi;
import com.client.ytkorean.netschool.mvp.view.BackFlowPresenterContract;
import com.client.ytkorean.netschool.mvp.view.BackFlowView;

import io.reactivex.functions.Consumer;

public class BackFlowPresenter extends BasePresenter<BackFlowView> implements BackFlowPresenterContract {

    /**
     * Passes the view to BasePresenter; every consumer below reaches it through the inherited
     * mView field.
     */
    public BackFlowPresenter(BackFlowView mView) {
        super(mView);
    }

    /**
     * Loads the lesson list for course id through getCourseLessons. isStudy is final so the
     * anonymous consumer can capture it, and it reaches showCourseDetail as refreshUserInfo.
     */
    public void loadCourseDetail(long id, final boolean isStudy) {
        addSubscription(NetSchoolApi.getCourseLessons(id)
                .subscribe(new Consumer<MyCourseDetailBean>() {
                    @Override
                    public void accept(MyCourseDetailBean courseDetailBean) {
                        // Putting the literal first keeps a null msg from throwing. For example,
                        // msg "success" leads to showCourseDetail, while msg null leads to
                        // showCourseDetailError(null).
                        if ("success".equals(courseDetailBean.getMsg())) {
                            mView.showCourseDetail(courseDetailBean, isStudy);
                        } else {
                            mView.showCourseDetailError(courseDetailBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showCourseDetailError(throwable.getMessage());
                    }
                }));

    }

    /**
     * Uses getBackFlowInfoByBuy, whereas checkBackFlow uses getBackFlowInfo. Both yield a
     * BackFlowInfoBean, but they report to different view callback pairs.
     */
    public void loadBackFlowInfo(long id) {
        addSubscription(NetSchoolApi.getBackFlowInfoByBuy(id)
                .subscribe(new Consumer<BackFlowInfoBean>() {
                    @Override
                    public void accept(BackFlowInfoBean backFlowInfoBean) {
                        if ("success".equals(backFlowInfoBean.getMsg())) {
                            mView.showBackFlowInfo(backFlowInfoBean);
                        } else {
                            mView.showBackFlowInfoError(backFlowInfoBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showBackFlowInfoError(throwable.getMessage());
                    }
                }));

    }

    /**
     * Asks queryLessonPlayStatus about id; the reply is typed SystemTimeBean and goes to
     * showSystemTime.
     */
    public void loadSystemTime(long id) {
        addSubscription(NetSchoolApi.queryLessonPlayStatus(id)
                .subscribe(new Consumer<SystemTimeBean>() {
                    @Override
                    public void accept(SystemTimeBean systemTimeBean) {
                        if ("success".equals(systemTimeBean.getMsg())) {
                            mView.showSystemTime(systemTimeBean);
                        } else {
                            mView.showSystemTimeError(systemTimeBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showSystemTimeError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Sends five fields of the study record to saveLessonPlay: videoId, duration, playTime,
     * currentPositionWhenPlaying and lessonsIndex. These fields are read before subscribing, so
     * playBackBean must be non-null. It is final so the consumer can return the same record to
     * showLessonPlay alongside the reply.
     */
    public void loadLessonPlay(final CourseStudyRecord playBackBean) {
        addSubscription(NetSchoolApi.saveLessonPlay(playBackBean.videoId, playBackBean.duration
                , playBackBean.playTime, playBackBean.currentPositionWhenPlaying, playBackBean.lessonsIndex)
                .subscribe(new Consumer<LessonPlayBean>() {
                    @Override
                    public void accept(LessonPlayBean lessonPlayBean) {
                        if ("success".equals(lessonPlayBean.getMsg())) {
                            mView.showLessonPlay(lessonPlayBean, playBackBean);
                        } else {
                            mView.showLessonPlayError(lessonPlayBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showLessonPlayError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Same flow and callbacks as loadCourseDetail, except the lessons come from
     * getCommodityLessons. The view therefore cannot tell from the callback which of the two
     * requests answered.
     */
    public void loadCourseDetailForStudy(long id, final boolean isStudy) {
        addSubscription(NetSchoolApi.getCommodityLessons(id)
                .subscribe(new Consumer<MyCourseDetailBean>() {
                    @Override
                    public void accept(MyCourseDetailBean courseDetailBean) {
                        if ("success".equals(courseDetailBean.getMsg())) {
                            mView.showCourseDetail(courseDetailBean, isStudy);
                        } else {
                            mView.showCourseDetailError(courseDetailBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showCourseDetailError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Posts start time, end time and lesson id through collectLesson, the same call
     * CollectLessonsPresenter.submitCollect makes; only the view callbacks differ.
     */
    public void submitBackFlow(long startTime, long endTime, long lessonId) {
        addSubscription(NetSchoolApi.collectLesson(startTime, endTime, lessonId)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData baseData) {
                        // On success the whole BaseData reply is handed to onBackFlowSuccess, not
                        // just a flag.
                        if ("success".equals(baseData.getMsg())) {
                            mView.onBackFlowSuccess(baseData);
                        } else {
                            mView.showBackFlowError(baseData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showBackFlowError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Checks back-flow status for id through getBackFlowInfo. Its results go to the
     * showBackFlowCheck pair, kept apart from loadBackFlowInfo's callbacks so the view can handle
     * the two replies differently.
     */
    public void checkBackFlow(long id) {
        addSubscription(NetSchoolApi.getBackFlowInfo(id)
                .subscribe(new Consumer<BackFlowInfoBean>() {
                    @Override
                    public void accept(BackFlowInfoBean backFlowInfoBean) {
                        if ("success".equals(backFlowInfoBean.getMsg())) {
                            mView.showBackFlowCheck(backFlowInfoBean);
                        } else {
                            mView.showBackFlowCheckError(backFlowInfoBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showBackFlowCheckError(throwable.getMessage());
                    }
                }));
    }
}
