package com.client.ytkorean.netschool.mvp.view;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.client.ytkorean.netschool.module.my.BalanceBean;

/**
 * One callback pair for a balance lookup: showBalance gets the bean, and showBalanceError gets a
 * message on failure.
 */
public interface BalanceView extends BaseView {

    void showBalance(BalanceBean balance);

    void showBalanceError(String error);

}
