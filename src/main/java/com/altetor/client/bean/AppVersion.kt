/*
 * Describes one app version, and only appVersion and url are non-null.
 */
package com.altetor.client.bean

import java.io.Serializable

/**
 * When a Kotlin constructor call leaves out forcibly, it defaults to 0.
 */
data class AppVersion(
        val appVersion: String,
        val clientType: String?,
        val createTime: String?,
        val decription: String?,
        val forcibly: Int = 0,
        val id: String?,
        val name: String?,
        val url: String): Serializable
