/*
 * Wraps a single is_get string, which defaults to "0" when not supplied.
 */
package com.altetor.client.bean

import java.io.Serializable

data class Extend(
    val is_get: String = "0"
) : Serializable
