/*
 * Shows a knowledge item as rich text, with the definition as the title and the translation as an
 * optional description line. Each value is run through FilterHtmlLabel.isUnderline before RichText
 * renders it into its TextView.
 */
package com.altetor.client.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.altetor.client.R
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.utils.FilterHtmlLabel
import com.zzhoujay.richtext.RichText

class KnowledgePureContentDisplayLayout : ConstraintLayout {

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        View.inflate(context, R.layout.layout_knowledge_pure_content_display, this)
    }

    fun populate(bean: KnowledgeFedBean) {

        // A null definition leaves tv_title with its earlier text.
        bean.definition?.let {
            RichText.from(FilterHtmlLabel.isUnderline(it)).into(findViewById<TextView>(R.id.tv_title))
        }

        // A null translation hides tv_des; otherwise tv_des is filled and made visible again.
        bean.translation?.let {
            RichText.from(FilterHtmlLabel.isUnderline(it)).into(findViewById<TextView>(R.id.tv_des))
            findViewById<TextView>(R.id.tv_des).visibility = View.VISIBLE
        } ?: let {
            findViewById<TextView>(R.id.tv_des).visibility = View.GONE
        }

    }
}
