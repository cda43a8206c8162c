/*
 * Centered update prompt, three quarters of the screen width, whose close icon and progress bar
 * depend on forceUpdate. The caller shows the dialog and drives it by setting the release text,
 * the progress bar's range and its current progress. The caller also handles onUpdate and onClose,
 * because no click dismisses the dialog itself.
 */
package com.altetor.client.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import com.altetor.client.R
import kotlinx.android.synthetic.main.dialog_update.*

class UpdateDialog constructor(
    context: Context, private val forceUpdate: Boolean,
    private val listener: UpdateListener
) : Dialog(context, R.style.DialogTheme),View.OnClickListener {
    init {
        setContentView(R.layout.dialog_update)
        val attributes = window!!.attributes.apply {
            gravity = Gravity.CENTER
            // On a 1080-pixel-wide screen this gives 1080 * 3 / 4 = 810 pixels, and integer
            // division drops any fraction.
            width = context.resources.displayMetrics.widthPixels * 3 / 4
        }
        window!!.attributes = attributes
        // A forced update cannot be closed by tapping outside, and its close icon is hidden below.
        // This call does not affect the back key.
        setCanceledOnTouchOutside(!forceUpdate)
        if (forceUpdate) {
            iv_close.visibility = View.GONE
            pb.visibility = View.VISIBLE
        }else{
            pb.visibility = View.INVISIBLE
            iv_close.visibility = View.VISIBLE
        }
        tv_update_download.setOnClickListener(this)
        iv_close.setOnClickListener(this)
    }

    fun setUpdateContent(info: String) {
        tv_update_content.text = info
    }

    fun setMaxProgress(max:Int){
        pb.max = max
    }

    fun setProgress(progress:Int){
        pb.progress = progress
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.tv_update_download -> listener.onUpdate()
                R.id.iv_close -> listener.onClose()
            }
        }
    }

    interface UpdateListener {
        fun onUpdate()
        fun onClose()
    }
}
