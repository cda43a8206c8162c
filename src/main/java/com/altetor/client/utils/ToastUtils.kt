/*
 * Builds, but does not show, a short toast that uses a custom layout and sits near the top of the
 * screen. The caller must call show() on the returned Toast.
 */
package com.altetor.client.utils

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import com.altetor.client.R

class ToastUtils {
    companion object {
        /**
         * 自定义toast
         */
        fun customMakeToast(context: Context, info: String): Toast{
            val toast = Toast(context)
            val layoutInflater = LayoutInflater.from(context)
            // Inflating with a null parent means the layout's root layout parameters are not
            // applied.
            val inflate = layoutInflater.inflate(R.layout.view_dialog_layout_toast, null)
            val tvHint = inflate.findViewById<TextView>(R.id.toast_text)
            tvHint.text = info
            // 30 dp is converted to pixels for the top offset; at a density of 3.0 this is 90 px.
            val offsetY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, context.resources.displayMetrics)
            toast.setGravity(Gravity.TOP, 0, offsetY.toInt())
            toast.duration = Toast.LENGTH_SHORT
            toast.view = inflate
            return toast
        }
    }

}
