package com.altetor.client.bean.save

/**
 * @Description 主要是听力训练中用的年级实体类
 */
data class ListenMainListBean(
    val grade: Int, // 年级
    val name: String, //  名字
    val des: String, // 描述
    val resId: Int, // 图片资源
    var isChoose: Boolean // 是否选中
)
