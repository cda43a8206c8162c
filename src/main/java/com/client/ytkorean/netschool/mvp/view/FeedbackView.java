package com.client.ytkorean.netschool.mvp.view;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.client.ytkorean.library_base.module.BaseData;

/**
 * One feedback callback pair: success gets the whole BaseData reply, and failure gets a message
 * string.
 */
public interface FeedbackView extends BaseView {

    void showFeedbackError(String error);

    void onFeedbackSuccess(BaseData baseData);

}
