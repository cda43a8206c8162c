/*
 * Declares the course endpoints as a Retrofit interface. Each method is a GET whose relative path
 * is resolved against the base URL that CourseApi passes to RetrofitClient, and whose response
 * body becomes the named bean.
 */
package com.client.ytkorean.netschool.course;

import com.client.ytkorean.netschool.module.center.AllCourseInterestBean;
import com.client.ytkorean.netschool.module.center.AllCourseLearnBean;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;
import com.client.ytkorean.netschool.module.center.AllCourseTagBean;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.center.HomeInfoBean;
import com.client.ytkorean.netschool.module.my.CourseListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CourseService {
    @GET("api/course/getProjects")
    Observable<AllCourseTagBean> requestTags();

    @GET("api/course/getHoemCourse")
    Observable<CourseRecommendBean> requestRecommend();

    @GET("api/course/getUserInfo")
    Observable<HomeInfoBean> requestHomeInfo();

    @GET("api/projectCourse/projectCourses")
    Observable<CourseListBean> requestCourseList(@Query("domain") int domain);

    @GET("api/commodity/interestCourse ")
    Observable<AllCourseInterestBean> requestInterestCourses(@Query("sg") int sg);

    /**
     * The three commodity endpoints all take the same sg key.
     */
    @GET("api/commodity/learnCourse")
    Observable<AllCourseLearnBean> requestLearnCourses(@Query("sg") int sg);

    @GET("api/commodity/openCourse")
    Observable<AllCourseOpenBean> requestOpenCourses(@Query("sg") int sg);
}
