package com.altetor.client.bean

/**
 * All fields are mutable vars with no defaults. Among the strings, only version is non-nullable.
 * prizeOpen is 1 for a prize page, which needs the logged-in user.
 */
data class GetWindBean(
    var btnText: String?,
    var id: Int,
    var imageUrl: String?,
    var jumpType: Int,
    var jumpUrl: String?,
    var miniprogramId: String?,
    var miniprogramPath: String?,
    var extendString: String?,
    var orderNum: Int,
    var prizeOpen: Int,
    var status: Int,
    var type: Int,
    var userType: Int,
    var version: String,
    var wx: String?
)
