/*
 * Carries the same listening fields as GetListenList, but createTime is a nullable CreateTime,
 * there is no yesVideo, and genre follows typeId.
 */
package com.altetor.client.bean.save

import java.io.Serializable

data class GetListenListBean(var fid: Int, var  lid: Int,  var isCollect: Int,var  video: String,var title:String,var  listenUrl: String,//题目数量
                         var userExerciseCount: Int,var exerciseCount: Int,         //听力隶属部分
                         var typeId: Int, var genre: String,      var  id: Int,var createTime:CreateTime?):Serializable{
}
