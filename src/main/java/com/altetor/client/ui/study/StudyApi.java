/*
 * Static entry points for the study screen's network calls. Each method asks RetrofitClient for
 * the client bound to the app resource host, creates a StudyApiService proxy from it, calls one
 * endpoint and applies the shared RxSchedulers.ioMain() transformer before returning the
 * Observable. The class holds no state of its own, and no request goes out until a caller
 * subscribes. StudyPresenter and TeacherInfoPresenter do that subscribing and route each result to
 * their views.
 */
package com.altetor.client.ui.study;

import com.client.ytkorean.library_base.net.ApiConstants;
import com.client.ytkorean.library_base.net.RetrofitClient;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.altetor.client.bean.home.GetBannerListBean;
import com.altetor.client.bean.study.OneByOneTeacherBean;
import com.altetor.client.bean.study.OneByOneTeacherListBean;
import com.altetor.client.bean.study.StudyLearnExtBean;
import com.altetor.client.bean.study.StudyLiveBean;

import io.reactivex.Observable;

public class StudyApi {

    /**
     * 获取了解拓展数据
     *
     */
    public static Observable<StudyLearnExtBean> fetchLearnExt() {
        return RetrofitClient.getInstance(ApiConstants.Host.APP_RES_URL).create(StudyApiService.class)
                .getLearnExt()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Returns the live data. fetchLiveUrl below decodes into the same StudyLiveBean type, so the
     * two differ only in the endpoint they call.
     */
    public static Observable<StudyLiveBean> fetchLive() {
        return RetrofitClient.getInstance(ApiConstants.Host.APP_RES_URL).create(StudyApiService.class)
                .getLive()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Same host and response type as fetchLive, but it calls the getLiveUrl endpoint.
     */
    public static Observable<StudyLiveBean> fetchLiveUrl() {
        return RetrofitClient.getInstance(ApiConstants.Host.APP_RES_URL).create(StudyApiService.class)
                .getLiveUrl()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 获取轮播图列表
     *
     */
    public static Observable<GetBannerListBean> fetchBanner() {
        return RetrofitClient.getInstance(ApiConstants.Host.APP_RES_URL).create(StudyApiService.class)
                .getStudyBanner()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 获取老师列表
     *
     */
    public static Observable<OneByOneTeacherListBean> fetchTeacherList() {
        return RetrofitClient.getInstance(ApiConstants.Host.APP_RES_URL).create(StudyApiService.class)
                .getTeacherList()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 获取老师信息数据
     *
     */
    public static Observable<OneByOneTeacherBean> fetchTeacherInfo(String tid) {
        // tid is passed unchanged as the tid query parameter. TeacherInfoPresenter skips the call
        // when tid is null or empty, but this method does no check of its own.
        return RetrofitClient.getInstance(ApiConstants.Host.APP_RES_URL).create(StudyApiService.class)
                .getTeacherInfo(tid)
                .compose(RxSchedulers.ioMain());
    }
}
