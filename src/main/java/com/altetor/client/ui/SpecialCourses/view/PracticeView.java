/*
 * Callbacks that PracticePresenterImpl uses for loading questions and for saving a practice score.
 */
package com.altetor.client.ui.SpecialCourses.view;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.altetor.client.bean.SpecialCourses.CourseQuestionBean;
import com.altetor.client.bean.SpecialCourses.CoursesPracticeResultBean;

import java.util.List;

public interface PracticeView extends BaseView {
    /**
     * Receives the data list as the response holds it, with no filtering on the way.
     */
    void showQuestions(List<CourseQuestionBean.DataBean> dataBeans);

    void showQuestionsError(String msg);

    void showPracticeResult(CoursesPracticeResultBean.DataBean dataBean);

    void showPracticeError(String msg);
}
