/*
 * Shows a full-width sheet pinned to the bottom of the screen with four option buttons and a close
 * icon, and reports each tap to the ActionSheetListener passed in. The constructor inflates the
 * layout, binds clicks and shows the dialog at once, so creating an instance is enough to display
 * it. An option tap first repaints all four buttons in their off style and then highlights the
 * tapped one, so at most one button looks selected. The sheet stays open after an option tap, and
 * only the close icon dismisses it.
 */
package com.altetor.client.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import com.altetor.client.R
import kotlinx.android.synthetic.main.dialog_action_sheet.*

class ActionSheetDialog constructor(context: Context, private val listener: ActionSheetListener) :
    Dialog(context, R.style.DialogTheme), View.OnClickListener {

    companion object {}

    init {
        // The content view must be set before bindClickListeners and the window changes, because
        // the synthetic view lookups resolve against this layout.
        setContentView(R.layout.dialog_action_sheet)
        bindClickListeners()
        // The width is the display width in pixels, and the new values only apply once the
        // attributes are assigned back to the window below.
        val attributes = window!!.attributes.apply {
            width = context.resources.displayMetrics.widthPixels
            gravity = Gravity.BOTTOM
        }
        window!!.attributes = attributes
        show()
    }

    private fun bindClickListeners() {
        iv_close.setOnClickListener(this)
        bt_1.setOnClickListener(this)
        bt_2.setOnClickListener(this)
        bt_3.setOnClickListener(this)
        bt_4.setOnClickListener(this)
    }

    // Restores the unselected text color and background on every option, and each option branch
    // calls this before it highlights its own button.
    private fun resetButtonStyles() {
        bt_1.setTextColor(Color.parseColor("#121923"))
        bt_2.setTextColor(Color.parseColor("#121923"))
        bt_3.setTextColor(Color.parseColor("#121923"))
        bt_4.setTextColor(Color.parseColor("#121923"))
        bt_1.setBackgroundResource(R.drawable.action_sheet_off)
        bt_2.setBackgroundResource(R.drawable.action_sheet_off)
        bt_3.setBackgroundResource(R.drawable.action_sheet_off)
        bt_4.setBackgroundResource(R.drawable.action_sheet_off)
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.iv_close -> {
                    dismiss()
                    // The sheet is dismissed before the listener is told, so onClose runs with the
                    // dialog already closed.
                    listener.onClose()
                }
                R.id.bt_1 -> {
                    resetButtonStyles()
                    bt_1.setTextColor(Color.parseColor("#ffc100"))
                    bt_1.setBackgroundResource(R.drawable.action_sheet_on)
                    listener.onOption2()
                }
                R.id.bt_2 -> {
                    resetButtonStyles()
                    bt_2.setTextColor(Color.parseColor("#ffc100"))
                    bt_2.setBackgroundResource(R.drawable.action_sheet_on)
                    listener.onOption1()
                }
                R.id.bt_3 -> {
                    resetButtonStyles()
                    bt_3.setTextColor(Color.parseColor("#ffc100"))
                    bt_3.setBackgroundResource(R.drawable.action_sheet_on)
                    listener.onOption3()
                }
                R.id.bt_4 -> {
                    resetButtonStyles()
                    bt_4.setTextColor(Color.parseColor("#ffc100"))
                    bt_4.setBackgroundResource(R.drawable.action_sheet_on)
                    listener.onOption4()
                }
            }
        }
    }

    interface ActionSheetListener {
        fun onOption1()
        fun onOption2()
        fun onOption3()
        fun onOption4()
        fun onClose()
    }
}
