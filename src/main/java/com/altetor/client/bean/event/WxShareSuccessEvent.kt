package com.altetor.client.bean.event

import java.io.Serializable

/**
 * 描述 分享成功事件
 */
data class WxShareSuccessEvent(val code:Int):Serializable
