/*
 * Serializable record for one collection entry, with counts, type fields and descriptive text;
 * only coverPicture may be null.
 */
package com.altetor.client.bean.save

import java.io.Serializable

data class GetCollectionListBean(
    var contentNum: Int,
    var coverPicture: String?,
    var exerciseCount: Int,
    var typeId: Int,
    var typeName: String,
    var genre:String,//类型
    var id :Int,
    var describe:String //介绍
): Serializable {
}
