/*
 * Serializable mutable record pairing a Long timestamp with an Int count of popups.
 */
package com.altetor.client.bean.save

import java.io.Serializable

data class VersionUpdateSaveBean(
    var createTime: Long, // 本地更新时间
    var popTimes: Int, // 弹框次数
) : Serializable
