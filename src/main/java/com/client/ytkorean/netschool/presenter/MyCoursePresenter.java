/*
 * Loads the user's current and expired course lists and sends cancel and lengthen-period requests,
 * delivering each result to MyCourseView. Each method registers its request with addSubscription
 * and checks msg against "success". A mismatch, or a throwable's possibly null message, goes to
 * that method's own error callback. lengthenPeriod returns the queried course id together with its
 * result.
 */
package com.client.ytkorean.netschool.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.LenthenPeriodBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.MyExpiredCourseBean;
import com.client.ytkorean.netschool.api.NetSchoolApi;
import com.client.ytkorean.netschool.mvp.view.MyCoursePresenterContract;
import com.client.ytkorean.netschool.mvp.view.MyCourseView;

import io.reactivex.functions.Consumer;

/**
 * presenter:课程相关
 */

public class MyCoursePresenter extends BasePresenter<MyCourseView> implements MyCoursePresenterContract {

    /**
     * Hands the view to BasePresenter, which exposes it to the consumers below as mView.
     */
    public MyCoursePresenter(MyCourseView mView) {
        super(mView);
    }

    /**
     * Expired courses come from getHistoryCourses, and the whole bean goes to showExpiredCourses.
     */
    public void loadExpiredCourses() {
        addSubscription(NetSchoolApi.getHistoryCourses()
                .subscribe(new Consumer<MyExpiredCourseBean>() {
                    @Override
                    public void accept(MyExpiredCourseBean myExpiredCourseBean) {
                        if ("success".equals(myExpiredCourseBean.getMsg())) {
                            mView.showExpiredCourses(myExpiredCourseBean);
                        } else {
                            mView.showExpiredCourseError(myExpiredCourseBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showExpiredCourseError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Current courses come from getPendingClasses, and on success the whole bean goes to
     * showMyCourses.
     */
    public void loadMyCourses() {
        addSubscription(NetSchoolApi.getPendingClasses()
                .subscribe(new Consumer<MyCourseBean>() {
                    @Override
                    public void accept(MyCourseBean courseBean) {
                        // Comparing from the literal means a null msg lands in showMyCourseError
                        // rather than throwing.
                        if ("success".equals(courseBean.getMsg())) {
                            mView.showMyCourses(courseBean);
                        } else {
                            mView.showMyCourseError(courseBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showMyCourseError(throwable.getMessage());
                    }
                }));
    }

    /**
     * The request sent is NetSchoolApi.lengthenCoursePeriod(id). Its success reports through
     * onCancelSuccess with no data, and its failures through showCancelError.
     */
    public void cancelCourse(long id) {
        addSubscription(NetSchoolApi.lengthenCoursePeriod(id)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData baseData) {
                        if ("success".equals(baseData.getMsg())) {
                            mView.onCancelSuccess();
                        } else {
                            mView.showCancelError(baseData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showCancelError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Queries the period through queryLengthenPeriod. id is final so the consumer can pass it back
     * with the bean, letting the view tie the result to the course it asked about.
     */
    public void lengthenPeriod(final long id) {
        addSubscription(NetSchoolApi.queryLengthenPeriod(id)
                .subscribe(new Consumer<LenthenPeriodBean>() {
                    @Override
                    public void accept(LenthenPeriodBean lenthenPeriodBean) {
                        if ("success".equals(lenthenPeriodBean.getMsg())) {
                            mView.showLenthenPeriodResult(lenthenPeriodBean, id);
                        } else {
                            mView.showLengthenError(lenthenPeriodBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showLengthenError(throwable.getMessage());
                    }
                }));
    }
}
