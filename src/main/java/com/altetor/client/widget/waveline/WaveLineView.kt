package com.altetor.client.widget.waveline

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/** A wave line that moves while recording; its height follows the volume (0 to 100). */
class WaveLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
        color = Color.parseColor("#FF2BB673")
    }
    private val path = Path()
    private var volume = 50
    private var phase = 0f
    private var running = false
    private val tick = object : Runnable {
        override fun run() {
            phase += 0.35f
            invalidate()
            if (running) postDelayed(this, 40)
        }
    }

    fun setVolume(volume: Int) {
        this.volume = volume.coerceIn(0, 100)
        invalidate()
    }

    fun startAnim() {
        if (running) return
        running = true
        post(tick)
    }

    fun stopAnim() {
        running = false
        removeCallbacks(tick)
        invalidate()
    }

    override fun onDetachedFromWindow() {
        stopAnim()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val mid = height / 2f
        val amplitude = if (running) mid * 0.9f * volume / 100f else 0f
        path.reset()
        path.moveTo(0f, mid)
        for (x in 0..width step 4) {
            val t = x.toFloat() / width.coerceAtLeast(1)
            // the wave fades out at both ends
            val y = mid + amplitude * Math.sin(t * 4 * Math.PI * 2 + phase).toFloat() * Math.sin(t * Math.PI).toFloat()
            path.lineTo(x.toFloat(), y)
        }
        canvas.drawPath(path, paint)
    }
}
