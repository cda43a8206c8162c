/*
 * Static helpers that turn each ExclusiveCourseApi call into an Observable for the UI. Every
 * method gets the DEFAULT host client, creates the API proxy, calls one endpoint and composes
 * RxSchedulers.ioMain(). No state is kept between calls, and callers such as
 * ExclusiveCoursePresenter subscribe to the result themselves. The request starts only on
 * subscription.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiConfig;
import com.client.ytkorean.library_base.net.RetrofitClient;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;
import com.client.ytkorean.netschool.module.netBody.UploadCourseBody;

import io.reactivex.Observable;

public class ExclusiveCourseRequest {


    /**
     * Posts the given body to the submitSelete endpoint; the BaseData reply carries only the
     * generic result.
     */
    public static Observable<BaseData> uploadCourse(UploadCourseBody body) {
        return RetrofitClient.getInstance(ApiConfig.Host.DEFAULT)
                .create(ExclusiveCourseApi.class)
                .submitSelect(body)
                .compose(RxSchedulers.ioMain());
    }


    public static Observable<ProjectTypeBean> queryProjectTypes() {
        return RetrofitClient.getInstance(ApiConfig.Host.DEFAULT)
                .create(ExclusiveCourseApi.class)
                .queryProject()
                .compose(RxSchedulers.ioMain());
    }


    public static Observable<TeachersListBean> queryTeachersList(int subId, int sg, long start, long end) {
        return RetrofitClient.getInstance(ApiConfig.Host.DEFAULT)
                .create(ExclusiveCourseApi.class)
                .queryTeachersBySg(subId, sg, start, end)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The uid argument is sent as the tid query parameter.
     */
    public static Observable<TeacherTimeBean> queryTeacherTime(int uid, long start, long end) {
        return RetrofitClient.getInstance(ApiConfig.Host.DEFAULT)
                .create(ExclusiveCourseApi.class)
                .queryTeacherTableData(uid, start, end)
                .compose(RxSchedulers.ioMain());
    }
}
