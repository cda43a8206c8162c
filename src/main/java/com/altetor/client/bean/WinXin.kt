/*
 * Serializable record of an item's image, jump target, mini program id and path, button text and
 * status.
 */
package com.altetor.client.bean

import java.io.Serializable

/**
 * Only the String? fields may be null, and miniprogramPath alone has a default, so every other
 * argument must be passed.
 */
data class WinXin(
    val id: String, val type: String?,
    val imageUrl: String?, val userType: String?,
    val jumpUrl: String, val version: String?,
    val jumpType: String?, val status: String,
    val miniprogramId: String, val btnText: String,
    val wx: String, val orderNum: String,
    val miniprogramPath: String = "", val prizeOpen: String
) : Serializable
