/*
 * Fetches the welfare page data and sends the reward claim through WelfareRepository, then routes
 * each outcome to the view. A reply whose msg is exactly "success" goes to the view's success
 * method. Any other msg, or the message of a thrown error, goes to error. Each subscription is
 * handed to addSubscription.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.user_welfare.api.WelfareRepository;

import io.reactivex.disposables.Disposable;

public class ReceiveDataPresenter extends BasePresenter<ReceiveDataView> implements ReceiveDataContract {

    public ReceiveDataPresenter(ReceiveDataView view) {
        super(view);
    }

    public void receiveReward(){
        Disposable subscribe = WelfareRepository.userClick()
                .subscribe(baseData -> {
                    // Only the literal message string decides success. A null msg falls to error,
                    // because calling equals on the constant accepts null.
                    if ("success".equals(baseData.getMsg())) {
                        mView.openMiniProgram(baseData);
                    } else {
                        mView.error(baseData.getMsg());
                    }
                }, throwable -> {
                    mView.error(throwable.getMessage());
                });
        addSubscription(subscribe);
    }

    public void loadReceiveData() {
        Disposable subscribe = WelfareRepository.getUserData()
                .subscribe(receiveDataBean -> {
                    if ("success".equals(receiveDataBean.getMsg())) {
                        mView.showReceiveData(receiveDataBean);
                    } else {
                        mView.error(receiveDataBean.getMsg());
                    }
                }, throwable -> {
                    mView.error(throwable.getMessage());
                });
        addSubscription(subscribe);
    }

}
