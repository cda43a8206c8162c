/*
 * Submits an EvaluateBody through NetSchoolApi.evaluateLesson and reports the outcome to a
 * RefreshView. On success only onRefreshSuccess is called, with no data. On failure the text comes
 * from the reply msg or the throwable message and goes to showRefreshError.
 */
package com.client.ytkorean.netschool.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;
import com.client.ytkorean.netschool.api.NetSchoolApi;
import com.client.ytkorean.netschool.mvp.view.CertificateContract;
import com.client.ytkorean.netschool.mvp.view.RefreshView;

import io.reactivex.functions.Consumer;

public class EvaluateSubmitPresenter extends BasePresenter<RefreshView> implements CertificateContract {

    public EvaluateSubmitPresenter(RefreshView view) {
        super(view);
    }

    /**
     * The body is sent as given; any msg other than "success" is shown as an error with that msg,
     * so a null msg gives showRefreshError(null).
     */
    public void submitEvaluate(EvaluateBody body) {
        addSubscription(NetSchoolApi.evaluateLesson(body).subscribe(new Consumer<BaseData>() {
            @Override
            public void accept(BaseData data) {
                if ("success".equals(data.getMsg())) {
                    mView.onRefreshSuccess();
                } else {
                    mView.showRefreshError(data.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                mView.showRefreshError(e.getMessage());
            }
        }));
    }
}
