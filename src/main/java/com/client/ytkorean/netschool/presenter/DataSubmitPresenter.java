/*
 * Sends one string through NetSchoolApi.updateUserNickName on behalf of a FeedbackView. On a
 * "success" msg the reply object goes to onFeedbackSuccess. Any other msg, including null, and any
 * stream error go to showFeedbackError with the text to show.
 */
package com.client.ytkorean.netschool.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.api.NetSchoolApi;
import com.client.ytkorean.netschool.mvp.view.ExamContract;
import com.client.ytkorean.netschool.mvp.view.FeedbackView;

import io.reactivex.functions.Consumer;

public class DataSubmitPresenter extends BasePresenter<FeedbackView> implements ExamContract {

    public DataSubmitPresenter(FeedbackView view) {
        super(view);
    }

    /**
     * result is passed on unchanged; this method does no empty or null check before sending it.
     */
    public void submitData(String result) {
        addSubscription(NetSchoolApi.updateUserNickName(result).subscribe(new Consumer<BaseData>() {
            @Override
            public void accept(BaseData data) {
                if ("success".equals(data.getMsg())) {
                    mView.onFeedbackSuccess(data);
                } else {
                    mView.showFeedbackError(data.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                mView.showFeedbackError(e.getMessage());
            }
        }));
    }
}
