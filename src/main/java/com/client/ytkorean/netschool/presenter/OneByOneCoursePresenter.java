/*
 * Loads the one-by-one schedule and history lists, cancels a class and fetches a teacher's comment
 * for a lesson, reporting each through OneByOneCourseView. Each request is registered with
 * addSubscription. A reply whose msg is not "success" sends that msg to the request's error
 * callback, and a throwable sends its message there. The two list loads use separate success and
 * error callbacks, so a failure in one never shows up as the other's.
 */
package com.client.ytkorean.netschool.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.module.my.TeacherCommentBean;
import com.client.ytkorean.netschool.api.NetSchoolApi;
import com.client.ytkorean.netschool.mvp.view.OneByOneCourseView;
import com.client.ytkorean.netschool.mvp.view.OneByOnePresenterContract;

import io.reactivex.functions.Consumer;

public class OneByOneCoursePresenter extends BasePresenter<OneByOneCourseView> implements OneByOnePresenterContract {

    /**
     * Passes the view up to BasePresenter; the consumers below use it as mView.
     */
    public OneByOneCoursePresenter(OneByOneCourseView mView) {
        super(mView);
    }

    /**
     * The schedule list from getOneToOneSchedule goes to showOneByOneCourses; failures go to
     * showCourseError.
     */
    public void loadOneByOneCourses() {
        addSubscription(NetSchoolApi.getOneToOneSchedule()
                .subscribe(new Consumer<OneByOneCourseBean>() {
                    @Override
                    public void accept(OneByOneCourseBean courseBean) {
                        if ("success".equals(courseBean.getMsg())) {
                            mView.showOneByOneCourses(courseBean);
                        } else {
                            mView.showCourseError(courseBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showCourseError(throwable.getMessage());
                    }
                }));
    }

    /**
     * The history from getOneToOneHistory goes to showOneByOneCourse, singular, and failures go to
     * showOneByOneError.
     */
    public void loadOneByOneCourseDetails() {
        addSubscription(NetSchoolApi.getOneToOneHistory()
                .subscribe(new Consumer<OneByOneCourseBean>() {
                    @Override
                    public void accept(OneByOneCourseBean courseBean) {
                        if ("success".equals(courseBean.getMsg())) {
                            mView.showOneByOneCourse(courseBean);
                        } else {
                            mView.showOneByOneError(courseBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showOneByOneError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Cancels class id through cancelClass. Success calls onActionSuccess with no data, and both
     * kinds of failure use showActionError.
     */
    public void cancelOneByOne(long id) {
        addSubscription(NetSchoolApi.cancelClass(id)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData baseData) {
                        if ("success".equals(baseData.getMsg())) {
                            mView.onActionSuccess();
                        } else {
                            mView.showActionError(baseData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showActionError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Fetches the comment for lesson id with getLessonComment.
     */
    public void loadTeacherComment(long id) {
        addSubscription(NetSchoolApi.getLessonComment(id)
                .subscribe(new Consumer<TeacherCommentBean>() {
                    @Override
                    public void accept(TeacherCommentBean commentBean) {
                        if ("success".equals(commentBean.getMsg())) {
                            // Only the teacherComment string from the data object is passed on.
                            // getData() is dereferenced without a check, so a success reply is
                            // expected to carry data.
                            mView.showTeacherComment(commentBean.getData().getTeacherComment());
                        } else {
                            mView.showTeacherCommentError(commentBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showTeacherCommentError(throwable.getMessage());
                    }
                }));
    }
}
