/*
 * Custom view that draws one line of bold, centred text over a filled rounded rectangle acting as
 * its shadow. The constructor reads colors, text size and shadow dimensions from styled attributes
 * and builds both paints once. onMeasure measures the text, chooses the view size and places the
 * shadow rectangle and baseline. onDraw paints the rectangle first and then the text on top.
 */
package com.melvarex.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.melvarex.base.R

class ShadowTextView(context: Context, attributeSet: AttributeSet): View(context,attributeSet) {
    private val mTextRect = Rect()
    private var mHeight = 0
    private var mTextBaseline = 0f
    private var mTextHeight = 0
    private var mTextWidth = 0
    private var mWidth = 0
    private var mText: String? = null
    private var mTextColor = 0
    private var mTextSize = 0f
    private var mShadowColor = 0
    private var mShadowRadius = 0f
    private var mShadowOffset = 0f
    private var mShadowHeight = 0f
    private var mShadowRect:RectF? = null
    private lateinit var mTextPaint :Paint
    private lateinit var mFontMetrics:Paint.FontMetrics
    private lateinit var mShadowPaint:Paint

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet,R.styleable.ShadowTextView)
        mText = typedArray.getString(R.styleable.ShadowTextView_android_text)
        mTextColor = typedArray.getColor(R.styleable.ShadowTextView_android_textColor,Color.parseColor("#000000"))
        // A missing textSize falls back to 10 pixels, because getDimension already returns pixels.
        mTextSize = typedArray.getDimension(R.styleable.ShadowTextView_android_textSize,10f)
        mShadowColor = typedArray.getColor(R.styleable.ShadowTextView_android_shadowColor,Color.parseColor("#73f9c006"))
        mShadowRadius = typedArray.getDimension(R.styleable.ShadowTextView_shadowRadius,0f)
        mShadowOffset = typedArray.getDimension(R.styleable.ShadowTextView_shadowOffset,0f)
        mShadowHeight = typedArray.getDimension(R.styleable.ShadowTextView_shadowHeight,0f)
        typedArray.recycle()

        mTextPaint = Paint()
        mTextPaint.textSize = mTextSize
        mTextPaint.color = mTextColor
        mTextPaint.textAlign = Paint.Align.CENTER
        mTextPaint.typeface = Typeface.DEFAULT_BOLD
        // Font metrics are taken once for the fixed text size; top is negative and bottom is
        // positive relative to the baseline.
        mFontMetrics = mTextPaint.fontMetrics

        mShadowPaint = Paint()
        mShadowPaint.color = mShadowColor
        mShadowPaint.style = Paint.Style.FILL

    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        mShadowRect?.let{
            canvas?.drawRoundRect(it,mShadowRadius,mShadowRadius,mShadowPaint)
        }
         mText?.let {
            // Centred alignment makes x the midpoint of the text; mWidth/2 is integer division, so
            // a width of 101 gives 50.
            canvas?.drawText(it,mWidth/2 * 1.0f,mTextBaseline,mTextPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // With null or empty text, the previous text sizes and baseline remain, and they are zero
        // if no text has been measured yet.
        if (!TextUtils.isEmpty(mText)){
            mTextPaint.getTextBounds(mText!!,0,mText!!.length,mTextRect)
            mTextHeight = mTextRect.height()
            mTextWidth = mTextRect.width()
            // Centres the text vertically within the text height: for height 20, top -24 and
            // bottom 6, the baseline is 10 + 15 - 6 = 19, and mTextHeight/2 uses integer division.
            mTextBaseline = mTextHeight/2 + (mFontMetrics.bottom - mFontMetrics.top)/2- mFontMetrics.bottom
        }
        when(widthMode){
            MeasureSpec.EXACTLY->{ mWidth = widthSize }
            // Without an exact width, the view takes the text width plus the shadow offset on each
            // side, so a text width of 80 with an offset of 6 gives 92.
            MeasureSpec.UNSPECIFIED->{ mWidth = (mTextWidth + 2*mShadowOffset).toInt() }
            MeasureSpec.AT_MOST->{ mWidth = (mTextWidth + 2 * mShadowOffset).toInt() }
        }
        when(heightMode){
            MeasureSpec.EXACTLY->{ mHeight = heightSize }
            // Without an exact height, the view takes the text height plus half the shadow height,
            // so 20 and 10 give 25.
            MeasureSpec.UNSPECIFIED->{ mHeight = (mTextHeight + mShadowHeight/2).toInt() }
            MeasureSpec.AT_MOST->{ mHeight = (mTextHeight + mShadowHeight/2).toInt() }
        }
        // The shadow spans the full width and runs from half the text height down to the bottom
        // edge, so it sits behind the lower part of the text.
        mShadowRect = RectF(0f,mTextHeight/2 * 1.0f,mWidth * 1.0f,mHeight*1.0f)
        setMeasuredDimension(mWidth,mHeight)
    }

    fun setText(text:String){
        mText = text
        // A new measure follows the new text's size and baseline.
        requestLayout()
        postInvalidate()
    }
}
