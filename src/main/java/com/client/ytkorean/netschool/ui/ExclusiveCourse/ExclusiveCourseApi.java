/*
 * Declares the Retrofit endpoints used by this package. One POST sends an UploadCourseBody as the
 * request body. Three GETs fetch project types, teachers filtered by subId and sg within a
 * start/end range, and one teacher's time table for a range. ExclusiveCourseRequest creates this
 * interface and wraps each call. No request is sent until the returned Observable is subscribed.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;
import com.client.ytkorean.netschool.module.netBody.UploadCourseBody;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ExclusiveCourseApi {

    @POST("api/teacherTime/submitSelete")
    Observable<BaseData> submitSelect(@Body UploadCourseBody body);

    @GET("api/teacher/queryProject")
    Observable<ProjectTypeBean> queryProject();

    @GET("api/teacher/queryTeacherBySg")
    Observable<TeachersListBean> queryTeachersBySg(
            @Query("subId") int subId,
            @Query("sg") int sg,
            @Query("startTime") long startTime,
            @Query("endTime") long endTime
    );

    /**
     * TeacherReserveActivity's day window reaches this endpoint as startTime and endTime, both
     * epoch milliseconds, with tid taken from the teacher's user id.
     */
    @GET("api/teacherTime/queryTeacherTableData")
    Observable<TeacherTimeBean> queryTeacherTableData(
            @Query("tid") int tid,
            @Query("startTime") long startTime,
            @Query("endTime") long endTime
    );



}
