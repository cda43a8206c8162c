/*
 * Loads the practice questions for a course and saves a practice score, both through CourseApi.
 * Each outcome goes to PracticeView's matching success or error method.
 */
package com.altetor.client.ui.SpecialCourses.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.altetor.client.ui.mvp.CourseApi;
import com.altetor.client.ui.SpecialCourses.view.PracticePresenter;
import com.altetor.client.ui.SpecialCourses.view.PracticeView;

public class PracticePresenterImpl extends BasePresenter<PracticeView> implements PracticePresenter {

    public PracticePresenterImpl(PracticeView practiceView) {
        super(practiceView);
    }

    public void loadQuestions(String courseId) {
        addSubscription(CourseApi.getQuestionsByCourseId(courseId)
        .subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.showQuestions(bean.getData());
            } else {
                mView.showQuestionsError(bean.getMsg());
            }
        }, e -> mView.showQuestionsError(e.getMessage())));
    }

    /**
     * rightNum and totalNum are sent unchecked, and the service sends totalNum under the name
     * "total". A score of 7 right out of 10 goes out as rightNum=7 and total=10. A msg other than
     * "success" reaches showPracticeError unchanged.
     */
    public void saveQuestionResult(String courseId, int rightNum, int totalNum) {
        addSubscription(CourseApi.saveUserQuestionResult(courseId, rightNum, totalNum)
        .subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.showPracticeResult(bean.getData());
            } else {
                mView.showPracticeError(bean.getMsg());
            }
        }, e -> mView.showPracticeError(e.getMessage())));
    }

}
