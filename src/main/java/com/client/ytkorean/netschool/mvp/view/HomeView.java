package com.client.ytkorean.netschool.mvp.view;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.contracts.ContractListBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.module.my.StudyInfoBean;
import com.client.ytkorean.netschool.module.order.HomeStagSignBean;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;

/**
 * Callbacks for a home screen that receives several independent results: my courses,
 * recommendations, contracts, study info, not-pay order count, stag sign and one-by-one courses.
 * Every error method takes a message string. Sign and stag sign failures use two separate methods,
 * showSignError and showStagSignError. onLoadComplete carries no data.
 */
public interface HomeView extends BaseView {

    void showHomeError(String error);

    void showHomeRecommendError(String error);

    void showContractError(String error);

    void showStudyInfoError(String error);

    void showNotPayError(String error);

    void showStagSignError(String error);

    void showSignError(String error);

    void showHomeMyCourses(MyCourseBean myCourse);

    void showRecommendations(CourseRecommendBean recommend);

    void showContracts(ContractListBean contract);

    void showStudyInfo(StudyInfoBean studyInfo);

    void showNotPayCount(NotPayOrderCountBean notPayCount);

    void showStagSign(HomeStagSignBean stagSign);

    void showHomeOneByOne(OneByOneCourseBean oneByOne);

    void onLoadComplete();

}
