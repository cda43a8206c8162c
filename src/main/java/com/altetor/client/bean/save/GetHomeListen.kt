/*
 * Pairs a list of GetHomeListenlist entries with a Long updateTime value.
 */
package com.altetor.client.bean.save

import java.io.Serializable

data class GetHomeListen(
    var listenThemes: List<GetHomeListenlist>,
    var updateTime: Long
) : Serializable
