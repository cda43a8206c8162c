package com.altetor.client.ui.study;

import com.altetor.client.bean.home.GetBannerListBean;
import com.altetor.client.bean.study.OneByOneTeacherBean;
import com.altetor.client.bean.study.OneByOneTeacherListBean;
import com.altetor.client.bean.study.StudyLearnExtBean;
import com.altetor.client.bean.study.StudyLiveBean;

import io.reactivex.o;
import retrofit2.x.f_2;
import retrofit2.x.s;

/**
 * Request paths are relative to the host StudyApi builds the client for. Banners use the knowledge
 * path and everything else uses the teacher path.
 */
public interface StudyApiService {

    /**
     * 获取轮播图列表
     *
     */
    @f_2("api/knowledge/getStudyBanner")
    o<GetBannerListBean> getStudyBanner();

    /**
     * 获取老师列表
     *
     */
    @f_2("api/teacher/teacherList")
    o<OneByOneTeacherListBean> getTeacherList();

    /**
     * 获取了解拓展数据
     *
     */
    @f_2("api/teacher/getLearnExt")
    o<StudyLearnExtBean> getLearnExt();

    @f_2("api/teacher/getLive")
    o<StudyLiveBean> getLive();

    @f_2("api/teacher/getLiveUrl")
    o<StudyLiveBean> getLiveUrl();

    /**
     * The only request here that carries a parameter.
     */
    @f_2("api/teacher/getTeacherInfo")
    o<OneByOneTeacherBean> getTeacherInfo(@s("tid") String tid);

}
