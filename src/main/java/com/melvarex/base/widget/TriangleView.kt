/*
 * Fills a triangle with its apex at the top centre and its base along the bottom edge, using the
 * width and height recorded during measurement and a fixed anti-aliased fill paint.
 */
package com.melvarex.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class TriangleView(context: Context, attr: AttributeSet) : View(context, attr) {
    private var mHeight = 0
    private var mWidth = 0
    private var mPaint = Paint()
    private val mPath = Path()

    init {
        mPaint.run {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.parseColor("#263043")
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas != null) {
            mPath.reset()
            // For a 101×50 view, integer division puts the apex at (50, 0) and the base corners at
            // (0, 50) and (101, 50).
            mPath.moveTo((mWidth / 2).toFloat(), 0f)
            mPath.lineTo(0f, mHeight.toFloat())
            mPath.lineTo(mWidth.toFloat(), mHeight.toFloat())
            mPath.close()
            canvas.drawPath(mPath, mPaint)
        }
    }

    override
    fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val mWidthSpec = MeasureSpec.getSize(widthMeasureSpec)
        val mWidthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val mHeightSpec = MeasureSpec.getSize(heightMeasureSpec)
        val mHeightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        // Only EXACTLY specs update the stored size; otherwise the value from an earlier pass,
        // initially 0, is reported, replacing what super.onMeasure computed.
        if (mWidthSpecMode == MeasureSpec.EXACTLY) {
            mWidth = mWidthSpec
        }
        if (mHeightSpecMode == MeasureSpec.EXACTLY) {
            mHeight = mHeightSpec
        }
        setMeasuredDimension(mWidth, mHeight)
    }
}
