package com.altetor.client.bean.save

import java.io.Serializable

/*****
 *@描述 最近学习的课程
 */
data class GetHomeLastCourseBean(
    var lastStudyCourseId: String,//最后第一次学习的课程id
    var lastStudyCourseName: String,//最后第一次学习的课程名字
    var lessonId: String,//最后学习完成课程id
    var spId: String,//课程单元id
    var lessonName: String
) : Serializable
