/*
 * Callbacks that SummaryPresenterImpl uses to deliver a course's summary list as the response
 * holds it, or a failure message.
 */
package com.altetor.client.ui.SpecialCourses.view;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.altetor.client.bean.SpecialCourses.CourseSummaryBean;

import java.util.List;

public interface SummaryView extends BaseView {
    void showSummaries(List<CourseSummaryBean.DataBean> dataBeanList);

    void showSummaryError(String msg);
}
