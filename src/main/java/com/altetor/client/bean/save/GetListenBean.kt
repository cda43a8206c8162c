/*
 * Describes a listen item by id and name; every other field may be null.
 */
package com.altetor.client.bean.save

import java.io.Serializable

data class GetListenBean(
    var coverPicture: String?,
    var name: String,
    var describeEn: String?,
    var id: Int,
    var nameEn: String?,
    var describe: String?,
    var type: Int?
) : Serializable
