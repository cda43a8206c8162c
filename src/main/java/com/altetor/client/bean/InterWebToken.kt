/*
 * Serializable holder for one nullable token, which defaults to empty when omitted.
 */
package com.altetor.client.bean

import java.io.Serializable

data class InterWebToken(val token: String? = "") : Serializable
