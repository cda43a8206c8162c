/*
 * Same shape as OneLoginBean: a nullable token with a Long expireIn.
 */
package com.altetor.client.bean

data class VerifyCodeLoginBean(val expireIn: Long, val token: String?)
