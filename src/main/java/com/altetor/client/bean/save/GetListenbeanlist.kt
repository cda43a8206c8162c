/*
 * Groups GetListenList entries in themeList under one genre, typeId and id.
 */
package com.altetor.client.bean.save

data class GetListenbeanlist (
    var exerciseCount: Int,
    var genre: String,
    var typeId: Int,
    var id: Int,
    var themeList: List<GetListenList>
)
