package com.client.ytkorean.netschool.mvp.view;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.client.ytkorean.library_base.db.entity.CourseStudyRecord;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.module.my.SystemTimeBean;

/**
 * Callbacks a screen implements so BackFlowPresenter can hand it results. Each request has a
 * success method that takes the parsed reply and an error method that takes a message string. That
 * string is either the server's msg field or a throwable's getMessage(), so it can be null.
 */
public interface BackFlowView extends BaseView {

    /**
     * refreshUserInfo receives, unchanged, the isStudy flag given to loadCourseDetail or
     * loadCourseDetailForStudy.
     */
    void showCourseDetail(MyCourseDetailBean courseDetail, boolean refreshUserInfo);

    void showCourseDetailError(String error);

    /**
     * record is the same CourseStudyRecord that loadLessonPlay sent, returned together with the
     * server reply.
     */
    void showLessonPlay(LessonPlayBean lessonPlay, CourseStudyRecord record);

    void showLessonPlayError(String error);

    void showSystemTime(SystemTimeBean systemTime);

    void showSystemTimeError(String error);

    void showBackFlowInfo(BackFlowInfoBean backFlowInfo);

    void showBackFlowInfoError(String error);

    void showBackFlowCheck(BackFlowInfoBean backFlowInfo);

    void showBackFlowCheckError(String error);

    void onBackFlowSuccess(BaseData baseData);

    void showBackFlowError(String error);

}
