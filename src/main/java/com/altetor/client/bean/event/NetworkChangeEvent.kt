package com.altetor.client.bean.event

import java.io.Serializable

/**
 * 描述 网络连接状态改变
 */
class NetworkChangeEvent:Serializable {

}
