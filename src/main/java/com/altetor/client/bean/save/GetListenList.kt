/*
 * Holds one listening entry: ids, a collect flag, media paths, exercise counts, genre and an
 * optional creation time; GetListenbeanlist lists these in themeList.
 */
package com.altetor.client.bean.save

import java.io.Serializable

/**
 * Serializable covers every field, so the BanCreateaTime type must be serializable too.
 */
data class GetListenList(var fid: Int, var  lid: Int,  var isCollect: Int,var  video: String,var title:String,var  listenUrl: String,//题目数量
                         var userExerciseCount: Int,var exerciseCount: Int, var genre: String,  //听力隶属部分
                         var typeId: Int, var  id: Int, val createTime:BanCreateaTime?,val yesVideo:Int):Serializable{
}
