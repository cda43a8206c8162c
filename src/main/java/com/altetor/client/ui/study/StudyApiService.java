/*
 * Retrofit interface declaring the GET endpoints that StudyApi calls. Each path is relative to the
 * base URL of the client it is created from, and each method returns an RxJava Observable of the
 * decoded response bean.
 */
package com.altetor.client.ui.study;

import com.altetor.client.bean.home.GetBannerListBean;
import com.altetor.client.bean.study.OneByOneTeacherBean;
import com.altetor.client.bean.study.OneByOneTeacherListBean;
import com.altetor.client.bean.study.StudyLearnExtBean;
import com.altetor.client.bean.study.StudyLiveBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StudyApiService {

    /**
     * 获取轮播图列表
     *
     */
    @GET("api/knowledge/getStudyBanner")
    Observable<GetBannerListBean> getStudyBanner();

    /**
     * 获取老师列表
     *
     */
    @GET("api/teacher/teacherList")
    Observable<OneByOneTeacherListBean> getTeacherList();

    /**
     * 获取了解拓展数据
     *
     */
    @GET("api/teacher/getLearnExt")
    Observable<StudyLearnExtBean> getLearnExt();

    @GET("api/teacher/getLive")
    Observable<StudyLiveBean> getLive();

    /**
     * Decodes into the same StudyLiveBean as getLive.
     */
    @GET("api/teacher/getLiveUrl")
    Observable<StudyLiveBean> getLiveUrl();

    /**
     * Retrofit adds tid to the query string, and a null tid is left out of the URL.
     */
    @GET("api/teacher/getTeacherInfo")
    Observable<OneByOneTeacherBean> getTeacherInfo(@Query("tid") String tid);

}
