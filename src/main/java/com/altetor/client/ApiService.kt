/*
 * Declares the app's HTTP endpoints as a Retrofit interface, which Retrofit turns into a working
 * client whose methods each send one request. Every method is a suspend function, so it must be
 * called from a coroutine and resumes once the response has been parsed into a ResponseBean
 * holding that endpoint's data type. Parameters reach the server in one of four ways: as URL query
 * keys, as form fields, as a serialized request body, or as multipart parts. Paged endpoints do
 * not agree on key names, so the page-size key can be size, pageSize or perPage.
 */
package com.altetor.client

import com.client.ytkorean.library_base.module.ActionTypeBody
import com.altetor.client.bean.AddClockBean
import com.altetor.client.bean.AddClockBody
import com.altetor.client.bean.AddXunFeiBody
import com.altetor.client.bean.AppCfg
import com.altetor.client.bean.AppWxConfig
import com.altetor.client.bean.ChannelBaseBean
import com.altetor.client.bean.CheckVersionBean
import com.altetor.client.bean.DubPublishBody
import com.altetor.client.bean.DubSrtBean
import com.altetor.client.bean.GetWindBean
import com.altetor.client.bean.CategoryBean
import com.altetor.client.bean.KnowledgeCategoryBean
import com.altetor.client.bean.RecommendFedBean
import com.altetor.client.bean.VideoFedBean
import com.altetor.client.bean.KnowledgeCircleBean
import com.altetor.client.bean.KnowledgeCollectBody
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.bean.KnowledgeFedWrapperBean
import com.altetor.client.bean.LearnMoreBean
import com.altetor.client.bean.MessageBean
import com.altetor.client.bean.MessageCountBean
import com.altetor.client.bean.PlayDubBean
import com.altetor.client.bean.PlayVideoBean
import com.altetor.client.bean.PushWorkBean
import com.altetor.client.bean.ResponseBean
import com.altetor.client.bean.SearchVideoBean
import com.altetor.client.bean.SearchVideoCollectionBean
import com.altetor.client.bean.UpdateUserInfoBean
import com.altetor.client.bean.UserWorkWrapperBean
import com.altetor.client.bean.VideoCollectionBean
import com.altetor.client.bean.VideoCollectionCategoryBean
import com.altetor.client.bean.VideoCollectionDetailBean
import com.altetor.client.bean.WordBean
import com.altetor.client.bean.WordWrapperBean
import com.altetor.client.bean.login.CountryAreaBean
import com.altetor.client.bean.save.GetBannerListbean
import com.altetor.client.bean.save.GetCollectioUnnBean
import com.altetor.client.bean.save.GetListenBean
import com.altetor.client.bean.save.GetListenCoverBean
import com.altetor.client.bean.save.GetListenbeanlist
import com.altetor.client.bean.save.GetListenlistrBean
import com.altetor.client.bean.save.SearchAllBean
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ApiService {
    /**
     * The word travels in the URL query string, and Retrofit URL-encodes it, so spaces or
     * non-ASCII letters are safe to pass as they are.
     */
    @GET("api/word/collectWord")
    suspend fun collectWord(@Query("word") word: String): ResponseBean<Unit>
    /**
     * The page and size values are forwarded unchanged; which number the first page has is decided
     * by the server.
     */
    @GET("api/word/getCollectWordList")
    suspend fun getCollectWordList(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): ResponseBean<WordWrapperBean>
    @FormUrlEncoded
    @POST("api/word/getByWord")
    suspend fun getWordInfo(@Field("word") word: String): ResponseBean<WordBean>
    /**
     * This path starts with a slash, so Retrofit resolves it from the host root and ignores any
     * path part of the base URL. That differs from most paths here, which have no leading slash.
     */
    @FormUrlEncoded
    @POST("/api/userWork/likeWork")
    suspend fun likeWork(@Field("workId") workId: Int): ResponseBean<Int>
    @GET("/api/knowledge/getKnowledges")
    suspend fun getKnowledges(@Query("size") size: Int): ResponseBean<List<KnowledgeFedBean>>

    /**
     * The body object is serialized by the converter installed on the Retrofit instance, so field
     * names in KnowledgeCollectBody become keys on the wire.
     */
    @POST("api/knowledge/addCollect")
    suspend fun addKnowledgeCollect(@Body knowledgeCollectBody: KnowledgeCollectBody): ResponseBean<Unit>
    @GET("api/knowledge/getHomeKnowledges")
    suspend fun getHomeKnowledges(
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): ResponseBean<KnowledgeFedWrapperBean>

    @GET("api/dataGroup/getDataBanner")
    suspend fun getDataBanners(): ResponseBean<List<GetBannerListbean>>

    @GET("api/dataGroup/dataGroups")
    suspend fun getDataGroups(): ResponseBean<KnowledgeCircleBean>
    @GET("/api/knowledge/getKnowledgeTypes")
    suspend fun getKnowledgeTypes(): ResponseBean<List<KnowledgeCategoryBean>>

    /**
     * The Kotlin name is videoId, but the server receives the value under the query key vId.
     */
    @GET("api/knowledge/getVideoKnowledges")
    suspend fun getVideoKnowledges(@Query("vId") videoId: Int): ResponseBean<List<LearnMoreBean>>

    @GET("api/failarmy/queryFailarmyAllType")
    suspend fun getVideoCollectionCategories(): ResponseBean<List<VideoCollectionCategoryBean>>

    @GET("api/failarmy/queryFailarmyByType")
    suspend fun queryVideoCollectionsByType(
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): ResponseBean<List<VideoCollectionBean>>

    /**
     * The id, order, page and size values all go into the query string; order is passed through as
     * a plain number.
     */
    @GET("api/failarmy/queryFailarmyInfo")
    suspend fun queryVideoCollectionDetail(
        @Query("id") id: Int,
        @Query("order") order: Int,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): ResponseBean<VideoCollectionDetailBean>

    @GET("/api/video/getVideoInfo")
    suspend fun getVideoInfo(@Query("id") id: Int): ResponseBean<PlayVideoBean>

    @GET("/api/failarmy/getCollectFailarmyList")
    suspend fun getCollectFailarmyList(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): ResponseBean<List<VideoCollectionBean>>
    @GET("api/failarmy/searchFailarmy")
    suspend fun searchVideoCollections(
        @Query("failarmyName") failarmyName: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): ResponseBean<SearchVideoCollectionBean>

    @GET("api/failarmy/searchEveryOne")
    suspend fun getSearchHotWords(): ResponseBean<List<String>>

    @GET("api/failarmy/collectFailarmy")
    suspend fun collectVideoCollection(@Query("id") id: Int): ResponseBean<Unit>

    @GET("api/video/collectVideo")
    suspend fun collectVideo(@Query("id") id: Int): ResponseBean<Unit>

    @GET("api/video/likeVideo")
    suspend fun likeVideo(@Query("id") id: Int): ResponseBean<Unit>

    @GET("api/video/searchVideo")
    suspend fun searchVideos(
        @Query("name") name: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): ResponseBean<SearchVideoBean>

    @GET("api/video/searchAll")
    suspend fun searchAllVideos(@Query("name") name: String): ResponseBean<SearchAllBean>

    @GET("api/listencontroller/collection")
    suspend fun collectListen(@Query("id") id: Int): ResponseBean<Int>

    @POST("api/listencontroller/delCollection")
    @FormUrlEncoded
    suspend fun deleteListenCollections(@Field("ids") ids: ArrayList<Int>): ResponseBean<Int>

    /**
     * Unlike the word and video endpoints, this listen endpoint names its page-size key pageSize.
     */
    @GET("api/listencontroller/getCollectionList")
    suspend fun getListenCollectionList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): ResponseBean<GetCollectioUnnBean>
    /**
     * The genre string and the type number are both sent as query keys beside the two paging
     * values.
     */
    @GET("api/listencontroller/getList")
    suspend fun getListenPage(
        @Query("genre") genre: String, @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): ResponseBean<GetListenbeanlist>

    @GET("api/listencontroller/getListenList")
    suspend fun getListenList(@Query("id") id: Int): ResponseBean<GetListenlistrBean>

    @GET("api/listencontroller/classify")
    suspend fun getListenClassify(): ResponseBean<List<GetListenBean>>
    /**
     * The classifyId argument goes out under the key id, not under its Kotlin name.
     */
    @GET("api/listencontroller/listenCover")
    suspend fun getListenCovers(
        @Query("id") classifyId: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): ResponseBean<List<GetListenCoverBean>>

    @POST("api/userWork/pushWork")
    suspend fun pushWork(@Body dubPublishBody: DubPublishBody): ResponseBean<PushWorkBean>

    @POST("api/userWork/commentWork")
    @FormUrlEncoded
    suspend fun commentWork(
        @Field("workId") workId: Int,
        @Field("id") id: Int
    ): ResponseBean<PlayDubBean>

    @POST("api/userWork/getWorkInfo")
    @FormUrlEncoded
    suspend fun getWorkInfo(@Field("workId") workId: Int): ResponseBean<PlayDubBean>
    @GET("api/appVersion/check")
    suspend fun checkAppVersion(): ResponseBean<CheckVersionBean>

    @GET("api/appIndex/app_wx_config")
    suspend fun getAppWxConfig(): ResponseBean<AppWxConfig>

    @GET("api/appIndex/appCfg")
    suspend fun getAppConfig(): ResponseBean<AppCfg>

    /**
     * Multipart sends each Part exactly as the caller built it, with its own form name and content
     * type. The interface adds no part names, so the caller must supply the ones the server
     * expects.
     */
    @Multipart
    @POST("api/user/updateImageAndNikeName")
    suspend fun updateUserImageAndNickname(@Part part: List<MultipartBody.Part>): ResponseBean<UpdateUserInfoBean>

    /**
     * pushType is sent under the query key type.
     */
    @GET("api/user/getPushCount")
    suspend fun getPushCount(@Query("type") pushType: Int): ResponseBean<MessageCountBean>

    /**
     * The query keys differ from the parameter names: messageType goes as parentType, pageSize as
     * perPage and pageNum as page.
     */
    @GET("api/user/getPushMessage")
    suspend fun getPushMessages(
        @Query("parentType") messageType: Int,
        @Query("page") pageNum: Int,
        @Query("perPage") pageSize: Int
    ): ResponseBean<List<MessageBean>>

    /**
     * The whole int array is the request body, serialized by the Retrofit converter, with no
     * wrapping object around it.
     */
    @POST("/api/user/readMessage")
    suspend fun markMessagesRead(@Body readMessageIds: IntArray): ResponseBean<Unit>

    @GET("api/user/updateLearningLvel")
    suspend fun updateLearningLevel(@Query("learningLevel") level: Int): ResponseBean<Unit>

    /**
     * Both strings go in the query string, so a long or structured value in data ends up
     * URL-encoded inside the URL.
     */
    @GET("api/user/saveUserOperation")
    suspend fun saveUserOperation(
        @Query("operation") operationType: String,
        @Query("extendString") data: String
    ): ResponseBean<Unit>

    @GET("api/user/logoutUser")
    suspend fun logoutUser(): ResponseBean<Int>

    @POST("api/message/countryList")
    suspend fun getCountryList(): ResponseBean<List<CountryAreaBean>>

    @GET("api/userWork/getUserWorks")
    suspend fun getUserWorks(
        @Query("id") id: Int,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): ResponseBean<UserWorkWrapperBean>

    @GET("api/appPush/getWindow")
    suspend fun getAppWindows(): ResponseBean<List<GetWindBean>>
    /**
     * Although this is a POST, the sign value travels in the URL query and the request carries no
     * body from this interface.
     */
    @POST("api/webApp/getInfo")
    suspend fun getWebAppInfo(@Query("sign") sign: String): ResponseBean<ChannelBaseBean>

    @POST("api/webApp/saveByUuid")
    suspend fun saveWebAppByUuid(
        @Query("channelId") channelId: String,
        @Query("sellId") sellId: String
    ): ResponseBean<Unit>

    /**
     * The response data is parsed into the same type that was sent as the request body.
     */
    @POST("api/voice/addXunfei")
    suspend fun addXunFei(@Body addXunFeiBody: AddXunFeiBody): ResponseBean<AddXunFeiBody>

    @GET("api/userWork/getDubbingWork")
    suspend fun getDubbingWorks(@Query("id") id: Int): ResponseBean<List<DubSrtBean>>
    @POST("api/knowledge/clock/addClock")
    suspend fun addClock(@Body addClockBody: AddClockBody): ResponseBean<AddClockBean>

    @POST("api/appActivation/saveActivationRefluxTime")
    suspend fun saveActivationRefluxTime(@Body actionTypeBody: ActionTypeBody): ResponseBean<Unit>

    @GET("/api/knowledge/knCollectList")
    suspend fun getKnowledgeCollectList(@Query("page") page: Int, @Query("size") size: Int):
            ResponseBean<List<KnowledgeFedBean>>

    @GET("api/video/queryVideoType")
    suspend fun fetchCategory(): ResponseBean<List<CategoryBean>>

    /**
     * typeTwo is nullable; when it is null, Retrofit leaves the typeTwo key out of the URL
     * entirely instead of sending an empty value.
     */
    @GET("api/video/getHomeVideoList")
    suspend fun getHomeVideos(
        @Query("type") type: Int,
        @Query("typeTwo") typeTwo: Int?,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): ResponseBean<List<VideoFedBean>>

    @GET("api/video/getCollectVideoList")
    suspend fun getCollectVideoList(@Query("page") page: Int, @Query("size") size: Int): ResponseBean<List<VideoFedBean>>

    /** The mixed recommended feed of videos and knowledge items. */
    @GET("api/video/getRecommendFed")
    suspend fun getRecommendFed(@Query("page") page: Int, @Query("size") size: Int): ResponseBean<List<RecommendFedBean>>
}
