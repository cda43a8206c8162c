/*
 * Callbacks the contracts presenter invokes: one for each successful request type (contract fetch,
 * upload, verification), plus a shared error callback carrying a message.
 */
package com.client.ytkorean.netschool.ui.Contracts;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;

public interface ContractsView extends BaseView {

    void showContract(ContractsBean contractsBean);

    void showSubmitResult(BaseData baseData);

    void error(String error);

    void showUploadResult(BaseData data);
}
