/*
 * Loads the interest, learn and open course lists for a CourseListView, one request per method,
 * and routes each result to that list's own show or error callback. A response counts as good only
 * when its msg equals "success". Any other msg, including null, and any stream error go to the
 * matching error callback. Each subscription is handed to addSubscription from BasePresenter.
 */
package com.client.ytkorean.netschool.course.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.course.CourseApi;
import com.client.ytkorean.netschool.course.view.CourseListView;
import com.client.ytkorean.netschool.course.view.CourseMarker;
import com.client.ytkorean.netschool.module.center.AllCourseInterestBean;
import com.client.ytkorean.netschool.module.center.AllCourseLearnBean;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;

import io.reactivex.functions.Consumer;

public class CourseListPresenter extends BasePresenter<CourseListView> implements CourseMarker {

    public CourseListPresenter(CourseListView view) {
        super(view);
    }

    public void loadInterestCourses(int sg) {
        addSubscription(CourseApi.fetchInterestCourses(sg).subscribe(new Consumer<AllCourseInterestBean>() {
            @Override
            public void accept(AllCourseInterestBean resp) {
                // Constant-first equals avoids a NullPointerException when msg is null; in that
                // case the error callback receives null.
                if ("success".equals(resp.getMsg())) {
                    mView.showInterestCourses(resp);
                } else {
                    mView.showInterestError(resp.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // getMessage may be null, for example for an exception built without a message, so
                // views must accept a null explanation.
                mView.showInterestError(throwable.getMessage());
            }
        }));
    }

    /**
     * Same pattern as loadInterestCourses, but failures go to showLearnError, so the learn list
     * can fail without touching the others.
     */
    public void loadLearnCourses(int sg) {
        addSubscription(CourseApi.fetchLearnCourses(sg).subscribe(new Consumer<AllCourseLearnBean>() {
            @Override
            public void accept(AllCourseLearnBean resp) {
                if ("success".equals(resp.getMsg())) {
                    mView.showLearnCourses(resp);
                } else {
                    mView.showLearnError(resp.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                mView.showLearnError(throwable.getMessage());
            }
        }));
    }

    /**
     * Open courses follow the same success check, with sg forwarded unchanged to fetchOpenCourses.
     */
    public void loadOpenCourses(int sg) {
        addSubscription(CourseApi.fetchOpenCourses(sg).subscribe(new Consumer<AllCourseOpenBean>() {
            @Override
            public void accept(AllCourseOpenBean resp) {
                if ("success".equals(resp.getMsg())) {
                    mView.showOpenCourses(resp);
                } else {
                    mView.showOpenError(resp.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                mView.showOpenError(throwable.getMessage());
            }
        }));
    }
}
