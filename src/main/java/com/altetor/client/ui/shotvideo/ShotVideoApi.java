package com.altetor.client.ui.shotvideo;

import com.client.ytkorean.library_base.module.BaseData;
import com.altetor.client.bean.shotvideo.ShotVideoBean;
import com.altetor.client.bean.shotvideo.ShotVideoTypeBean;

import retrofit2.x.f_2;
import retrofit2.x.s;

/**
 * Paths are relative to the host given to RetrofitClient. Every reply carries a msg that
 * presenters compare with "success".
 */
public interface ShotVideoApi {


    @f_2("api/shortVideo/queryAllTypes")
    io.reactivex.o<ShotVideoTypeBean> queryTypes();

    @f_2("api/shortVideo/addShareNum")
    io.reactivex.o<BaseData> addShareNum(@s("videoId") String videoId);

    @f_2("api/shortVideo/likeSortVideo")
    io.reactivex.o<BaseData> likeSortVideo(@s("videoId") String videoId);

    @f_2("api/shortVideo/addPlayNum")
    io.reactivex.o<BaseData> addPlayNum(@s("videoId") String videoId);

    @f_2("api/shortVideo/queryShortVideo")
    io.reactivex.o<ShotVideoBean> queryVideos(@s("page") int pageIndex, @s("type") String type);

}
