package com.client.ytkorean.netschool.mvp.view;

import com.client.ytkorean.library_base.base.view.BaseView;

/**
 * One refresh callback pair; success carries no data, and failure carries a message string.
 */
public interface RefreshView extends BaseView {

    void showRefreshError(String error);

    void onRefreshSuccess();

}
