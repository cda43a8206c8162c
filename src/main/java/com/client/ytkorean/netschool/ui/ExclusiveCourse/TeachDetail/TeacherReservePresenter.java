/*
 * Runs the two network calls of the reserve screen and sends the outcome to a TeacherReserveView.
 * Both methods follow the same pattern: show loading, subscribe to the request, route a "success"
 * reply to the matching show method and anything else to error(), and then restore the normal
 * state. Subscriptions are registered with the base presenter through addSubscription.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.module.netBody.UploadCourseBody;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.ExclusiveCourseRequest;

public class TeacherReservePresenter extends BasePresenter<TeacherReserveView> implements ReserveMarker {

    public TeacherReservePresenter(TeacherReserveView view) {
        super(view);
    }

    public void loadTeacherTimes(int teacherId,long startDate, long endDate) {
        // Loading is shown before subscribing, so the result branches below are responsible for
        // hiding it.
        mView.showLoading();

        addSubscription(ExclusiveCourseRequest.queryTeacherTime(teacherId,startDate,endDate).subscribe(
                bean -> {
                    // A reply counts as success only when its message equals "success" exactly;
                    // any other text, including null, is shown through error().
                    if ("success".equals(bean.getMsg())) {
                        mView.showTimeList(bean);
                    } else {
                        mView.error(bean.getMsg());
                    }
                    // Runs after both branches, so the loading state ends whether the server
                    // accepted the request or not.
                    mView.showNormal();
                }, e -> {
                    // Transport or parsing failures report the throwable's message and also
                    // restore the normal state.
                    mView.error(e.getMessage());
                    mView.showNormal();
                }));
    }

    /**
     * Mirrors loadTeacherTimes but posts a booking body, and reports success through
     * showUploadResult.
     */
    public void uploadCourse(UploadCourseBody uploadCourseBody) {
        mView.showLoading();

        addSubscription(ExclusiveCourseRequest.uploadCourse(uploadCourseBody).subscribe(
                bean -> {
                    if ("success".equals(bean.getMsg())) {
                        mView.showUploadResult(bean);
                    } else {
                        mView.error(bean.getMsg());
                    }
                    mView.showNormal();
                }, e -> {
                    mView.error(e.getMessage());
                    mView.showNormal();
                }));
    }
}
