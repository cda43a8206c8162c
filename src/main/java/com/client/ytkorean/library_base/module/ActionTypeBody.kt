/*
 * Holds a single integer type value as a plain data class.
 */
package com.client.ytkorean.library_base.module

data class ActionTypeBody(
    val type: Int
)
