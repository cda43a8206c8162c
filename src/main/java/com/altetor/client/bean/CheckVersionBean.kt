/*
 * Pairs a nullable appVersion that can be reassigned with a fixed Int needUpate.
 */
package com.altetor.client.bean

import java.io.Serializable

data class CheckVersionBean(var appVersion: AppVersion?, val needUpate: Int): Serializable
