/*
 * Redraws a sine wave across the full width each frame, sampled every 4 px, and shifts its phase
 * by 0.2 per frame. While running and shown, the next frame is scheduled 50 ms later. A hidden or
 * stopped view keeps its last frame until setVolume or startAnim invalidates it again.
 */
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

/**
 * A moving sound wave while recording: its height follows the volume (20..100), scaled by the
 * sensibility; it moves between startAnim and stopAnim, and while it is shown.
 */
class WaveLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.parseColor("#FF4E7BF2")
    }
    private val path = Path()
    private var volume = 20
    private var sensibility = 5
    private var phase = 0f
    private var running = true

    fun setVolume(volume: Int) {
        this.volume = volume.coerceIn(0, 100)
        invalidate()
    }

    fun setSensibility(sensibility: Int) {
        this.sensibility = sensibility.coerceIn(1, 10)
    }

    fun startAnim() {
        running = true
        invalidate()
    }

    fun stopAnim() {
        running = false
    }

    override fun onDraw(canvas: Canvas) {
        val mid = height / 2f
        // E.g. height 200, volume 50 and sensibility 5 give 100 × 0.5 × 0.5 = 25 px above and
        // below the middle.
        val amplitude = mid * volume / 100f * sensibility / 10f
        path.reset()
        for (x in 0..width step 4) {
            // The period is half the width, so two waves fit across the view; it is floored at 1
            // px so a zero width does not divide by zero.
            val y = mid + amplitude * sin(2 * PI * x / (width / 2f).coerceAtLeast(1f) + phase).toFloat()
            if (x == 0) path.moveTo(0f, y) else path.lineTo(x.toFloat(), y)
        }
        canvas.drawPath(path, paint)
        if (running && isShown) {
            phase += 0.2f
            postInvalidateDelayed(50)
        }
    }
}
