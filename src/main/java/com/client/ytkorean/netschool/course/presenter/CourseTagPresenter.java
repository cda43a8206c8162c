/*
 * Fetches the course tags on each loadTags call and hands them to a CourseTagView. A non-"success"
 * msg and a stream error both go to the single showError callback.
 */
package com.client.ytkorean.netschool.course.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.course.CourseApi;
import com.client.ytkorean.netschool.course.view.CourseTagView;
import com.client.ytkorean.netschool.course.view.TagViewMarker;
import com.client.ytkorean.netschool.module.center.AllCourseTagBean;

import io.reactivex.functions.Consumer;

public class CourseTagPresenter extends BasePresenter<CourseTagView> implements TagViewMarker {

    public CourseTagPresenter(CourseTagView view) {
        super(view);
    }

    public void loadTags() {
        addSubscription(CourseApi.fetchTags().subscribe(new Consumer<AllCourseTagBean>() {
            @Override
            public void accept(AllCourseTagBean resp) {
                // Only the exact string "success" shows tags; a null msg takes the else branch and
                // showError gets null.
                if ("success".equals(resp.getMsg())) {
                    mView.showTags(resp);
                } else {
                    mView.showError(resp.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                mView.showError(throwable.getMessage());
            }
        }));
    }
}
