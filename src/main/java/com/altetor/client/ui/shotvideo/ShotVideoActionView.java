/*
 * Callbacks a screen implements to receive a loaded page of videos and the success or error result
 * of each of three per-video requests.
 */
package com.altetor.client.ui.shotvideo;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.altetor.client.bean.shotvideo.ShotVideoBean;

import java.util.List;

public interface ShotVideoActionView extends BaseView {
    void showVideos(List<ShotVideoBean.DataBean> videoBeans);
    void onShareSuccess();
    void showShareError(String errorMsg);
    void onLikeSuccess();
    void showLikeError(String errorMsg);
    void onPlaySuccess();
    void showPlayError(String errorMsg);
}
