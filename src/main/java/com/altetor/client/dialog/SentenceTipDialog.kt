/*
 * Shows a one-time tip banner at the top of the screen with a DubSrtBean's enSentence and
 * chSentence and a repeatedly sliding image. Constructing it displays it, and a tap on cl
 * dismisses it. Afterwards DUB_TIPS_FIRST is stored as false through SpUtils.
 */
package com.altetor.client.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.client.ytkorean.library_base.utils.SpUtils
import com.altetor.client.R
import com.altetor.client.bean.DubSrtBean

class SentenceTipDialog(context: Context, bean: DubSrtBean) : Dialog(context, R.style.DialogTheme), View.OnClickListener {
    init {
        setContentView(R.layout.dialog_dub_tip_sentence)
        val window = window
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.TOP
        window.attributes = attributes
        findViewById<TextView>(R.id.tv_en).text = bean.enSentence
        findViewById<TextView>(R.id.tv_cn).text = bean.chSentence
        // Slides iv 200 pixels left, easing out, for 1500 ms per pass. With repeatCount 10000 it
        // runs 10001 passes, about 15,000 seconds, so in practice it loops for as long as the
        // dialog is open. setFillAfter(false) returns the image to its start position when the
        // animation ends.
        val animation = TranslateAnimation(0f, -200f, 0f, 0f)
        animation.duration = 1500
        animation.repeatCount = 10000
        animation.setFillAfter(false)
        animation.interpolator = DecelerateInterpolator()
        val iv = findViewById<ImageView>(R.id.iv)
        iv.animation = animation
        animation.startNow()
        findViewById<ConstraintLayout>(R.id.cl).setOnClickListener(this)
        show()

        SpUtils.set(context, SpUtils.ValueType.BOOLEAN, "DUB_TIPS_FIRST", false)
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.cl -> {
                    dismiss()
                }
            }
        }
    }
}
