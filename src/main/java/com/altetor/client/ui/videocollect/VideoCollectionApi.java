/*
 * Retrofit GET endpoints for video collections: one page of collections for a type, and the full
 * list of collection types.
 */
package com.altetor.client.ui.videocollect;

import com.altetor.client.bean.videocollect.VideoCollectionBean;
import com.altetor.client.bean.videocollect.VideoCollectionCategoryBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VideoCollectionApi {
    /**
     * type is the category id; the list activity uses 0 for its "all" tab.
     */
    @GET("api/failarmy/queryFailarmyByType")
    Observable<VideoCollectionBean> queryVideosByType(@Query("type") int type, @Query("page") int page, @Query("size") int size);

    @GET("api/failarmy/queryFailarmyAllType")
    Observable<VideoCollectionCategoryBean> queryAllTypes();

}
