/*
 * Closed set of request states that callers match on; because T is covariant, LOADING, ERROR and
 * COMPLETE use Nothing and fit any ResultState type.
 */
package com.altetor.client.bean

/**
 * 描述　:ViewModel层回调的请求状态
 */

sealed class ResultState<out T : Any> {
    object LOADING : ResultState<Nothing>()
    data class SUCCESS<out T : Any>(val result: T) : ResultState<T>()
    data class ERROR(val exception: Exception) : ResultState<Nothing>()
    object COMPLETE : ResultState<Nothing>()
}
