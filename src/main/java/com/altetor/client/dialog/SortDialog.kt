/*
 * Bottom sheet listing four sort orders plus cancel, which shows itself as soon as it is
 * constructed. Each sort row calls its SortListener method and then dismisses, while cancel only
 * dismisses. The sheet keeps no record of the chosen order, so the caller must track which sort is
 * active.
 */
package com.altetor.client.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import com.altetor.client.R
import kotlinx.android.synthetic.main.dialog_sort.*

class SortDialog constructor(context: Context, private val listener: SortListener) :
    Dialog(context, R.style.DialogTheme),View.OnClickListener {
    init {
        setContentView(R.layout.dialog_sort)
        bindClickListeners()
        val attributes = window!!.attributes.apply {
            // The sheet spans the full display width in pixels and is anchored to the bottom edge
            // by the gravity below.
            width = context.resources.displayMetrics.widthPixels
            gravity = Gravity.BOTTOM
        }
        window!!.attributes = attributes
        show()
    }

    private fun bindClickListeners() {
        ll_sort_by_time.setOnClickListener(this)
        ll_sort_by_hard_asc.setOnClickListener(this)
        ll_sort_by_hard_des.setOnClickListener(this)
        ll_sort_by_user.setOnClickListener(this)
        tv_cancel.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.ll_sort_by_time -> {
                    listener.onPublishSort()
                    dismiss()
                }
                R.id.ll_sort_by_hard_asc -> {
                    listener.onDefaultSort()
                    dismiss()
                }
                R.id.ll_sort_by_hard_des -> {
                    listener.onAiSort()
                    dismiss()
                }
                R.id.ll_sort_by_user -> {
                    listener.onPlayCountSort()
                    dismiss()
                }
                // Cancel gives the listener no callback, so the caller learns nothing when the
                // sheet closes this way.
                R.id.tv_cancel -> dismiss()
            }
        }
    }

    interface SortListener{
        fun onDefaultSort()
        fun onPublishSort()
        fun onAiSort()
        fun onPlayCountSort()
    }
}
