/*
 * Custom view that draws a single white, anti-aliased diagonal stroke 50 pixels wide, from its
 * top-right corner to its bottom-left corner. onMeasure stores the exact sizes, and onDraw
 * rebuilds the path from them on every draw.
 */
package com.melvarex.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class SplashView(context: Context,attributeSet: AttributeSet): View(context,attributeSet) {
    private var mPaint :Paint = Paint()
    private val mPath = Path()
    private var mWidth = 0
    private var mHeight = 0

    init {
        mPaint.isAntiAlias = true
        mPaint.strokeWidth = 50f
        mPaint.style = Paint.Style.STROKE
        mPaint.color = Color.parseColor("#FFFFFF")
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.apply {
            // Resetting the reused path stops lines from earlier draws piling up.
            mPath.reset()
            mPath.moveTo(mWidth * 1.0f,0f)
            mPath.lineTo(0f,mHeight * 1.0f)
            drawPath(mPath,mPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // Only EXACTLY specs update the stored size; in other modes the last stored value is
        // reported again, which is 0 before any exact measure.
        if (widthMode== MeasureSpec.EXACTLY){
            mWidth = widthSize
        }
        if (heightMode == MeasureSpec.EXACTLY){
            mHeight = heightSize
        }
        setMeasuredDimension(mWidth,mHeight)
    }
}
