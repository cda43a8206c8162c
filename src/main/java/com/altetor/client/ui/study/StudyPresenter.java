/*
 * Loads the study screen's data and reports each result to a StudyView. Every fetch method
 * subscribes to the matching StudyApi Observable and registers the subscription with
 * BasePresenter's addSubscription. It calls the view's show method only when the response msg
 * equals "success". Any other msg, including null, goes to the matching error method, as does a
 * thrown error's message. The fetches are independent and can be called in any order.
 */
package com.altetor.client.ui.study;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class StudyPresenter extends BasePresenter<StudyView> implements StudyContract {

    public StudyPresenter(StudyView baseView) {
        super(baseView);
    }

    public void fetchLive() {
        addSubscription(StudyApi.fetchLive().subscribe(bean -> {
            // The constant sits on the left of equals, so a null msg takes the error branch
            // instead of throwing.
            if ("success".equals(bean.getMsg())) mView.showLive(bean.getData());
            else mView.showLiveError(bean.getMsg());
        }, throwable -> mView.showLiveError(throwable.getMessage())));
    }

    public void fetchLiveUrl() {
        addSubscription(StudyApi.fetchLiveUrl().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) mView.showLiveUrl(bean.getData());
            else mView.showLiveUrlError(bean.getMsg());
        }, throwable -> mView.showLiveUrlError(throwable.getMessage())));
    }

    public void fetchBanners() {
        addSubscription(StudyApi.fetchBanner().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) mView.showBanners(bean.getData());
            else mView.showBannersError(bean.getMsg());
        }, throwable -> mView.showBannersError(throwable.getMessage())));
    }

    public void fetchTeacherList() {
        addSubscription(StudyApi.fetchTeacherList().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) mView.showTeacherList(bean.getData());
            else mView.showTeacherListError(bean.getMsg());
        }, throwable -> mView.showTeacherListError(throwable.getMessage())));
    }

    public void fetchLearnExt() {
        addSubscription(StudyApi.fetchLearnExt().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) mView.showLearnExt(bean.getData());
            else mView.showLearnExtError(bean.getMsg());
        }, throwable -> mView.showLearnExtError(throwable.getMessage())));
    }
}
