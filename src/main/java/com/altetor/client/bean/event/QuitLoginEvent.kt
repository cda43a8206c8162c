package com.altetor.client.bean.event

import java.io.Serializable

/**
 * 描述 退出登录通知
 */
class QuitLoginEvent :Serializable {
}
