/*
 * Draws the text twice: first as a black stroke an eighth of the text size wide (5 px at 40 px
 * text), then filled in its own colour on top. setTextColor requests a redraw, so the stroking
 * flag drops those requests inside onDraw and avoids an endless redraw loop.
 */
package com.altetor.client.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Subtitle text with a dark outline, readable over any video frame. */
class StrokeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var stroking = false

    override fun onDraw(canvas: Canvas) {
        val fill = currentTextColor
        stroking = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = textSize / 8
        setTextColor(Color.BLACK)
        super.onDraw(canvas)
        paint.style = Paint.Style.FILL
        setTextColor(fill)
        stroking = false
        super.onDraw(canvas)
    }

    override fun invalidate() {
        if (!stroking) super.invalidate()
    }
}
