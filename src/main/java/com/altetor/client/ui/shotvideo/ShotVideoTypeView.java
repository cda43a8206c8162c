/*
 * Callbacks for the type list request: the loaded types, or an error message from the server or an
 * exception.
 */
package com.altetor.client.ui.shotvideo;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.altetor.client.bean.shotvideo.ShotVideoTypeBean;

import java.util.List;

public interface ShotVideoTypeView extends BaseView {
    void showTypes(List<ShotVideoTypeBean.DataBean> typeBeans);
    void showError(String errorMsg);
}
