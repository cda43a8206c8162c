/*
 * Exception that carries a numeric code along with a message, and passes that message up as the
 * exception's own message.
 */
package com.client.ytkorean.library_base.net

data class ApiServerException(
    val code: Int,
    val msg: String
): Exception(msg)
