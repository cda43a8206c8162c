/*
 * Holds a login token, which may be null, with its expireIn value.
 */
package com.altetor.client.bean

data class OneLoginBean(val expireIn: Long, val token: String?)
