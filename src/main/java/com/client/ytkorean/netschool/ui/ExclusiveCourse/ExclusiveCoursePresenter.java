/*
 * Loads project types and the teacher list for an ExclusiveCourseView through
 * ExclusiveCourseRequest, handing each subscription to BasePresenter's addSubscription. Both loads
 * follow one rule. A response whose msg equals "success" goes to the matching show method. Any
 * other msg, and any stream error, goes to the view's error method.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;

public class ExclusiveCoursePresenter extends BasePresenter<ExclusiveCourseView>
        implements ExclusivePresenterContract {

    public ExclusiveCoursePresenter(ExclusiveCourseView view) {
        super(view);
    }

    public void loadProjectTypes() {
        addSubscription(
                ExclusiveCourseRequest.queryProjectTypes()
                        .subscribe(
                                (ProjectTypeBean data) -> {
                                    // Comparing from the literal means a null msg counts as a
                                    // failure instead of throwing.
                                    if ("success".equals(data.getMsg())) {
                                        mView.showProjectTypes(data);
                                    } else {
                                        mView.error(data.getMsg());
                                    }
                                },
                                (Throwable e) -> {
                                    // The throwable's message can be null, and it is passed on as
                                    // it is.
                                    mView.error(e.getMessage());
                                }
                        )
        );
    }

    /**
     * The four arguments go unchanged to queryTeachersBySg as subId, sg, startTime and endTime.
     */
    public void loadTeachers(int subId, int sg, long start, long end) {
        addSubscription(
                ExclusiveCourseRequest.queryTeachersList(subId, sg, start, end)
                        .subscribe(
                                (TeachersListBean data) -> {
                                    if ("success".equals(data.getMsg())) {
                                        mView.showTeachers(data);
                                    } else {
                                        mView.error(data.getMsg());
                                    }
                                },
                                (Throwable e) -> {
                                    mView.error(e.getMessage());
                                }
                        )
        );
    }

}
