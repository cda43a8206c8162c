/*
 * Declares the Retrofit endpoints for the contract flow, each returning an RxJava Observable of
 * the parsed response. A contract is fetched with sg as a query parameter, signing data is
 * uploaded as multipart parts, and real-name validation accepts two body types.
 */
package com.client.ytkorean.netschool.ui.Contracts;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.module.netBody.VerifyCardBody;
import com.client.ytkorean.netschool.module.netBody.VerifyCardBody1;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ContractsApi {

    @POST("api/contract/getFullContractBySg")
    Observable<ContractsBean> getFullContract(@Query("sg") int type);

    @Multipart
    @POST("api/contract/insertUserContractBySg")
    Observable<BaseData> insertUserContract(@Part List<MultipartBody.Part> sg);

    @POST("api/contract/validationRealName")
    Observable<BaseData> validateRealName(@Body VerifyCardBody binds);

    /**
     * This overload posts to the same validation path as the one above; Retrofit serializes
     * whichever body type the caller passes.
     */
    @POST("api/contract/validationRealName")
    Observable<BaseData> validateRealName(@Body VerifyCardBody1 binds);
}
