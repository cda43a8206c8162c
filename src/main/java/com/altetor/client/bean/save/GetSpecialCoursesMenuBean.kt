/*
 * Serializable menu entry holding an id, a name, an icon string and an icon resource id.
 */
package com.altetor.client.bean.save

import java.io.Serializable

data class GetSpecialCoursesMenuBean (
    var id: String,
    var name: String,
    var icon: String,
    var iconRes: Int // 图标资源文件（int）
) : Serializable
