/*
 * Shows a one-time tip banner pinned to the top of the screen, with text styled by the caller.
 * Constructing the dialog displays it at once, and a tap anywhere on the cl container closes it.
 * After showing, it stores false under DUB_TIPS_FIRST_COLOR through SpUtils.
 */
package com.altetor.client.dialog

import android.app.Dialog
import android.content.Context
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.client.ytkorean.library_base.utils.SpUtils
import com.altetor.client.R

class ColorTipDialog(context: Context, span: SpannableStringBuilder) : Dialog(context, R.style.DialogTheme), View.OnClickListener {
    init {
        setContentView(R.layout.dialog_dub_color_tip)
        val window = window
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.TOP
        window.attributes = attributes
        val tv = findViewById<TextView>(R.id.tv)
        tv.text = span
        findViewById<ConstraintLayout>(R.id.cl).setOnClickListener(this)
        // The dialog is shown from the constructor, so callers do not call show() themselves. The
        // preference write below runs only once the dialog is up.
        show()
        SpUtils.set(context, SpUtils.ValueType.BOOLEAN, "DUB_TIPS_FIRST_COLOR", false)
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
