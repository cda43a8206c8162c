/*
 * Shows a small, content-sized dialog whose single tv_ok text is drawn underlined. The caller
 * picks its position through the gravity argument. Constructing it displays it, and tapping tv_ok
 * dismisses it.
 */
package com.altetor.client.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.altetor.client.R

class UnderlinedOkDialog(context: Context, gravity: Int) : Dialog(context, R.style.UnderlinedOkDialogStyle), View.OnClickListener {
    init {
        setContentView(R.layout.dialog_dub_underlined_ok)
        val window = window
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = gravity
        window.attributes = attributes
        val paint = findViewById<TextView>(R.id.tv_ok).paint
        // Assigning flags replaces the whole flag set of the text's Paint, leaving only
        // UNDERLINE_TEXT_FLAG set.
        paint.flags = Paint.UNDERLINE_TEXT_FLAG
        findViewById<TextView>(R.id.tv_ok).setOnClickListener(this)
        show()
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.tv_ok -> {
                    dismiss()
                }
            }
        }
    }
}
