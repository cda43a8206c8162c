/*
 * Serializable, read-only set of icon, nikeName and sex, where icon and nikeName may be null.
 */
package com.altetor.client.bean

import java.io.Serializable

data class UpdateUserInfoBean (
    val icon    : String?,
    val nikeName: String?,
    val sex     : Int
):Serializable
