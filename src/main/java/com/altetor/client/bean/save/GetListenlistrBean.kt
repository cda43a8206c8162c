/*
 * Describes one listening item's detail; listenAudio and listenVideo are nullable, so either media
 * path may be absent, and originalList holds gettimeon entries.
 */
package com.altetor.client.bean.save

import java.io.Serializable

data class GetListenlistrBean (
   var originalList:List<gettimeon>,
    var listenThemeCollect:Int,
    var genre:String,
    var  listenAudio:String?,
    var listenVideo:String?,
    var listenTitle:String,
    var id:Int
): Serializable {
}
