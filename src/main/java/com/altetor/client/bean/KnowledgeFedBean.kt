/*
 * Models one knowledge item: definition, translation, two audio and phonetic variants, an optional
 * video and nested questions with options. Every level is Serializable, so the whole tree, answers
 * included, can be serialized together.
 */
package com.altetor.client.bean

import com.altetor.client.bean.home.HomeVideoFedBean
import java.io.Serializable

data class KnowledgeFedBean(
    var definition: String?,
    val id: Int,
    val subjectType: Int,
    var translation: String?,
    val audioAm: String?,
    val audioEn: String?,
    val phoneticAm: String?,
    val phoneticEn: String?,
    val questions: List<Question>?,
    val video: HomeVideoFedBean.DataBean?,
    val vid: Int,
    var isCollect: Int,
    // 是否在首页开启
    var isInIndex: Boolean = false,
    // 是否做过练习
    var isDo: Boolean = false) : Serializable {
    /**
     * Links back to its knowledge item through knId; options may be null.
     */
    data class Question(
        val id: Int,
        val options: List<Option>?,
        val title: String?,
        val subTitle: String?,
        val isShow: Int,
        val translation: String?,
        val type: Int,
        val knId: Int
    ) : Serializable

    /**
     * userAnswer is the only var here, so a choice is stored on the option itself.
     */
    data class Option(
        // 是否有界面
        val isHidden: Int,
        val isAnswer: Int,
        val text: String?,
        val knqId: Int,
        var userAnswer: Int
    ) : Serializable
}
