/*
 * Pairs two required string ids, channelId and sellId, in a serializable value.
 */
package com.altetor.client.bean

import java.io.Serializable

data class ChannelBaseBean(val channelId: String, val sellId: String): Serializable
