package com.altetor.client.bean.event

import com.client.ytkorean.library_base.module.UserBean

/**
 * 描述 登录信息
 */
data class LoginSuccessEvent(val userBean: UserBean.DataBean)
