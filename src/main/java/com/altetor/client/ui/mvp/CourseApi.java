/*
 * Wraps each course endpoint of CourseApiService in a static method, so a presenter calls one
 * method and gets back a ready Observable. The presenter runs the request by subscribing, and it
 * checks msg itself. These methods add no checking or mapping of the response. Several names
 * differ from the service methods they call: getCourseSummary calls getCourseSumUp,
 * getSpecialCourses calls getLessonsBySpId, and addWoolByShare calls addWoolNumByShare.
 */
package com.altetor.client.ui.mvp;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiConstants;
import com.client.ytkorean.library_base.net.RetrofitClient;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.altetor.client.bean.SpecialCourses.AddWoolBean;
import com.altetor.client.bean.SpecialCourses.CourseQuestionBean;
import com.altetor.client.bean.SpecialCourses.CourseSummaryBean;
import com.altetor.client.bean.SpecialCourses.CourseTreeBean;
import com.altetor.client.bean.SpecialCourses.CoursesPracticeResultBean;
import com.altetor.client.bean.SpecialCourses.LessonsTreeBean;
import com.altetor.client.bean.SpecialCourses.SpecialCoursesBean;
import com.altetor.client.bean.SpecialCourses.SpecialCoursesDetailBean;

import io.reactivex.Observable;

/**
 * Static entry points for the course endpoints. Every method asks RetrofitClient for the BASE_URL
 * instance, creates a CourseApiService and passes RxSchedulers.ioMain() through the same call.
 * Callers therefore share one setup and don't repeat it.
 */
public class CourseApi {
    /**
     * Used by SummaryPresenterImpl, and the id is sent as the "courseId" query parameter.
     */
    public static Observable<CourseSummaryBean> getCourseSummary(String id) {
        return RetrofitClient.getInstance(ApiConstants.Url.BASE_URL)
                .create(CourseApiService.class)
                .getCourseSumUp(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Shared by CourseTreePresenterImpl and LessonTreePresenterImpl, which therefore read the same
     * tree data for the same id.
     */
    public static Observable<CourseTreeBean> getCourseTree(String id) {
        return RetrofitClient.getInstance(ApiConstants.Url.BASE_URL)
                .create(CourseApiService.class)
                .getCourseTree(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Used by CourseDetailPresenterImpl to fetch one course's details, with the id sent as query
     * "id".
     */
    public static Observable<SpecialCoursesDetailBean> getCoursesInfo(String id) {
        return RetrofitClient.getInstance(ApiConstants.Url.BASE_URL)
                .create(CourseApiService.class)
                .getCoursesInfo(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * CourseListPresenterImpl uses this to fill the special course list.
     */
    public static Observable<SpecialCoursesBean> getSpecialCourses(String id) {
        return RetrofitClient.getInstance(ApiConstants.Url.BASE_URL)
                .create(CourseApiService.class)
                .getLessonsBySpId(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Used by LessonTreePresenterImpl.loadLessons, and the id goes out as query "id".
     */
    public static Observable<LessonsTreeBean> getLessonsTree(String id) {
        return RetrofitClient.getInstance(ApiConstants.Url.BASE_URL)
                .create(CourseApiService.class)
                .getLessonsTree(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Used by PracticePresenterImpl to load the questions for a course.
     */
    public static Observable<CourseQuestionBean> getQuestionsByCourseId(String id) {
        return RetrofitClient.getInstance(ApiConstants.Url.BASE_URL)
                .create(CourseApiService.class)
                .getQuestionsByCourseId(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Returns plain BaseData rather than a course bean, and CourseDetailPresenterImpl reads just
     * its msg.
     */
    public static Observable<BaseData> saveUserStudyCourse(String id) {
        return RetrofitClient.getInstance(ApiConstants.Url.BASE_URL)
                .create(CourseApiService.class)
                .saveUserStudyCourse(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Returns the same AddWoolBean type as addWoolByShare. Both unlock presenters read its code
     * and msg on failure.
     */
    public static Observable<AddWoolBean> unlockCourse(String id) {
        return RetrofitClient.getInstance(ApiConstants.Url.BASE_URL)
                .create(CourseApiService.class)
                .unlockCourse(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Forwards the three values as given. PracticePresenterImpl passes them straight through as
     * well, so no range check happens on this path.
     */
    public static Observable<CoursesPracticeResultBean> saveUserQuestionResult(String courseId, int rightNum, int totalNum) {
        return RetrofitClient.getInstance(ApiConstants.Url.BASE_URL)
                .create(CourseApiService.class)
                .saveUserQuestionResult(courseId, rightNum, totalNum)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Takes no arguments. Three presenters call it with identical handling of the result.
     */
    public static Observable<AddWoolBean> addWoolByShare() {
        return RetrofitClient.getInstance(ApiConstants.Url.BASE_URL)
                .create(CourseApiService.class)
                .addWoolNumByShare()
                .compose(RxSchedulers.ioMain());
    }
}
