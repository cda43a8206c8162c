/*
 * Builds a title bar from a bundled layout: the constructor reads XML attributes into private
 * fields, and onFinishInflate pushes them onto the child views and attaches click handlers. The
 * back and option click areas call whichever lambdas onBackListener and onOptionListener hold at
 * click time, so these can be assigned after inflation. Title text, colour, pixel size and bold
 * style are applied together, and only when a title attribute was given.
 */
package com.melvarex.base.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.melvarex.base.R

/**
 * 通用标题栏控件
 */
class TitleBar(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    private var mShowBottomLine: Boolean = true
    /**
     * Defaults to a no-op; the back area's click listener reads this property afresh on every
     * click.
     */
    var onBackListener: () -> Unit = {}
    var onOptionListener: () -> Unit = {}
    private var mBackIcon: Drawable? = null
    private var mOptionIcon: Drawable? = null
    private var mTitle: String? = null
    private var mTitleColor: Int = 0
    /**
     * Held in pixels, which is why setTitle passes COMPLEX_UNIT_PX rather than sp.
     */
    private var mTitleSize: Float = 0f

    init {
        // Attaches the layout's children to this view so that the id lookups done later resolve.
        inflate(context, R.layout.view_title_bar, this)
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TitleBar)
        mBackIcon = typedArray.getDrawable(R.styleable.TitleBar_back_icon)
        mOptionIcon = typedArray.getDrawable(R.styleable.TitleBar_option_icon)
        mTitle = typedArray.getString(R.styleable.TitleBar_android_text)
        mShowBottomLine = typedArray.getBoolean(R.styleable.TitleBar_show_bottom_line, true)
        mTitleColor =
            typedArray.getColor(R.styleable.TitleBar_android_textColor, Color.parseColor("#101010"))
        // Falls back to 18sp converted to pixels and truncated to an int, e.g. 54 px at a display
        // density of 3; a size given in XML is also truncated by getDimensionPixelOffset.
        mTitleSize = typedArray.getDimensionPixelOffset(
            R.styleable.TitleBar_android_textSize, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                18f,
                resources.displayMetrics
            ).toInt()
        ).toFloat()
        // Every attribute has been read by now, and the TypedArray must not be used after this
        // call.
        typedArray.recycle()
    }

    /**
     * 设置返回按钮图标
     */
    private fun setBackIcon(drawable: Drawable?) {
        // With no drawable, the bundled ic_back image is shown.
        if (drawable == null) {
            findViewById<ImageView>(R.id.title_bar_iv_back).setImageResource(R.mipmap.ic_back)
        } else {
            findViewById<ImageView>(R.id.title_bar_iv_back).setImageDrawable(mBackIcon)
        }
    }

    /**
     * 设置操作按钮图标
     */
    fun setOptionIcon(drawable: Drawable?) {
        // A null icon hides only the image; the surrounding option frame keeps its click listener.
        if (drawable == null) {
            findViewById<ImageView>(R.id.title_bar_iv_option).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.title_bar_iv_option).setImageDrawable(drawable)
            findViewById<ImageView>(R.id.title_bar_iv_option).visibility = View.VISIBLE
        }
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String?) {
        // A null title leaves the text view as the layout defines it, without the size, colour or
        // bold styling.
        if (title != null) {
            findViewById<TextView>(R.id.title_bar_tv_title).text = title
            findViewById<TextView>(R.id.title_bar_tv_title).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                mTitleSize
            )
            findViewById<TextView>(R.id.title_bar_tv_title).setTextColor(mTitleColor)
            findViewById<TextView>(R.id.title_bar_tv_title).typeface = Typeface.DEFAULT_BOLD
        }
    }

    /**
     * 显示或隐藏下边线
     */
    private fun showBottomLine(show: Boolean) {
        if (show) {
            findViewById<View>(R.id.title_bar_line).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.title_bar_line).visibility = View.GONE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setTitle(mTitle)
        showBottomLine(mShowBottomLine)
        setBackIcon(mBackIcon)
        setOptionIcon(mOptionIcon)
        findViewById<FrameLayout>(R.id.title_bar_fl_back).setOnClickListener {
            onBackListener()
        }
        findViewById<FrameLayout>(R.id.title_bar_fl_option).setOnClickListener {
            onOptionListener()
        }
    }
}
