package com.altetor.client.bean

import java.io.Serializable

/**
 * Serializable prize config; of its strings, only prizeImage is declared nullable.
 */
data class PrizeCfgBean(

    //抽奖编号
    val prizeOpen: Int,

    //是否可点击 0禁用 1可用
    val isClick: Int,

    //红包图片
    val prizeImage: String?,

    //这个是用户点击红包跳转到落地页的url
    val jumpUrl: String,

    //小程序跳转路径
    val miniprogramPath: String,

    //对应红包图标上面的文字
    val button: String

) : Serializable
