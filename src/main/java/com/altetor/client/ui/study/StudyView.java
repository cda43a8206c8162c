/*
 * Callbacks StudyPresenter uses to deliver results. Each data type has a show method that takes
 * the response's data part and an error method that takes a message. That message is either the
 * server's msg or a thrown error's message.
 */
package com.altetor.client.ui.study;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.altetor.client.bean.home.GetBannerListBean;
import com.altetor.client.bean.study.OneByOneTeacherBean;
import com.altetor.client.bean.study.StudyLearnExtBean;
import com.altetor.client.bean.study.StudyLiveBean;

import java.util.List;

public interface StudyView extends BaseView {

    void showLearnExtError(String errorMsg);

    void showLiveUrlError(String errorMsg);

    void showLiveError(String errorMsg);

    void showLearnExt(StudyLearnExtBean.DataBean bean);

    void showLive(StudyLiveBean.DataBean bean);

    void showLiveUrl(StudyLiveBean.DataBean bean);

    void showBanners(List<GetBannerListBean.DataBean> dataBeans);

    /**
     * Teacher list items have the same OneByOneTeacherBean.DataBean type that the detail fragments
     * take.
     */
    void showTeacherList(List<OneByOneTeacherBean.DataBean> dataBeans);

    void showTeacherListError(String errorMsg);

    void showBannersError(String errorMsg);

}
