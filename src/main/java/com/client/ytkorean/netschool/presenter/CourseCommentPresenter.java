/*
 * Binds a LessonNoticeView through BasePresenter and declares ScheduleContract, but adds no
 * requests or callbacks of its own.
 */
package com.client.ytkorean.netschool.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.mvp.view.LessonNoticeView;
import com.client.ytkorean.netschool.mvp.view.ScheduleContract;

public class CourseCommentPresenter extends BasePresenter<LessonNoticeView> implements ScheduleContract {

    public CourseCommentPresenter(LessonNoticeView view) {
        super(view);
    }

}
