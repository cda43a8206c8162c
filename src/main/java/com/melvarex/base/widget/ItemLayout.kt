/*
 * Settings-style row built on ConstraintLayout: a title with an optional leading icon, plus a hint
 * text with an optional hint icon. The constructor reads the styled attributes into fields, and
 * onFinishInflate copies them into the inflated child views, adjusting margins according to which
 * of icon, hint and hint icon were given. After inflation the hint view doubles as a content field
 * that setContent writes and getContent reads back.
 */
package com.melvarex.base.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melvarex.base.R

class ItemLayout : ConstraintLayout {
    private var textSize = 16f
    private var hintTextSize = 14f
    private val displayMetrics: DisplayMetrics
    private var text: String
    private var icon: Drawable? = null
    private var textColor = 0
    private var textAndIconMargin = 0f

    private var hintIcon: Drawable? = null
    private var hint: String? = null
    private var hintTextColor = 0
    private var hintTextAndIconMargin = 0f
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        displayMetrics = resources.displayMetrics
        inflate(context, R.layout.view_item_layout, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemLayout)
        // The text attribute is required: when it is missing, getString returns null and the !!
        // throws a NullPointerException.
        text = typedArray.getString(R.styleable.ItemLayout_android_text)!!
        icon = typedArray.getDrawable(R.styleable.ItemLayout_android_icon)
        textColor = typedArray.getColor(R.styleable.ItemLayout_android_textColor,Color.parseColor("#242b33"))
        // Sizes and margins are stored in pixels, with defaults of 16sp for the title and 10dp for
        // the gap between the title and its icon.
        textSize = typedArray.getDimensionPixelOffset(R.styleable.ItemLayout_android_textSize,TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,16f,displayMetrics).toInt()).toFloat()
        textAndIconMargin = typedArray.getDimensionPixelOffset(R.styleable.ItemLayout_textAndIconMargin,TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10f,displayMetrics).toInt()).toFloat()
        hintIcon = typedArray.getDrawable(R.styleable.ItemLayout_hintIcon)
        hint = typedArray.getString(R.styleable.ItemLayout_android_hint)
        hintTextColor = typedArray.getColor(R.styleable.ItemLayout_hintTextColor,Color.parseColor("#b1b1b1"))
        hintTextSize = typedArray.getDimensionPixelOffset(R.styleable.ItemLayout_hintTextSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,14f,displayMetrics).toInt()).toFloat()
        hintTextAndIconMargin = typedArray.getDimensionPixelOffset(R.styleable.ItemLayout_hintTextAndIconMargin,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,8f,displayMetrics).toInt()).toFloat()
        typedArray.recycle()
    }
    /**
     * Returns the hint view's current text with surrounding whitespace removed, so "  abc " yields
     * "abc".
     */
    fun getContent() = findViewById<TextView>(R.id.tv_hint).text.trim().toString()
    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<TextView>(R.id.tv_text).text = text
        findViewById<TextView>(R.id.tv_text).setTextColor(textColor)
        findViewById<TextView>(R.id.tv_text).setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)

        // These params belong to the title view and are changed in place, so the new margins take
        // effect at the next layout.
        val layoutParams = findViewById<TextView>(R.id.tv_text).layoutParams as ConstraintLayout.LayoutParams
        if (icon!=null){
            findViewById<ImageView>(R.id.iv_icon).setImageDrawable(icon)
            // The icon-to-title gap is set only when an icon exists; without an icon, the title
            // keeps the start margin from the layout file.
            layoutParams.marginStart = textAndIconMargin.toInt()
        }
        if (hint!=null&&hintIcon!=null){//文本图标同时存在
            layoutParams.marginEnd=0
        }
        if (hint!=null&&hintIcon!=null){
            val tv = findViewById<TextView>(R.id.tv_hint)
            // This local shadows the title's params and refers to the hint view's params instead.
            val layoutParams = tv.layoutParams as ConstraintLayout.LayoutParams
            findViewById<TextView>(R.id.tv_hint).text = hint
            findViewById<TextView>(R.id.tv_hint).setTextSize(TypedValue.COMPLEX_UNIT_PX,hintTextSize)
            findViewById<TextView>(R.id.tv_hint).setTextColor(hintTextColor)
            // The hint text gets a right margin of hintTextAndIconMargin, 8dp by default, only
            // when both the hint and the hint icon exist.
            layoutParams.rightMargin = hintTextAndIconMargin.toInt()
            findViewById<ImageView>(R.id.iv_hint).setImageDrawable(hintIcon)
        }
        // A hint without a hint icon still gets its text, size and color here, but no right margin
        // is set in that case.
        if (hint!=null){//文本存在
            findViewById<TextView>(R.id.tv_hint).text = hint
            findViewById<TextView>(R.id.tv_hint).setTextSize(TypedValue.COMPLEX_UNIT_PX,hintTextSize)
            findViewById<TextView>(R.id.tv_hint).setTextColor(hintTextColor)
        }
        if (hintIcon!=null){//图标存在
            findViewById<ImageView>(R.id.iv_hint).setImageDrawable(hintIcon)
        }
    }
    fun setContent(content:String){
        findViewById<TextView>(R.id.tv_hint).text = content
    }
}
