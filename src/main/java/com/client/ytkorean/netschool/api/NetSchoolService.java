/*
 * Declares the Retrofit contract that NetSchoolApi calls, and Retrofit generates its
 * implementation. Each method pairs an HTTP verb and a path, resolved against the client's base
 * URL, with the bean the response is converted into. Arguments reach the server in three ways.
 * @Path values are substituted into the URL and percent-encoded. @Query values are appended as
 * parameters. @Body or @Part objects form the request body. Every method returns an Observable, so
 * the client that creates the proxy needs an RxJava call adapter.
 */
package com.client.ytkorean.netschool.api;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.contracts.ContractListBean;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.my.BalanceBean;
import com.client.ytkorean.netschool.module.my.CollectLessonsBean;
import com.client.ytkorean.netschool.module.my.CourseEvaluateBean;
import com.client.ytkorean.netschool.module.my.CourseEvaluateInfoBean;
import com.client.ytkorean.netschool.module.my.LenthenPeriodBean;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.module.my.MyExpiredCourseBean;
import com.client.ytkorean.netschool.module.my.NumAreaBean;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.module.my.StudyInfoBean;
import com.client.ytkorean.netschool.module.my.SystemTimeBean;
import com.client.ytkorean.netschool.module.my.TeacherCommentBean;
import com.client.ytkorean.netschool.module.my.UserInfoBean;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;
import com.client.ytkorean.netschool.module.netBody.MessageCodeDomainBody;
import com.client.ytkorean.netschool.module.order.HomeStagSignBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NetSchoolService {
    //    获取用户信息
    @GET("api/auth/getUser")
    Observable<UserInfoBean> getUser();

    //    获取国家列表
    @GET("api/smsCountry/list")
    Observable<NumAreaBean> getSmsCountryList();

    //    获取进行中日课
    @GET("api/lesson/queryAwitClassByApp")
    Observable<MyCourseBean> queryAwaitClass();

    //    获取历史日课
    @GET("api/lesson/historyCurriculum")
    Observable<MyExpiredCourseBean> historyCurriculum();

    //    获取1v1日课
    @GET("api/lesson/get1v1ScheduleByApp")
    Observable<OneByOneCourseBean> get1v1Schedule();

    //    获取1v1历史日课
    @GET("api/lesson/getOneToOneHistory")
    Observable<OneByOneCourseBean> getOneToOneHistory();

    //    获取小助手信息
    @GET("api/course/getSAssistantInfo")
    Observable<BackFlowInfoBean> getAssistantInfo(@Query("commodityId") long commodityId);

    //    获取首页未支付订单
    @POST("api/projectCourse/getHomeUnPayOrder")
    Observable<HomeStagSignBean> getHomeUnPayOrder();

    //    获取课程数据
    @GET("api/course/getCourseDatas")
    Observable<CourseEvaluateInfoBean> getCourseDatas(@Query("courseId") long courseId);

    //    获取课节
    @GET("api/lesson/queryLessonByCourseId/{courseId}")
    Observable<MyCourseDetailBean> queryLessonByCourseId(@Path("courseId") long courseId);

    //    获取商品课节
    @GET("api/lesson/queryLessonByCommodity/{courseId}")
    Observable<MyCourseDetailBean> queryLessonByCommodity(@Path("courseId") long courseId);

    //    回访信息
    @GET("api/course/getBackFlowInfo")
    Observable<BackFlowInfoBean> getBackFlowInfo(@Query("courseId") long courseId);

    //    回访信息（已购买）
    @GET("api/course/getBackFlowInfoByBuy")
    Observable<BackFlowInfoBean> getBackFlowInfoByBuy(@Query("courseId") long courseId);

    //    获取合同列表
    @GET("api/contract/judgeUserContract")
    Observable<ContractListBean> judgeUserContract();

    //    学生信息
    @GET("api/student/getStuInfo")
    Observable<StudyInfoBean> getStuInfo();

    //    延期课程
    @POST("api/userCourse/lengthenPeriod")
    Observable<BaseData> lengthenPeriod(@Query("courseId") long courseId);

    //    可延期课程
    @POST("api/userCourse/queryLengthenPeriod")
    Observable<LenthenPeriodBean> queryLengthenPeriod(@Query("courseId") long courseId);

    //    授课时间判断
    @GET("api/lesson/queryLessonIsPlay")
    Observable<SystemTimeBean> queryLessonIsPlay(@Query("lessonId") long lessonId);

    //    取消课程
    @GET("api/user/cancelClass/{lessonId}")
    Observable<BaseData> cancelClass(@Path("lessonId") long lessonId);

    //    获取收藏课节
    @GET("api/lesson/getCollectLessons")
    Observable<CollectLessonsBean> getCollectLessons(@Query("courseId") long courseId);

    //    老师评语
    @GET("api/userCourse/getLessonComment")
    Observable<TeacherCommentBean> getLessonComment(@Query("lessonId") long lessonId);

    //    退出登录
    @GET("api/auth/loginOut")
    Observable<BaseData> loginOut();

    //    更新用户性别
    @POST("api/user/updateUserSex")
    Observable<BaseData> updateUserSex(@Query("sex") int sex);

    //    更新用户头像
    @Multipart
    @POST("api/user/updateUserIcon")
    Observable<UserInfoBean> updateUserIcon(@Part List<MultipartBody.Part> partList);

    //    用户更换昵称
    @POST("api/user/updateUserNickName")
    Observable<BaseData> updateUserNickName(@Query("nickName") String nickName);

    //    充值记录
    @GET("api/user/queryRecharge/{page}/{pageSize}")
    Observable<BalanceBean> queryRecharge(@Path("page") int page, @Path("pageSize") int pageSize);

    //    更改电话
    @POST("api/user/modifierPhone")
    Observable<BaseData> modifierPhone(@Body MessageCodeDomainBody messageCodeDomainBody);

    //    修改手机号
    @GET("api/user/alertPhone/{code}/{phone}")
    Observable<BaseData> alertPhone(@Path("code") int code, @Path("phone") String phone, @Query("areaCode") String areaCode);

    //    保存课程播放信息
    @GET("api/lesson/saveLessonPlay")
    Observable<LessonPlayBean> saveLessonPlay(@Query("lessonId") long lessonId, @Query("longTime") long longTime, @Query("playTime") long playTime,
                                              @Query("endTime") long endTime, @Query("number") long number);

    //    收藏课节
    @GET("api/lesson/collectLesson")
    Observable<BaseData> collectLesson(@Query("lessonId") long lessonId, @Query("courseId") long courseId, @Query("number") long number);

    //    评价课节
    @HTTP(method = "POST", path = "api/user/lessonEvaluate", hasBody = true)
    Observable<BaseData> lessonEvaluate(@Body EvaluateBody evaluateBody);

    //    获取评价信息
    @GET("api/course/getCourseEvaluate")
    Observable<CourseEvaluateBean> getCourseEvaluate(@Query("courseId") long courseId, @Query("page") int page, @Query("size") int size);
}
