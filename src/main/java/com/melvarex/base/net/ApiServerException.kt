/*
 * Exception that holds a server error code; msg is also the exception message.
 */
package com.melvarex.base.net

data class ApiServerException(
    val code: Int,
    val msg: String
) : Exception(msg)
