/*
 * Fetches the summary list for one course via CourseApi.getCourseSummary and passes the list, or
 * the failure msg or exception message, to SummaryView.
 */
package com.altetor.client.ui.SpecialCourses.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.altetor.client.ui.mvp.CourseApi;
import com.altetor.client.ui.SpecialCourses.view.SummaryPresenter;
import com.altetor.client.ui.SpecialCourses.view.SummaryView;

public class SummaryPresenterImpl extends BasePresenter<SummaryView> implements SummaryPresenter {

    public SummaryPresenterImpl(SummaryView specialCourseView) {
        super(specialCourseView);
    }

    /**
     * courseId is sent as the "courseId" query of getCourseSumUp. Success requires msg to equal
     * "success" exactly.
     */
    public void loadSummary(String courseId) {
        addSubscription(CourseApi.getCourseSummary(courseId)
        .subscribe(summaryBean -> {
            if ("success".equals(summaryBean.getMsg())) {
                mView.showSummaries(summaryBean.getData());
            } else {
                mView.showSummaryError(summaryBean.getMsg());
            }
        }, e -> mView.showSummaryError(e.getMessage())));
    }

}
