package com.altetor.client.ui.video;

import com.client.ytkorean.library_base.module.BaseData;
import com.altetor.client.bean.home.HomeVideoFedBean;
import com.altetor.client.bean.video.CategoryBean;

import io.reactivex.o;

import retrofit2.x.f_2;
import retrofit2.x.s;

public interface VideoApi {

    @f_2("api/video/queryVideoType")
    o<CategoryBean> queryVideoTypes();

    /**
     * Both list endpoints return the HomeVideoFedBean shape. HomeVideoPresenter sends 1-based
     * pages with size 10.
     */
    @f_2("api/video/getHomeVideoList")
    o<HomeVideoFedBean> getHomeVideoList(@s("type") int type, @s("typeTwo") int typeTwo, @s("page") int page,
        @s("size") int size);

    @f_2("api/video/getCollectVideoList")
    o<HomeVideoFedBean> getCollectVideoList(@s("page") int page, @s("size") int size);

    /**
     * Only a status comes back. The caller checks msg for "success".
     */
    @f_2("api/video/collectVideo")
    o<BaseData> collectVideo(@s("id") int id);

}
