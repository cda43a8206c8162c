package com.altetor.client.bean.event

import com.client.ytkorean.library_base.module.UserBean

import java.io.Serializable

/**
 * 描述 更新个人信息EVENT
 */
data class UpdateUserInfoEvent(val userBean: UserBean.DataBean):Serializable
