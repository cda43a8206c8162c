/*
 * Serializable phone-login body; unlike GetVerifyCodeBody, it holds the area as an Int.
 */
package com.altetor.client.bean

import java.io.Serializable

data class LoginByPhoneBody(val code: String, val phone: String, val area: Int) : Serializable
