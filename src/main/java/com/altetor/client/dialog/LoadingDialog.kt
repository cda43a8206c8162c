/*
 * Full-screen progress overlay that plays an animated drawable through GlideUtils and exposes the
 * pb progress bar through setters and getters. It can also paint a blurred snapshot of the screen
 * behind it. Unlike the tip dialogs, its constructor does not show it, so the caller calls show().
 * Tapping tv_cancel only dismisses the dialog and reports nothing back.
 */
package com.altetor.client.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.client.ytkorean.library_base.utils.GlideUtils
import com.altetor.client.R

open class LoadingDialog(context: Context) : Dialog(context, R.style.DialogTheme), View.OnClickListener {

    init {
        setContentView(R.layout.dialog_dub_compose_loading)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        val iv = findViewById<ImageView>(R.id.iv_progress)
        val params = iv.layoutParams as ConstraintLayout.LayoutParams
        GlideUtils.load(context, R.drawable.synthesis_dub_jif, iv)
        val window = window
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        // Both dimensions are MATCH_PARENT so the overlay and its iv_bg backdrop cover the whole
        // window.
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = attributes
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, context.resources.displayMetrics)
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120f, context.resources.displayMetrics)
    }

    /**
     * The snapshot is taken at call time, so later changes to decorView do not reach the backdrop.
     * Radius 4 sets the blur strength, and the #dd666666 tint has alpha 0xdd = 221 of 255, about
     * 87 percent opaque.
     */
    fun blurBackground(decorView: View) {
        // Captures decorView into iv_bg with a grey overlay
        val builder = jp.wasabeef.blurry.Blurry.with(context)
        builder.radius(4)
        builder.color(Color.parseColor("#dd666666"))
        builder.capture(decorView).into(findViewById<ImageView>(R.id.iv_bg))
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.tv_cancel -> {
                    dismiss()
                }
            }
        }
    }

    /**
     * ProgressBar clamps progress to its range, so call setMax before setProgress when raising the
     * range.
     */
    fun setProgress(progress: Int) {
        findViewById<ProgressBar>(R.id.pb).progress = progress
    }

    fun setMax(max: Int) {
        findViewById<ProgressBar>(R.id.pb).max = max
    }

    fun getMax(): Int {
        return findViewById<ProgressBar>(R.id.pb).max
    }

    fun getProgress(): Int {
        return findViewById<ProgressBar>(R.id.pb).progress
    }
}
