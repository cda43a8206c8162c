/*
 * Carries a single string flag, wx, which defaults to "0" when omitted.
 */
package com.altetor.client.bean

import java.io.Serializable

data class WxSwitch(
    val wx: String = "0"
) : Serializable
