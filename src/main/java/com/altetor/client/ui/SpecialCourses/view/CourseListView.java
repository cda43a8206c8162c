/*
 * Callbacks for CourseListPresenterImpl covering list loading, share rewards and unlocking.
 * showUnlockSuccess and showWoolAdded both receive AddWoolBean data.
 */
package com.altetor.client.ui.SpecialCourses.view;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.altetor.client.bean.SpecialCourses.AddWoolBean;
import com.altetor.client.bean.SpecialCourses.SpecialCoursesBean;

public interface CourseListView extends BaseView {
    void showSpecialCourses(SpecialCoursesBean.DataBean dataBeans);

    void showListError(String msg);

    void showWoolAdded(AddWoolBean.DataBean data);

    void showWoolError(String msg);

    void showUnlockSuccess(AddWoolBean.DataBean data);

    /**
     * code is the server's response code, or -1 when the request itself failed.
     */
    void showUnlockError(int code, String msg);
}
