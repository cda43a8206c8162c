/*
 * Callbacks that ReceiveDataPresenter uses: page data on success, a message on failure, and the
 * claim result that opens the mini program.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;

public interface ReceiveDataView extends BaseView {

    void showReceiveData(ReceiveDataBean bean);

    void error(String msg);

    void openMiniProgram(BaseData data);

}
