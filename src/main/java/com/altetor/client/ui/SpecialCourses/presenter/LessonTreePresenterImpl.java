/*
 * Drives the lesson tree screen by loading the course tree, loading the lessons, unlocking a
 * course and claiming a share reward, each through CourseApi with results sent to LessonTreeView.
 * The tree comes from the same endpoint CourseTreePresenterImpl uses. Each request stands alone,
 * and nothing in this class fixes an order between them.
 */
package com.altetor.client.ui.SpecialCourses.presenter;

import android.text.TextUtils;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.altetor.client.ui.mvp.CourseApi;
import com.altetor.client.ui.SpecialCourses.view.LessonTreePresenter;
import com.altetor.client.ui.SpecialCourses.view.LessonTreeView;

public class LessonTreePresenterImpl extends BasePresenter<LessonTreeView> implements LessonTreePresenter {

    public LessonTreePresenterImpl(LessonTreeView courseTreeView) {
        super(courseTreeView);
    }

    public void loadLessonTree(String payId) {
        addSubscription(CourseApi.getCourseTree(payId)
        .subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.showCourseTree(bean.getData());
            } else {
                mView.showTreeError(bean.getMsg());
            }
        }, throwable -> mView.showTreeError(throwable.getMessage())));
    }

    public void loadLessons(String payId) {
        addSubscription(CourseApi.getLessonsTree(payId)
        .subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.showLessons(bean.getData());
            } else {
                mView.showLessonsError(bean.getMsg());
            }
        }, throwable -> mView.showLessonsError(throwable.getMessage())));
    }

    public void unlockCourse(String payId) {
        // TextUtils.isEmpty is true for null or "", so for those values no request is made and the
        // view is told nothing.
        if (TextUtils.isEmpty(payId)) {
            return;
        }
        addSubscription(CourseApi.unlockCourse(payId)
        .subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                // Only the user's wool count is passed on here, whereas CourseListPresenterImpl
                // hands the whole AddWoolBean data to its view. On an Observable error the code is
                // -1, because there is no response to take a code from.
                mView.showWoolNum(bean.getData().getUserWoolNum());
            } else {
                mView.showWoolFailure(bean.getCode(), bean.getMsg());
            }
        },  e -> mView.showWoolFailure(-1, e.getMessage())));
    }

    public void addWoolByShare() {
        addSubscription(CourseApi.addWoolByShare()
        .subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.showWoolAdded(bean.getData());
            } else {
                mView.showWoolError(bean.getMsg());
            }
        }, e -> mView.showWoolError(e.getMessage())));
    }
}
