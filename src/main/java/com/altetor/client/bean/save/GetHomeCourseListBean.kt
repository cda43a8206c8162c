/*
 * Serializable record for one course item: identifiers, name, level, video image and URL, and a
 * Long longTime value.
 */
package com.altetor.client.bean.save

import java.io.Serializable

data class GetHomeCourseListBean(
    var id:String,
    var number:String,
    var name:String,
    var videoImg:String,
    var level:String,
    var longTime:Long,
    var videoUrl:String

):Serializable{
}
