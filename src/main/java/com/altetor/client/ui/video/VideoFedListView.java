/*
 * Callbacks that VideoFedListPresenter drives: showVideos with the accumulated list, load-more
 * failures, a successful collect, and general errors.
 */
package com.altetor.client.ui.video;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.altetor.client.bean.home.HomeVideoFedBean;

import java.util.List;

public interface VideoFedListView extends BaseView {

    /**
     * 展示数据
     */
    void showVideos(List<HomeVideoFedBean.DataBean> data);

    /**
     * 加载更多错误信息
     */
    void showLoadMoreError(String msg);

    /**
     * 收藏成功
     */
    void onCollectSuccess(HomeVideoFedBean.DataBean video);

    /**
     * 错误
     */
    void showError(String msg);
}
