/*
 * Callbacks that TeacherReservePresenter uses to hand results or error text back to the reserve
 * screen.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;

public interface TeacherReserveView extends BaseView {
    void error(String error);
    void showTimeList(TeacherTimeBean teacherTimeBean);
    void showUploadResult(BaseData baseData);
}
