package com.altetor.client.bean

import java.io.Serializable

//我的作品包装
data class UserWorkWrapperBean(
    val userWorks: List<UserWorkBean>?
) : Serializable
