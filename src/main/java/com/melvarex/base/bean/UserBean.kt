/*
 * Serializable user profile with eighteen constructor fields. Only createTime is read-only; the
 * others can be reassigned. Equality and copy cover every field. Nullable strings may be absent.
 */
package com.melvarex.base.bean

import java.io.Serializable

data class UserBean(
    val createTime: Long,//注册时间
    var icon: String?,//用户头像
    var learningLevel: Int,//学习等级
    var nickName: String?,//用户昵称
    var phone: String?,//绑定手机号
    var uid: String?,//用户id
    var weixin: String?,//绑定微信
    var worksCnt: Int,//作品数量
    var sex: Int,//性别
    var pushMsgCnt: Int,//推送消息数量
    var clockDays: Int,//连续打卡天数
    var extra_int_1: Int,
    var extra_int_2: Int,
    var extra_string_1: String?,
    var extra_string_2: String?,
    var extra_json: String?,
    var extra_float_1: Float,
    var extra_long_1: Long
):Serializable
