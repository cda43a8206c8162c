/*
 * Draws a filled triangle with its apex at the top centre and its base along the bottom edge. The
 * size comes only from exact measure specs, which onMeasure saves for onDraw to use.
 */
package com.client.ytkorean.library_base.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class TriangleView(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {
    private val paint = Paint()
    private val path = Path()
    private var viewHeight = 0
    private var viewWidth = 0

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#263043")
    }

    /**
     * The path is reset on each draw so that shapes do not build up across redraws.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            path.reset()
            // Integer division: a width of 81px puts the apex at x=40.
            path.moveTo((viewWidth / 2).toFloat(), 0f)
            path.lineTo(0f, viewHeight.toFloat())
            path.lineTo(viewWidth.toFloat(), viewHeight.toFloat())
            path.close()
            it.drawPath(path, paint)
        }
    }

    /**
     * Only EXACTLY specs update the stored size. Under any other mode the old value is kept, which
     * starts at 0, so wrap_content measures to 0 until an exact spec has been seen.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthModel = MeasureSpec.getMode(widthMeasureSpec)

        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightModel = MeasureSpec.getMode(heightMeasureSpec)

        if (widthModel == MeasureSpec.EXACTLY) {
            viewWidth = widthSize
        }
        if (heightModel == MeasureSpec.EXACTLY) {
            viewHeight = heightSize
        }

        setMeasuredDimension(viewWidth, viewHeight)
    }
}
