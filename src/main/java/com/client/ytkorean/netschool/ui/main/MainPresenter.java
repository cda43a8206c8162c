/*
 * Sends one study record's playback fields to the server and passes the reply to a MainView, and
 * separately calls NetSchoolApi.logout and forwards a success reply through showBaseData. Each
 * request's subscription goes to addSubscription from BasePresenter. A reply counts as successful
 * only when its msg equals "success".
 */
package com.client.ytkorean.netschool.ui.main;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.db.entity.CourseStudyRecord;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.api.NetSchoolApi;

import io.reactivex.functions.Consumer;

public class MainPresenter extends BasePresenter<MainView> implements MainPresenterContract {

    public MainPresenter(MainView mView) {
        super(mView);
    }

    /**
     * Reads videoId, duration, playTime, currentPositionWhenPlaying and lessonsIndex from the
     * record. The same record is handed back to showLessonPlay with the reply, so the view knows
     * which record was saved.
     */
    public void requestLessonPlay(CourseStudyRecord courseStudyRecord) {
        addSubscription(NetSchoolApi.saveLessonPlay(courseStudyRecord.videoId, courseStudyRecord.duration, courseStudyRecord.playTime,
                courseStudyRecord.currentPositionWhenPlaying, courseStudyRecord.lessonsIndex).subscribe(new Consumer<LessonPlayBean>() {
            @Override
            public void accept(LessonPlayBean bean) throws Exception {
                // Writing the comparison with the literal first means a null msg is not a success.
                // That reply goes to showError with a null message.
                if ("success".equals(bean.getMsg())) {
                    mView.showLessonPlay(bean,courseStudyRecord);
                } else {
                    mView.showError(bean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A network or parsing failure reports the Throwable's message, which may be null.
                mView.showError(throwable.getMessage());
            }
        }));
    }

    public void requestBaseData() {
        addSubscription(NetSchoolApi.logout().subscribe(new Consumer<BaseData>() {
            @Override
            public void accept(BaseData data) throws Exception {
                // Any other msg, and any failure in the empty consumer below, reaches the view in
                // no way.
                if ("success".equals(data.getMsg())) {
                    mView.showBaseData(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));
    }
}
