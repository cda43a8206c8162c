/*
 * Shows a one-time long-press tip banner at the top of the screen. Constructing it displays it,
 * and tapping the cl container dismisses it. After showing, it stores false under
 * DUB_TIPS_FIRST_LONG_PRESS through SpUtils.
 */
package com.altetor.client.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.client.ytkorean.library_base.utils.SpUtils
import com.altetor.client.R

class LongPressTipDialog(context: Context) : Dialog(context, R.style.DialogTheme), View.OnClickListener {
    init {
        setContentView(R.layout.dialog_dub_long_press_tip)

        val window = window
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        // The banner is full width but only as tall as its content, and TOP gravity anchors it
        // over the top of the screen.
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.TOP
        window.attributes = attributes
        findViewById<ConstraintLayout>(R.id.cl).setOnClickListener(this)

        show()

        SpUtils.set(context, SpUtils.ValueType.BOOLEAN, "DUB_TIPS_FIRST_LONG_PRESS", false)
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
