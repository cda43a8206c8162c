package com.client.ytkorean.netschool.mvp.view;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.CollectLessonsBean;

/**
 * Callbacks for CollectLessonsPresenter: the collected lesson list, the result of submitting a
 * collection and the result of an evaluation. Each of the three has its own error method that
 * takes a message.
 */
public interface CollectLessonsView extends BaseView {

    void showCollectLessonsError(String error);

    void showSubmitError(String error);

    void showEvaluateError(String error);

    void showCollectLessons(CollectLessonsBean collects);

    void onSubmitSuccess(BaseData data);

    /**
     * Takes no argument, unlike onSubmitSuccess, because the presenter drops the evaluation reply
     * on success.
     */
    void onEvaluateSuccess();

    void loadCollection();

}
