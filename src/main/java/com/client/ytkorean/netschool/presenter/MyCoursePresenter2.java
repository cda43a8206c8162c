/*
 * Drives a HomeView with eight independent requests drawn from three sources: OrderRepository,
 * CourseApi and NetSchoolApi. Every request is registered with addSubscription and treats a reply
 * as good only when msg equals "success". Three of them, loadNotPayCount, loadContracts and
 * loadStagSign, call showNormal before checking msg, so it runs on any reply they get. The other
 * five never call showNormal. The methods share only mView.
 */
package com.client.ytkorean.netschool.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.module.my.StudyInfoBean;
import com.client.ytkorean.netschool.course.CourseApi;
import com.client.ytkorean.netschool.api.NetSchoolApi;
import com.client.ytkorean.netschool.mvp.view.HomeView;
import com.client.ytkorean.netschool.mvp.view.NoticeContract;
import com.client.ytkorean.netschool.ui.order.OrderRepository;

import io.reactivex.functions.Consumer;

public class MyCoursePresenter2 extends BasePresenter<HomeView> implements NoticeContract {

    public MyCoursePresenter2(HomeView view) {
        super(view);
    }

    /**
     * Only a success reply reaches the view. A failing msg is dropped after showNormal, and no
     * error callback exists for this request.
     */
    public void loadNotPayCount() {
        addSubscription(OrderRepository.getUnpaidOrderCount().subscribe(bean -> {
            mView.showNormal();
            if ("success".equals(bean.getMsg())) {
                mView.showNotPayCount(bean);
            }
        }, e -> {
            // errors are ignored here
        }));
    }

    /**
     * Success goes to showStudyInfo; failures use showStagSignError, a callback that loadStagSign
     * itself does not use.
     */
    public void loadStudyInfo() {
        addSubscription(NetSchoolApi.getStudentInfo().subscribe(new Consumer<StudyInfoBean>() {
            @Override
            public void accept(StudyInfoBean bean) {
                if ("success".equals(bean.getMsg())) {
                    mView.showStudyInfo(bean);
                } else {
                    mView.showStagSignError(bean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                mView.showStagSignError(e.getMessage());
            }
        }));
    }

    /**
     * Recommendations come from CourseApi.fetchRecommend rather than NetSchoolApi, and their
     * failures are reported through showStudyInfoError.
     */
    public void loadRecommendations() {
        addSubscription(CourseApi.fetchRecommend().subscribe(new Consumer<CourseRecommendBean>() {
            @Override
            public void accept(CourseRecommendBean bean) {
                if ("success".equals(bean.getMsg())) {
                    mView.showRecommendations(bean);
                } else {
                    mView.showStudyInfoError(bean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                mView.showStudyInfoError(e.getMessage());
            }
        }));
    }

    /**
     * Reads getOneToOneSchedule; success goes to showHomeOneByOne and both failure kinds go to
     * showHomeRecommendError.
     */
    public void loadOneByOneCourses() {
        addSubscription(NetSchoolApi.getOneToOneSchedule().subscribe(new Consumer<OneByOneCourseBean>() {
            @Override
            public void accept(OneByOneCourseBean bean) {
                if ("success".equals(bean.getMsg())) {
                    mView.showHomeOneByOne(bean);
                } else {
                    mView.showHomeRecommendError(bean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                mView.showHomeRecommendError(e.getMessage());
            }
        }));
    }

    public void loadContracts() {
        // As in loadNotPayCount, showNormal runs for every reply, success or not. Only transport
        // errors skip it.
        addSubscription(NetSchoolApi.getContractList().subscribe(bean -> {
            mView.showNormal();
            if ("success".equals(bean.getMsg())) {
                mView.showContracts(bean);
            } else {
                // Contract failures go to showNotPayError, which no other method here calls;
                // failures from loadNotPayCount never reach it.
                mView.showNotPayError(bean.getMsg());
            }
        }, e -> {
            mView.showNotPayError(e.getMessage());
        }));
    }

    /**
     * getPendingClasses feeds showHomeMyCourses; both a non-success msg and a stream error end in
     * showHomeError.
     */
    public void loadMyCourses() {
        addSubscription(NetSchoolApi.getPendingClasses().subscribe(new Consumer<MyCourseBean>() {
            @Override
            public void accept(MyCourseBean bean) {
                if ("success".equals(bean.getMsg())) {
                    mView.showHomeMyCourses(bean);
                } else {
                    mView.showHomeError(bean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                mView.showHomeError(e.getMessage());
            }
        }));
    }

    /**
     * Reads getHomeUnpaidOrder and calls showNormal first, like loadContracts; unlike
     * loadNotPayCount it does report failures, through showSignError.
     */
    public void loadStagSign() {
        addSubscription(NetSchoolApi.getHomeUnpaidOrder().subscribe(bean -> {
            mView.showNormal();
            if ("success".equals(bean.getMsg())) {
                mView.showStagSign(bean);
            } else {
                mView.showSignError(bean.getMsg());
            }
        }, e -> {
            mView.showSignError(e.getMessage());
        }));
    }

    /**
     * Sends pkId to cancelClass; success carries no data and ends in onLoadComplete, while
     * failures go to showContractError.
     */
    public void loadCourseStatus(long pkId) {
        addSubscription(NetSchoolApi.cancelClass(pkId).subscribe(new Consumer<BaseData>() {
            @Override
            public void accept(BaseData data) {
                if ("success".equals(data.getMsg())) {
                    mView.onLoadComplete();
                } else {
                    mView.showContractError(data.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                mView.showContractError(e.getMessage());
            }
        }));
    }
}
