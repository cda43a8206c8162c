/*
 * Asks the user to confirm leaving. Tapping tv_quit dismisses and then calls
 * QuitCallback.onConfirm, while tv_continue and iv_close only dismiss. The caller sets the message
 * with setTip and calls show() itself, since the constructor does not.
 */
package com.altetor.client.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.altetor.client.R

open class QuitDialog(context: Context, private val listener: QuitCallback) : Dialog(context, R.style.DialogTheme), View.OnClickListener {

    interface QuitCallback {
        fun onConfirm()
    }

    init {
        setContentView(R.layout.dialog_dub_quit)
        val window = window
        val attributes = window!!.attributes
        // Only gravity is changed here; width and height stay as R.style.DialogTheme and the
        // layout give them.
        attributes.gravity = Gravity.CENTER
        window.attributes = attributes
        findViewById<TextView>(R.id.tv_quit).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_continue).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
    }

    fun setTip(tip: String) {
        findViewById<TextView>(R.id.tv).text = tip
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.tv_quit -> {
                    // dismiss() runs before onConfirm, so the dialog is already closing when the
                    // callback acts on the host.
                    dismiss()
                    listener.onConfirm()
                }
                R.id.tv_continue -> {
                    dismiss()
                }
                R.id.iv_close -> {
                    dismiss()
                }
            }
        }
    }
}
