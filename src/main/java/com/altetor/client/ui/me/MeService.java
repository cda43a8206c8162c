/*
 * Retrofit endpoint declarations behind MeApi, with paths relative to the base URL that MeApi
 * passes to RetrofitClient.
 */
package com.altetor.client.ui.me;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.UserBean;
import com.altetor.client.bean.me.InterWebToken;
import com.altetor.client.bean.me.MyCreationBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MeService {
    @GET("api/user/getUser")
    Observable<UserBean> fetchUser();

    @GET("api/auth/getZoomToken")
    Observable<InterWebToken> fetchZoomToken();

    /**
     * Both POST endpoints send their arguments as URL query parameters, not in a request body.
     */
    @POST("api/userWork/userListWork")
    Observable<MyCreationBean> listWorks(@Query("page") int page, @Query("size") int size);

    @POST("api/userWork/deleteWork")
    Observable<BaseData> deleteWork(@Query("workId") int workId);
}
