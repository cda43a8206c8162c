/*
 * Custom view that draws one line of bold, horizontally centred text over a filled rounded
 * rectangle in the shadow colour. The constructor reads the attributes and configures both paints.
 * onMeasure measures the text, picks the view size and computes the baseline and the rectangle,
 * and onDraw paints the rectangle first and the text on top. Because the rectangle and baseline
 * come from onMeasure, the rectangle is not drawn before the first measure pass.
 */
package com.client.ytkorean.library_base.widgets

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
import com.client.ytkorean.library_base.R

class ShadowTextView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * 测量后的宽度
     */
    private var width = 0

    /**
     * 测量后的高度
     */
    private var height = 0

    /**
     * 绘制圆度的对象
     */
    private var bounds: RectF? = null

    /**
     * 绘制文字的宽度
     */
    private var textWidth = 0

    /**
     * 绘制文字的高度
     */
    private var textHeight = 0

    /**
     * 绘制文字的基线
     */
    private var textBaseline = 0f

    /**
     * 绘制文字的矩形对象
     */
    private val textRect = Rect()

    /**
     * 文字内容
     */
    private var text: String? = null
    /**
     * 文字颜色
     */
    private var textColor: Int = 0
    /**
     * 文字大小
     */
    private var textSize: Float = 0f

    /**
     * 阴影颜色
     */
    private var shadowColor: Int = 0

    /**
     * 阴影半径
     */
    private var shadowRadius: Float = 0f

    /**
     * 阴影偏移
     */
    private var shadowOffset: Float = 0f

    /**
     * 阴影高度
     */
    private var shadowHeight: Float = 0f

    /**
     * 绘制文字的画笔
     */
    private val textPaint = Paint()

    /**
     * 文字的度量属性
     */
    private lateinit var fontMetrics: Paint.FontMetrics

    /**
     * 绘制阴影的画笔
     */
    private val shadowPaint = Paint()

    init {
        //提取样式
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowTextView)
        //取值
        text = typeArray.getString(R.styleable.ShadowTextView_android_text)
        textColor = typeArray.getColor(R.styleable.ShadowTextView_android_textColor, Color.parseColor("#000000"))
        // Without android:textSize the size is 10 raw pixels, not scaled sp; the three shadow
        // sizes default to 0.
        textSize = typeArray.getDimension(R.styleable.ShadowTextView_android_textSize, 10f)

        shadowColor = typeArray.getColor(R.styleable.ShadowTextView_android_shadowColor, Color.parseColor("#73f9c006"))
        shadowRadius = typeArray.getDimension(R.styleable.ShadowTextView_shadowRadius, 0f)
        shadowOffset = typeArray.getDimension(R.styleable.ShadowTextView_shadowOffset, 0f)
        shadowHeight = typeArray.getDimension(R.styleable.ShadowTextView_shadowHeight, 0f)

        typeArray.recycle()

        //设置文字画笔
        textPaint.textSize = textSize
        //设置颜色
        textPaint.color = textColor
        //设置字体居中
        textPaint.textAlign = Paint.Align.CENTER
        //字体加粗
        textPaint.typeface = Typeface.DEFAULT_BOLD
        //获取文字的度量属性
        fontMetrics = textPaint.fontMetrics
        //初始化阴影的画笔
        shadowPaint.color = shadowColor
        // The shadow is a plain filled shape in shadowColor; fontMetrics was taken from textSize
        // above, so the baseline math in onMeasure relies on the paint size staying the same.
        shadowPaint.style = Paint.Style.FILL
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // bounds stays null until the first onMeasure; the rectangle is painted before the text so
        // the text lies on top.
        if (bounds != null && canvas != null) {
            canvas.drawRoundRect(bounds!!, shadowRadius, shadowRadius, shadowPaint)
        }

        // x is the middle of the measured width, which with Align.CENTER centres the text; width /
        // 2 is integer division, so a width of 101 gives x = 50.
        if (text != null && canvas != null) {
            //绘制文字
            canvas.drawText(text.toString(), width / 2 * 1f, textBaseline, textPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //获取测量模式
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        //根据模式获取大小
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)

        //如果文字字符串不为空
        if (!TextUtils.isEmpty(text)) {
            //测量文字边界
            textPaint.getTextBounds(text!!, 0, text!!.length, textRect)
            // For null or empty text the previous textWidth, textHeight and baseline are kept,
            // starting at 0.
            textWidth = textRect.width()
            // Baseline trace with top −30, bottom 8 and textHeight 28: 38 / 2 − 8 + 28 / 2 = 19 −
            // 8 + 14 = 25, where textHeight / 2 is integer division.
            textHeight = textRect.height()
            //计算文字基线
            textBaseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom + textHeight / 2
        }

        // AT_MOST is handled like UNSPECIFIED, so a wrap_content width is the text width plus
        // shadowOffset on each side, e.g. 80 + 2 × 6 = 92; only EXACTLY takes the parent's size.
        when (modeWidth) {
            MeasureSpec.UNSPECIFIED -> {
                width = (textWidth + shadowOffset * 2).toInt()
            }
            MeasureSpec.AT_MOST -> {
                width = (textWidth + shadowOffset * 2).toInt()
            }
            MeasureSpec.EXACTLY -> {
                width = sizeWidth
            }
        }

        // Under wrap_content the height is the text height plus half of shadowHeight, e.g. 28 + 12
        // / 2 = 34 after truncation to Int.
        when (modeHeight) {
            MeasureSpec.UNSPECIFIED -> {
                height = (textHeight + shadowHeight / 2).toInt()
            }
            MeasureSpec.AT_MOST -> {
                height = (textHeight + shadowHeight / 2).toInt()
            }
            MeasureSpec.EXACTLY -> {
                height = sizeHeight
            }
        }

        // The rectangle spans the full width from half the text height down to the bottom;
        // textHeight / 2 is integer division, so a height of 15 starts it at 7.
        bounds = RectF(0f, textHeight / 2 * 1f, width * 1f, height * 1f)

        setMeasuredDimension(width, height)

    }

    /**
     * Asks for a new measure, so the size and baseline follow the new text, then redraws.
     */
    fun setText(text: String) {
        this.text = text
        requestLayout()
        postInvalidate()
    }

}
