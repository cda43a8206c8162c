/*
 * Pairs an Int id with a nullable result string, and it does not implement Serializable.
 */
package com.altetor.client.bean

data class AddXunFeiBody(val id: Int, val result: String?)
