/*
 * Generic mutable wrapper holding a code, a message and data that may be null.
 */
package com.altetor.client.bean

data class ResponseBean<T>(
    var code: Int,
    var msg: String,
    var data: T?
)
