/*
 * Read-only data holder for one pushed work record, in which only userVideoUrl may be null.
 */
package com.altetor.client.bean

data class PushWorkBean (
    val createTime: Long,
    val id: Int,
    val isSuperior: Int,
    val playNum: Int,
    val score: Int,
    val title: String,
    val uid: String,
    val userVideoUrl: String?,
    val videoId: Int,
    val userWorkNum:Int
)
