/*
 * Serializable request body carrying area, phone number, user code and verification code.
 */
package com.altetor.client.bean

data class WxBindPhoneBody(
    val area: Int,// 区
    val phone: String,// 手机号
    val userCode: String,
    val code: String // 验证码
) : java.io.Serializable
