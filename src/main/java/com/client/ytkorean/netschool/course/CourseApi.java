/*
 * Exposes one static method per course endpoint. Each method builds a CourseService from the
 * RetrofitClient for the base URL and applies the shared RxSchedulers.ioMain transformer before it
 * returns the Observable. Presenters subscribe to these streams, and the int arguments go straight
 * through as query parameters.
 */
package com.client.ytkorean.netschool.course;

import com.client.ytkorean.library_base.net.ApiConfig;
import com.client.ytkorean.library_base.net.RetrofitClient;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.center.AllCourseInterestBean;
import com.client.ytkorean.netschool.module.center.AllCourseLearnBean;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;
import com.client.ytkorean.netschool.module.center.AllCourseTagBean;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.center.HomeInfoBean;
import com.client.ytkorean.netschool.module.my.CourseListBean;

import io.reactivex.Observable;

public class CourseApi {

    /**
     * A CourseService is created on every call rather than kept in a field, so each fetch goes
     * through RetrofitClient.getInstance with the same base URL.
     */
    public static Observable<AllCourseTagBean> fetchTags() {
        return RetrofitClient.getInstance(ApiConfig.Urls.BASE_URL).create(CourseService.class)
                .requestTags().compose(RxSchedulers.ioMain());
    }

    public static Observable<CourseRecommendBean> fetchRecommend() {
        return RetrofitClient.getInstance(ApiConfig.Urls.BASE_URL).create(CourseService.class)
                .requestRecommend().compose(RxSchedulers.ioMain());
    }

    public static Observable<HomeInfoBean> fetchHomeInfo() {
        return RetrofitClient.getInstance(ApiConfig.Urls.BASE_URL).create(CourseService.class)
                .requestHomeInfo().compose(RxSchedulers.ioMain());
    }

    /**
     * domain becomes the domain query parameter; for example, fetchCourseList(3) requests
     * api/projectCourse/projectCourses?domain=3 under the base URL.
     */
    public static Observable<CourseListBean> fetchCourseList(int domain) {
        return RetrofitClient.getInstance(ApiConfig.Urls.BASE_URL).create(CourseService.class)
                .requestCourseList(domain).compose(RxSchedulers.ioMain());
    }

    /**
     * sg is sent unchanged as the sg query parameter; the interest, learn and open fetches differ
     * only in endpoint and response type.
     */
    public static Observable<AllCourseInterestBean> fetchInterestCourses(int sg) {
        return RetrofitClient.getInstance(ApiConfig.Urls.BASE_URL).create(CourseService.class)
                .requestInterestCourses(sg).compose(RxSchedulers.ioMain());
    }

    public static Observable<AllCourseLearnBean> fetchLearnCourses(int sg) {
        return RetrofitClient.getInstance(ApiConfig.Urls.BASE_URL).create(CourseService.class)
                .requestLearnCourses(sg).compose(RxSchedulers.ioMain());
    }

    public static Observable<AllCourseOpenBean> fetchOpenCourses(int sg) {
        return RetrofitClient.getInstance(ApiConfig.Urls.BASE_URL).create(CourseService.class)
                .requestOpenCourses(sg).compose(RxSchedulers.ioMain());
    }
}
