package com.client.ytkorean.netschool.course;

import com.client.ytkorean.netschool.module.center.AllCourseInterestBean;
import com.client.ytkorean.netschool.module.center.AllCourseLearnBean;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;
import com.client.ytkorean.netschool.module.center.AllCourseTagBean;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.center.HomeInfoBean;
import com.client.ytkorean.netschool.module.my.CourseListBean;

import io.reactivex.Observable;

import retrofit2.x.f_2;
import retrofit2.x.s;

/**
 * Paths have no leading slash, so Retrofit resolves them under BASE_URL's path rather than at the
 * host root.
 */
public interface CourseService {
    @f_2("api/course/getProjects")
    Observable<AllCourseTagBean> requestTags();

    @f_2("api/course/getHoemCourse")
    Observable<CourseRecommendBean> requestRecommend();

    @f_2("api/course/getUserInfo")
    Observable<HomeInfoBean> requestHomeInfo();

    @f_2("api/projectCourse/projectCourses")
    Observable<CourseListBean> requestCourseList(@s("domain") int domain);

    @f_2("api/commodity/interestCourse ")
    Observable<AllCourseInterestBean> requestInterestCourses(@s("sg") int sg);

    @f_2("api/commodity/learnCourse")
    Observable<AllCourseLearnBean> requestLearnCourses(@s("sg") int sg);

    @f_2("api/commodity/openCourse")
    Observable<AllCourseOpenBean> requestOpenCourses(@s("sg") int sg);
}
