/*
 * Serializable holder for a web page's title and url, plus optional share, mini program and footer
 * fields.
 */
package com.altetor.client.bean

import com.altetor.client.R
import java.io.Serializable

/**
 * Only title and url are required and mutable; every other field has a default, so callers may
 * pass just those two.
 */
data class WebBean(
    var title: String,
    var url: String,
    //分享展示的内容
    val summary: String = "",
    val needShare: Boolean = true, val shareResId: Int = R.mipmap.share,
    val miniProgramPath: String = "",
    val wxCode: String = "",
    //下面的Item底部的内容
    val bottomContent: String = "",
    val extendString: String = ""
) : Serializable
