/*
 * Loads one page of records from NetSchoolApi.queryRechargeRecords and hands it to a BalanceView.
 * A reply counts only when msg equals "success". Other replies and stream errors both end in
 * showBalanceError, the second with the throwable's message, which can be null.
 */
package com.client.ytkorean.netschool.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.module.my.BalanceBean;
import com.client.ytkorean.netschool.api.NetSchoolApi;
import com.client.ytkorean.netschool.mvp.view.BalanceView;
import com.client.ytkorean.netschool.mvp.view.WishlistContract;

import io.reactivex.functions.Consumer;

public class BalancePresenter extends BasePresenter<BalanceView> implements WishlistContract {

    public BalancePresenter(BalanceView view) {
        super(view);
    }

    /**
     * pageNum and pageSize go straight into the request with no range check; the presenter keeps
     * no page counter, so the caller tracks paging.
     */
    public void loadBalance(int pageNum, int pageSize) {
        addSubscription(NetSchoolApi.queryRechargeRecords(pageNum, pageSize).subscribe(new Consumer<BalanceBean>() {
            @Override
            public void accept(BalanceBean bean) {
                if ("success".equals(bean.getMsg())) {
                    mView.showBalance(bean);
                } else {
                    mView.showBalanceError(bean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                mView.showBalanceError(e.getMessage());
            }
        }));
    }
}
