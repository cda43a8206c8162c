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

import io.reactivex.o;

import retrofit2.x.f_2;
import retrofit2.x.n;
import retrofit2.x.s;

/**
 * Paths are relative to the BASE_URL that CourseApi hands to RetrofitManager. Parameter keys
 * differ between endpoints, so match the server's key rather than the Java parameter name.
 */
public interface CourseApiService {
    @f_2("api/course/getCourseSumUp")
    o<CourseSummaryBean> getCourseSumUp(
            @s("courseId") String courseId);

    @n("api/course/getCourseTree")
    o<CourseTreeBean> getCourseTree(
            @s("id") String id);

    @n("api/course/getCoursesInfo")
    o<SpecialCoursesDetailBean> getCoursesInfo(
            @s("id") String id);

    @n("api/course/getLessonsBySpId")
    o<SpecialCoursesBean> getLessonsBySpId(
            @s("id") String id);

    @n("api/course/getLessonsTree")
    o<LessonsTreeBean> getLessonsTree(
            @s("id") String id);

    @f_2("api/course/getQuestionsByCourseId")
    o<CourseQuestionBean> getQuestionsByCourseId(
            @s("courseId") String courseId);

    @f_2("api/course/saveUserStudyCourse")
    o<BaseData> saveUserStudyCourse(
            @s("courseId") String courseId);

    @f_2("api/course/unlockCourse")
    o<AddWoolBean> unlockCourse(
            @s("courseId") String courseId);

    /**
     * totalNum is sent under the key total, not totalNum.
     */
    @f_2("api/course/saveUserQuestionResult")
    o<CoursesPracticeResultBean> saveUserQuestionResult(
            @s("courseId") String courseId,
            @s("rightNum") int rightNum,
            @s("total") int totalNum);

    @f_2("api/course/addWoolNumByShare")
    o<AddWoolBean> addWoolNumByShare();
}
