/*
 * Loads a course's collected lessons, submits a lesson collection and submits an evaluation,
 * sending each reply to CollectLessonsView. Each request is registered with addSubscription from
 * BasePresenter and judged by whether its msg equals "success". Any other msg, or a throwable's
 * possibly null message, goes to that request's own error callback.
 */
package com.client.ytkorean.netschool.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.CollectLessonsBean;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;
import com.client.ytkorean.netschool.api.NetSchoolApi;
import com.client.ytkorean.netschool.mvp.view.CollectLessonsPresenterContract;
import com.client.ytkorean.netschool.mvp.view.CollectLessonsView;

import io.reactivex.functions.Consumer;

public class CollectLessonsPresenter extends BasePresenter<CollectLessonsView> implements CollectLessonsPresenterContract {

    public CollectLessonsPresenter(CollectLessonsView mView) {
        super(mView);
    }

    /**
     * Fetches the collected lessons for id with getCollectedLessons and passes the whole bean to
     * showCollectLessons on success.
     */
    public void loadCollectLessons(long id) {
        addSubscription(NetSchoolApi.getCollectedLessons(id)
                .subscribe(new Consumer<CollectLessonsBean>() {
                    @Override
                    public void accept(CollectLessonsBean collectLessonsBean) {
                        // The literal-first equals makes a null msg count as failure instead of
                        // throwing.
                        if ("success".equals(collectLessonsBean.getMsg())) {
                            mView.showCollectLessons(collectLessonsBean);
                        } else {
                            mView.showCollectLessonsError(collectLessonsBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showCollectLessonsError(throwable.getMessage());
                    }
                }));

    }

    /**
     * Sends the EvaluateBody exactly as the caller built it. On success the reply is dropped and
     * onEvaluateSuccess is called with no data.
     */
    public void submitEvaluate(EvaluateBody evaluate) {
        addSubscription(NetSchoolApi.evaluateLesson(evaluate)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData baseData) {
                        if ("success".equals(baseData.getMsg())) {
                            mView.onEvaluateSuccess();
                        } else {
                            mView.showEvaluateError(baseData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showEvaluateError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Makes the same collectLesson request as BackFlowPresenter.submitBackFlow, with a start time,
     * end time and lesson id. The BaseData reply goes to onSubmitSuccess.
     */
    public void submitCollect(long startTime, long endTime, long lessonId) {
        addSubscription(NetSchoolApi.collectLesson(startTime, endTime, lessonId)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData baseData) {
                        if ("success".equals(baseData.getMsg())) {
                            mView.onSubmitSuccess(baseData);
                        } else {
                            mView.showSubmitError(baseData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showSubmitError(throwable.getMessage());
                    }
                }));
    }
}
