package com.altetor.client.ui.videocollect;

import com.altetor.client.bean.videocollect.VideoCollectionBean;
import com.altetor.client.bean.videocollect.VideoCollectionCategoryBean;

import io.reactivex.o;

import retrofit2.x.f_2;
import retrofit2.x.s;

public interface VideoCollectionApi {
    /**
     * type is a category id from queryAllTypes. page and size come from the caller's paging.
     */
    @f_2("api/failarmy/queryFailarmyByType")
    o<VideoCollectionBean> queryVideosByType(@s("type") int type, @s("page") int page, @s("size") int size);

    @f_2("api/failarmy/queryFailarmyAllType")
    o<VideoCollectionCategoryBean> queryAllTypes();

}
