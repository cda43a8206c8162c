/*
 * Fetches one teacher's details by id and passes the data part to TeacherInfoView. On failure it
 * passes the server msg or the thrown error's message to the view's error method.
 */
package com.altetor.client.ui.study;

import android.text.TextUtils;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class TeacherInfoPresenter extends BasePresenter<TeacherInfoView> implements TeacherInfoContract {

    public TeacherInfoPresenter(TeacherInfoView baseView) {
        super(baseView);
    }

    public void fetchTeacherInfo(String tid) {
        // A null or empty id returns silently: no request is made and neither view callback runs.
        if (TextUtils.isEmpty(tid)) return;
        addSubscription(StudyApi.fetchTeacherInfo(tid).subscribe(bean -> {
            if ("success".equals(bean.getMsg()))
                mView.showTeacherInfo(bean.getData());
            else mView.showTeacherInfoError(bean.getMsg());
        }, throwable -> mView.showTeacherInfoError(throwable.getMessage())));
    }
}
