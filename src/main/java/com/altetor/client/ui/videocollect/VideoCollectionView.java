/*
 * Callbacks for one page of collections: the rows on success, or an error text.
 */
package com.altetor.client.ui.videocollect;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.altetor.client.bean.videocollect.VideoCollectionBean;

import java.util.List;

public interface VideoCollectionView extends BaseView {
    void showVideos(List<VideoCollectionBean.DataBean> videoList);

    void showError(String error);
}
