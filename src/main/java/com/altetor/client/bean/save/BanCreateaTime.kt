/*
 * Serializable record of nine fields; id, sort, miniprogramId and prizeOpen can be reassigned
 * after construction, while the five non-null strings stay fixed.
 */
package com.altetor.client.bean.save

import java.io.Serializable

data class BanCreateaTime(
        var id: Int,
        val imgUrl: String,
        val goToUrl: String,
        var sort: Int,
        val bottomText: String,
        val winWeixin: String,
        val miniprogramPath: String,
        var miniprogramId: Int,
        var prizeOpen: Int
) : Serializable
