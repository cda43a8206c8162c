/*
 * Holds a nullable winxin value in a var, so it can be replaced after construction.
 */
package com.altetor.client.bean

import java.io.Serializable

data class AppWxConfig(var winxin: WinXin?): Serializable
