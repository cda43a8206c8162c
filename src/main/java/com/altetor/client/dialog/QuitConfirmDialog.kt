/*
 * Centered dialog that shows itself as soon as it is constructed and asks whether to quit. The
 * quit choice closes it and then calls QuitConfirmListener.onQuit, while continue only closes it
 * and tells the listener nothing.
 */
package com.altetor.client.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import com.altetor.client.R
import kotlinx.android.synthetic.main.dialog_quit_confirm.*

class QuitConfirmDialog constructor(context: Context, private val listener: QuitConfirmListener) :
    Dialog(context, R.style.DialogTheme),View.OnClickListener {
    init {
        setContentView(R.layout.dialog_quit_confirm)
        val attributes = window!!.attributes.apply {
            gravity = Gravity.CENTER
        }
        window!!.attributes = attributes
        tv_quit.setOnClickListener(this)
        tv_continue.setOnClickListener(this)
        show()
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.tv_quit -> {
                    // Dismissal comes first, so the dialog is already closed when onQuit runs.
                    dismiss()
                    listener.onQuit()
                }
                R.id.tv_continue -> dismiss()
            }
        }
    }

    interface QuitConfirmListener {
        fun onQuit()
    }
}
