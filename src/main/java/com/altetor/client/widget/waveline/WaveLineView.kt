package com.altetor.client.widget.waveline

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.PI
import kotlin.math.sin

/** A line that waves with the recorded volume while visible or animating. */
class WaveLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.parseColor("#FF7A45")
    }
    private val path = Path()
    private var volume = 20
    private var sensibility = 5
    private var phase = 0f
    private var animating = false

    /** Volume 0..100; the wave's height follows it, scaled by the sensibility. */
    fun setVolume(volume: Int) {
        this.volume = volume.coerceIn(0, 100)
        invalidate()
    }

    fun setSensibility(sensibility: Int) {
        this.sensibility = sensibility.coerceIn(1, 10)
    }

    fun startAnim() {
        animating = true
        invalidate()
    }

    fun stopAnim() {
        animating = false
    }

    override fun onDraw(canvas: Canvas) {
        val mid = height / 2f
        val amplitude = mid * (volume * sensibility / 1000f).coerceIn(0.05f, 1f)
        path.reset()
        for (x in 0..width step 4) {
            val y = mid + amplitude * sin(2 * PI * x / (width / 2f).coerceAtLeast(1f) + phase).toFloat()
            if (x == 0) path.moveTo(0f, y) else path.lineTo(x.toFloat(), y)
        }
        canvas.drawPath(path, paint)
        if (animating || visibility == VISIBLE && volume > 20) {
            phase += 0.3f
            postInvalidateDelayed(40)
        }
    }
}
