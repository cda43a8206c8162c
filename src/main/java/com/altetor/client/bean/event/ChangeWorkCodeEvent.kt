/*
 * Immutable holder of one workCode integer, compared by value as a data class.
 */
package com.altetor.client.bean.event

data class ChangeWorkCodeEvent(val workCode: Int)
