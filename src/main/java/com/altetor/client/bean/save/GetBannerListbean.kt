/*
 * Serializable data holder for one banner entry, with image and target links and a sort value;
 * only bottomText and extendString may be null.
 */
package com.altetor.client.bean.save

import java.io.Serializable

data class GetBannerListbean (
    var id:Int,
    var imgUrl:String,
    var goToUrl:String,
    var sort:Int,
    var bottomText:String?,
    var extendString:String?,
    var winWeixin:String,
    var miniprogramId:Int,
    var miniprogramPath:String,
    var prizeOpen:Int
): Serializable{
}
