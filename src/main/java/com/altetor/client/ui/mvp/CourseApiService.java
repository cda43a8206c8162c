/*
 * Retrofit interface describing the course endpoints, each a path relative to the base URL that
 * CourseApi supplies and each returning an RxJava Observable of its response bean. Every argument
 * goes out as a URL query parameter, including for the POST endpoints, which send no @Body.
 */
package com.altetor.client.ui.mvp;

import com.client.ytkorean.library_base.module.BaseData;
import com.altetor.client.bean.SpecialCourses.AddWoolBean;
import com.altetor.client.bean.SpecialCourses.CourseQuestionBean;
import com.altetor.client.bean.SpecialCourses.CourseSummaryBean;
import com.altetor.client.bean.SpecialCourses.CourseTreeBean;
import com.altetor.client.bean.SpecialCourses.CoursesPracticeResultBean;
import com.altetor.client.bean.SpecialCourses.LessonsTreeBean;
import com.altetor.client.bean.SpecialCourses.SpecialCoursesBean;
import com.altetor.client.bean.SpecialCourses.SpecialCoursesDetailBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CourseApiService {
    @GET("api/course/getCourseSumUp")
    Observable<CourseSummaryBean> getCourseSumUp(
            @Query("courseId") String courseId);

    @POST("api/course/getCourseTree")
    Observable<CourseTreeBean> getCourseTree(
            @Query("id") String id);

    @POST("api/course/getCoursesInfo")
    Observable<SpecialCoursesDetailBean> getCoursesInfo(
            @Query("id") String id);

    @POST("api/course/getLessonsBySpId")
    Observable<SpecialCoursesBean> getLessonsBySpId(
            @Query("id") String id);

    @POST("api/course/getLessonsTree")
    Observable<LessonsTreeBean> getLessonsTree(
            @Query("id") String id);

    /**
     * Same "courseId" query name as getCourseSumUp, while the POST endpoints above use "id".
     */
    @GET("api/course/getQuestionsByCourseId")
    Observable<CourseQuestionBean> getQuestionsByCourseId(
            @Query("courseId") String courseId);

    @GET("api/course/saveUserStudyCourse")
    Observable<BaseData> saveUserStudyCourse(
            @Query("courseId") String courseId);

    @GET("api/course/unlockCourse")
    Observable<AddWoolBean> unlockCourse(
            @Query("courseId") String courseId);

    /**
     * totalNum is sent under the name "total", not "totalNum". For 3 right out of 5, the query
     * carries rightNum=3 and total=5.
     */
    @GET("api/course/saveUserQuestionResult")
    Observable<CoursesPracticeResultBean> saveUserQuestionResult(
            @Query("courseId") String courseId,
            @Query("rightNum") int rightNum,
            @Query("total") int totalNum);

    /**
     * No parameters at all, so the request is the bare path.
     */
    @GET("api/course/addWoolNumByShare")
    Observable<AddWoolBean> addWoolNumByShare();
}
