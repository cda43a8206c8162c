/*
 * Callbacks that MainPresenter uses to deliver results. showLessonPlay also receives the record
 * that was sent, showError gets a message that may be null, and showBaseData gets a successful
 * reply.
 */
package com.client.ytkorean.netschool.ui.main;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.client.ytkorean.library_base.db.entity.CourseStudyRecord;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;

public interface MainView extends BaseView {
    void showBaseData(BaseData data);
    void showError(String msg);
    void showLessonPlay(LessonPlayBean bean,CourseStudyRecord courseStudyRecord);
}
