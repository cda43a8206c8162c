/*
 * Callbacks through which TeacherInfoPresenter delivers one teacher's details or an error message.
 */
package com.altetor.client.ui.study;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.altetor.client.bean.study.OneByOneTeacherBean;

public interface TeacherInfoView extends BaseView {

    void showTeacherInfo(OneByOneTeacherBean.DataBean dataBean);

    void showTeacherInfoError(String errorMsg);

}
