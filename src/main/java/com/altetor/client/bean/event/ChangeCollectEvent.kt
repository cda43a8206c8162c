package com.altetor.client.bean.event

/**
 * 描述 更改收藏事件
 */
data class ChangeCollectEvent(val workCode: List<Int>)
