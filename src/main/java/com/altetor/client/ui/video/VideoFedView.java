/*
 * Callbacks that VideoFedFragment implements for its presenter: list loaded, collect toggled, no
 * more data, and a plain message.
 */
package com.altetor.client.ui.video;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.altetor.client.bean.home.HomeVideoFedBean;

import java.util.List;

public interface VideoFedView extends BaseView {

    /**
     * 展示数据
     */
    void showVideoList(List<HomeVideoFedBean.DataBean> videoList);

    void updateCollectState(HomeVideoFedBean.DataBean video);

    /**
     * 暂无更多数据
     */
    void showNoMoreData(String msg);

    void showMessage(String msg);
}
