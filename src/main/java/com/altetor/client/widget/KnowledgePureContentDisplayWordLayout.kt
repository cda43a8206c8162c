/*
 * Shows one word card with its definition, American and British phonetics and translation, and
 * forwards taps to listener. onFinishInflate attaches the same click handler to five views. The
 * two voice icons request playback, while the two check-full-explanation views and the whole card
 * cl open the detail view. populate stores the bean that every callback receives, so it has to run
 * before any tap reaches onClick.
 */
package com.altetor.client.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.altetor.client.R
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.utils.WordUtils

class KnowledgePureContentDisplayWordLayout : ConstraintLayout, View.OnClickListener {

    /**
     * While this is null, onClick ignores every tap.
     */
    var listener: OnKnowledgePureContentDisplayWordListener? = null
    private lateinit var mKnowledgeFedBean: KnowledgeFedBean

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        View.inflate(context, R.layout.layout_knowledge_pure_content_display_word, this)
    }

    override fun onClick(v: View?) {
        v?.let {
            listener?.let {
                when (v.id) {
                    R.id.tv_check_full_explanation -> {
                        listener?.goDetail(mKnowledgeFedBean)
                    }
                    R.id.iv_check_full_explanation -> {
                        listener?.goDetail(mKnowledgeFedBean)
                    }
                    R.id.cl -> {
                        listener?.goDetail(mKnowledgeFedBean)
                    }
                    R.id.iv_voice_am -> {
                        // findViewById on the clicked icon matches its own id, so this returns v
                        // itself.
                        val ivPlayAm: ImageView = v.findViewById(R.id.iv_voice_am)
                        listener?.onKnowledgePlayAm(mKnowledgeFedBean, ivPlayAm)
                    }
                    R.id.iv_voice_en -> {
                        val ivPlayAm: ImageView = v.findViewById(R.id.iv_voice_en)
                        listener?.onKnowledgePlayEn(mKnowledgeFedBean, ivPlayAm)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<ImageView>(R.id.iv_voice_am).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_voice_en).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_check_full_explanation).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_check_full_explanation).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl).setOnClickListener(this)
    }

    fun populate(bean: KnowledgeFedBean) {
        mKnowledgeFedBean = bean

        // Text is set plainly here, without RichText or underline filtering, and a null definition
        // or translation leaves that TextView empty.
        findViewById<TextView>(R.id.tv_word).text = bean.definition
        findViewById<TextView>(R.id.tv_america).text = WordUtils.getPhonetic(bean.phoneticAm)
        findViewById<TextView>(R.id.tv_english).text = WordUtils.getPhonetic(bean.phoneticEn)
        findViewById<TextView>(R.id.tv_mean).text = bean.translation
    }


    interface OnKnowledgePureContentDisplayWordListener {
        fun onKnowledgePlayEn(bean: KnowledgeFedBean, ivPlayEn: ImageView)
        fun onKnowledgePlayAm(bean: KnowledgeFedBean, ivPlayAm: ImageView)
        /**
         * Reached from three views, the check-full-explanation text and icon and the card, always
         * with the same bean.
         */
        fun goDetail(bean: KnowledgeFedBean)
    }

}
