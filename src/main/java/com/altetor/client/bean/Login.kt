/*
 * Serializable login flag whose is_login value defaults to the string "1".
 */
package com.altetor.client.bean

import java.io.Serializable

data class Login(
    val is_login: String = "1"
):Serializable
