/*
 * Fetches the video types on each loadTypes call and reports them to ShotVideoTypeView. On a
 * "success" message it passes the type data; otherwise it passes the server message or the
 * exception text to showError.
 */
package com.altetor.client.ui.shotvideo;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.altetor.client.bean.shotvideo.ShotVideoTypeBean;

public class ShotVideoTypePresenter extends BasePresenter<ShotVideoTypeView> implements IShotVideoTypePresenter {

    public ShotVideoTypePresenter(ShotVideoTypeView baseView) {
        super(baseView);
    }

    public void loadTypes() {
        io.reactivex.Observable<ShotVideoTypeBean> typeBeanObservable = ShotVideoRepository.fetchTypes();
        addSubscription(typeBeanObservable.subscribe(typeBean -> {
            // The data is passed even when null; showTypes accepts a null list.
            if ("success".equals(typeBean.getMsg())) {
                mView.showTypes(typeBean.getData());
            } else {
                mView.showError(typeBean.getMsg());
            }
        }, throwable -> mView.showError(throwable.getMessage())));
    }
}
