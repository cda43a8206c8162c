/*
 * Static entry points for the net-school screens, each of which calls one NetSchoolService
 * endpoint and returns its response bean as an Observable. Every method fetches the client for
 * ApiConfig.Host.baseUrl from RetrofitClient.getInstance, creates a fresh service proxy and makes
 * the call. It then composes the shared RxSchedulers.ioMain() transformer onto the result. The
 * class holds no state of its own. Nothing is sent until the caller subscribes, and each
 * subscription issues one request. Only updateUserIcon does work before the call, turning a File
 * into multipart parts.
 */
package com.client.ytkorean.netschool.api;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.RetrofitClient;
import com.client.ytkorean.library_base.net.ApiConfig;
import com.client.ytkorean.library_base.utils.RxSchedulers;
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

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NetSchoolApi {
    /**
     * Backed by get1v1Schedule, which returns the same OneByOneCourseBean type as
     * getOneToOneHistory, so callers tell the two lists apart only by which method they called.
     */
    public static Observable<OneByOneCourseBean> getOneToOneSchedule() {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .get1v1Schedule().compose(RxSchedulers.ioMain());
    }

    public static Observable<UserInfoBean> getUserInfo() {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .getUser().compose(RxSchedulers.ioMain());
    }

    /**
     * Backed by the judgeUserContract endpoint, whose response is read as a ContractListBean.
     */
    public static Observable<ContractListBean> getContractList() {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .judgeUserContract().compose(RxSchedulers.ioMain());
    }

    public static Observable<NumAreaBean> getSmsCountryList() {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .getSmsCountryList().compose(RxSchedulers.ioMain());
    }

    public static Observable<MyExpiredCourseBean> getHistoryCourses() {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .historyCurriculum().compose(RxSchedulers.ioMain());
    }

    public static Observable<HomeStagSignBean> getHomeUnpaidOrder() {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .getHomeUnPayOrder().compose(RxSchedulers.ioMain());
    }

    /**
     * Backed by queryAwaitClass, the in-progress lessons, as opposed to getHistoryCourses which
     * reads a different bean type.
     */
    public static Observable<MyCourseBean> getPendingClasses() {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .queryAwaitClass().compose(RxSchedulers.ioMain());
    }

    /**
     * The courseId becomes a URL path segment, for example 42 gives
     * api/lesson/queryLessonByCourseId/42, rather than a query parameter.
     */
    public static Observable<MyCourseDetailBean> getCourseLessons(long courseId) {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .queryLessonByCourseId(courseId).compose(RxSchedulers.ioMain());
    }

    public static Observable<StudyInfoBean> getStudentInfo() {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .getStuInfo().compose(RxSchedulers.ioMain());
    }

    /**
     * Sent as a POST with courseId as a query parameter and no body; only the BaseData envelope
     * comes back.
     */
    public static Observable<BaseData> lengthenCoursePeriod(long courseId) {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .lengthenPeriod(courseId).compose(RxSchedulers.ioMain());
    }

    /**
     * Reads the LenthenPeriodBean for the same courseId that lengthenCoursePeriod posts to.
     */
    public static Observable<LenthenPeriodBean> queryLengthenPeriod(long courseId) {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .queryLengthenPeriod(courseId).compose(RxSchedulers.ioMain());
    }

    /**
     * Returns a SystemTimeBean for the lesson; the endpoint is the lesson-play check, not a
     * general clock call.
     */
    public static Observable<SystemTimeBean> queryLessonPlayStatus(long lessonId) {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .queryLessonIsPlay(lessonId).compose(RxSchedulers.ioMain());
    }

    /**
     * A GET with lessonId in the path; the outcome is carried only in BaseData.
     */
    public static Observable<BaseData> cancelClass(long lessonId) {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .cancelClass(lessonId).compose(RxSchedulers.ioMain());
    }

    /**
     * Shares BackFlowInfoBean with getBackFlowInfoByBuy and getAssistantInfo; the three differ
     * only in endpoint and in which id they send.
     */
    public static Observable<BackFlowInfoBean> getBackFlowInfo(long courseId) {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .getBackFlowInfo(courseId).compose(RxSchedulers.ioMain());
    }

    public static Observable<BackFlowInfoBean> getBackFlowInfoByBuy(long courseId) {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .getBackFlowInfoByBuy(courseId).compose(RxSchedulers.ioMain());
    }

    /**
     * Sends a commodityId rather than a courseId, under the query name commodityId.
     */
    public static Observable<BackFlowInfoBean> getAssistantInfo(long commodityId) {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .getAssistantInfo(commodityId).compose(RxSchedulers.ioMain());
    }

    public static Observable<CollectLessonsBean> getCollectedLessons(long courseId) {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .getCollectLessons(courseId).compose(RxSchedulers.ioMain());
    }

    public static Observable<CourseEvaluateInfoBean> getCourseData(long courseId) {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .getCourseDatas(courseId).compose(RxSchedulers.ioMain());
    }

    public static Observable<OneByOneCourseBean> getOneToOneHistory() {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .getOneToOneHistory().compose(RxSchedulers.ioMain());
    }

    /**
     * The argument is named courseId but is placed into the queryLessonByCommodity path.
     */
    public static Observable<MyCourseDetailBean> getCommodityLessons(long courseId) {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .queryLessonByCommodity(courseId).compose(RxSchedulers.ioMain());
    }

    public static Observable<TeacherCommentBean> getLessonComment(long lessonId) {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .getLessonComment(lessonId).compose(RxSchedulers.ioMain());
    }

    /**
     * Only sends the loginOut request; this method clears no local session state.
     */
    public static Observable<BaseData> logout() {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .loginOut().compose(RxSchedulers.ioMain());
    }

    /**
     * The int is sent unchanged as the sex query parameter; no range is checked here.
     */
    public static Observable<BaseData> updateUserSex(int sex) {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .updateUserSex(sex).compose(RxSchedulers.ioMain());
    }

    public static Observable<UserInfoBean> updateUserIcon(File file) {
        // OkHttp's file body reads the file when the request is written, so the file must still
        // exist when the Observable is subscribed, not just when this method runs.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // FORM gives each part a form-data Content-Disposition, which is what a server form parser
        // expects.
        builder.setType(MultipartBody.FORM);
        // The part is named file and carries the file's own name as its filename; a null file
        // throws here or earlier, before any request exists.
        builder.addFormDataPart("file", file.getName(), requestBody);
        // Only the parts are kept; Retrofit's @Multipart method wraps them in its own form body,
        // so this builder's boundary is never sent.
        List<MultipartBody.Part> parts = builder.build().parts();
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .updateUserIcon(parts).compose(RxSchedulers.ioMain());
    }

    /**
     * Sent as a query parameter; Retrofit omits a null value, so a null nickName yields a request
     * without that parameter.
     */
    public static Observable<BaseData> updateUserNickName(String nickName) {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .updateUserNickName(nickName).compose(RxSchedulers.ioMain());
    }

    /**
     * Both values become path segments, for example page 2 and pageSize 20 give
     * api/user/queryRecharge/2/20.
     */
    public static Observable<BalanceBean> queryRechargeRecords(int page, int pageSize) {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .queryRecharge(page, pageSize).compose(RxSchedulers.ioMain());
    }

    /**
     * The body object is serialized by whatever converter the shared Retrofit client was built
     * with.
     */
    public static Observable<BaseData> changePhone(MessageCodeDomainBody messageCodeDomainBody) {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .modifierPhone(messageCodeDomainBody).compose(RxSchedulers.ioMain());
    }

    /**
     * code and phone go into the URL path and areaCode into the query, for example
     * api/user/alertPhone/1234/555?areaCode=86; a null phone makes Retrofit throw when the request
     * is built.
     */
    public static Observable<BaseData> alertPhone(int code, String phone, String areaCode) {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .alertPhone(code, phone, areaCode).compose(RxSchedulers.ioMain());
    }

    /**
     * All five values are passed through unchanged as query parameters of the same names; their
     * units are not fixed by this code.
     */
    public static Observable<LessonPlayBean> saveLessonPlay(long lessonId, long longTime, long playTime,
                                                            long endTime, long number) {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .saveLessonPlay(lessonId, longTime, playTime, endTime, number).compose(RxSchedulers.ioMain());
    }

    /**
     * lessonId, courseId and number are sent as query parameters of a GET.
     */
    public static Observable<BaseData> collectLesson(long lessonId, long courseId, long number) {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .collectLesson(lessonId, courseId, number).compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> evaluateLesson(EvaluateBody evaluateBody) {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .lessonEvaluate(evaluateBody).compose(RxSchedulers.ioMain());
    }

    /**
     * courseId, page and size are all query parameters here, unlike queryRechargeRecords, which
     * puts its paging in the path.
     */
    public static Observable<CourseEvaluateBean> getCourseEvaluate(long courseId, int page, int size) {
        return RetrofitClient.getInstance(ApiConfig.Host.baseUrl).create(NetSchoolService.class)
                .getCourseEvaluate(courseId, page, size).compose(RxSchedulers.ioMain());
    }
}
