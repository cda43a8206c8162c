package com.altetor.client.bean.event

import java.io.Serializable

/**
 * 微信登录成功状态
 */
data class WxLoginSuccessEvent(val code:String) : Serializable
