/*
 * Callbacks for a paged video list: the full current list, or notice that no further page arrived.
 */
package com.altetor.client.ui.shotvideo;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.altetor.client.bean.shotvideo.ShotVideoBean;

import java.util.List;

public interface ShotVideoListView extends BaseView {
    void showVideos(List<ShotVideoBean.DataBean> videoBeans);
    void showNoMoreData(String errorMsg);
}
