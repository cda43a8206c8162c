/*
 * Drives a HomeView with three independent loads: the course list for a domain, the home info, and
 * the project types, the last from ExclusiveCourseRequest instead of CourseApi. Each result is
 * checked for a msg of "success" before it is shown. Failures of the course list and project types
 * share onError, while home info failures go to showHomeError.
 */
package com.client.ytkorean.netschool.course.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.course.CourseApi;
import com.client.ytkorean.netschool.course.view.HomeView;
import com.client.ytkorean.netschool.course.view.HomeViewMarker;
import com.client.ytkorean.netschool.module.center.HomeInfoBean;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.ExclusiveCourseRequest;

import io.reactivex.functions.Consumer;

public class HomePresenter extends BasePresenter<HomeView> implements HomeViewMarker {

    public HomePresenter(HomeView view) {
        super(view);
    }

    public void loadCourseList(int domain) {
        // The lambdas here and the anonymous Consumers below behave the same; the subscription is
        // still registered through addSubscription.
        addSubscription(CourseApi.fetchCourseList(domain).subscribe(resp -> {
            if ("success".equals(resp.getMsg())) {
                mView.showCourseList(resp);
            } else {
                mView.onError(resp.getMsg());
            }
        }, throwable -> mView.onError(throwable.getMessage())));
    }

    public void loadHomeInfo() {
        addSubscription(CourseApi.fetchHomeInfo().subscribe(new Consumer<HomeInfoBean>() {
            @Override
            public void accept(HomeInfoBean resp) {
                if ("success".equals(resp.getMsg())) {
                    mView.showHomeInfo(resp);
                } else {
                    mView.showHomeError(resp.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                mView.showHomeError(throwable.getMessage());
            }
        }));
    }

    public void loadProjectTypes() {
        // Any msg other than "success" is reported through onError, the same callback the course
        // list uses, so the view cannot tell from the callback alone which load failed.
        addSubscription(ExclusiveCourseRequest.queryProjectTypes().subscribe(resp -> {
            if ("success".equals(resp.getMsg())) {
                mView.showProjectTypes(resp);
            } else {
                mView.onError(resp.getMsg());
            }
        }, throwable -> mView.onError(throwable.getMessage())));
    }
}
