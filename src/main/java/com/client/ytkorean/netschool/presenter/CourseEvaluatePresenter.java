/*
 * Fetches course evaluation data for a CourseEvaluateView with two independent requests keyed by a
 * pkId. Each one subscribes to a NetSchoolApi observable through addSubscription and accepts a
 * reply only when msg equals "success". The paged list from loadEvaluate reports failures to
 * showEvaluateInfoError. The single record from loadEvaluateInfo reports failures to
 * showCourseEvaluateError.
 */
package com.client.ytkorean.netschool.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.module.my.CourseEvaluateBean;
import com.client.ytkorean.netschool.module.my.CourseEvaluateInfoBean;
import com.client.ytkorean.netschool.api.NetSchoolApi;
import com.client.ytkorean.netschool.mvp.view.CourseEvaluateView;
import com.client.ytkorean.netschool.mvp.view.StudyPlanContract;

import io.reactivex.functions.Consumer;

public class CourseEvaluatePresenter extends BasePresenter<CourseEvaluateView> implements StudyPlanContract {

    public CourseEvaluatePresenter(CourseEvaluateView view) {
        super(view);
    }

    /**
     * pkId selects the course and pageNum/pageSize the page; the whole CourseEvaluateBean goes to
     * showCourseEvaluate, and both failure kinds use showEvaluateInfoError.
     */
    public void loadEvaluate(long pkId, int pageNum, int pageSize) {
        addSubscription(NetSchoolApi.getCourseEvaluate(pkId, pageNum, pageSize).subscribe(new Consumer<CourseEvaluateBean>() {
            @Override
            public void accept(CourseEvaluateBean bean) {
                if ("success".equals(bean.getMsg())) {
                    mView.showCourseEvaluate(bean);
                } else {
                    mView.showEvaluateInfoError(bean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                mView.showEvaluateInfoError(e.getMessage());
            }
        }));
    }

    /**
     * Calls getCourseData with pkId alone, no paging; a non-success reply or a stream error
     * reaches showCourseEvaluateError.
     */
    public void loadEvaluateInfo(long pkId) {
        addSubscription(NetSchoolApi.getCourseData(pkId).subscribe(new Consumer<CourseEvaluateInfoBean>() {
            @Override
            public void accept(CourseEvaluateInfoBean bean) {
                if ("success".equals(bean.getMsg())) {
                    mView.showCourseEvaluateInfo(bean);
                } else {
                    mView.showCourseEvaluateError(bean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                mView.showCourseEvaluateError(e.getMessage());
            }
        }));
    }
}
