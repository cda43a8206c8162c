/*
 * Compound widget that inflates an image view and a text view into itself; the XML constructor
 * reads the styled attributes into fields, and onFinishInflate pushes them into the child views.
 * Text styling and the margin are applied only when a text attribute is present, while the public
 * setters later change only the image or the text.
 */
package com.melvarex.base.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melvarex.base.R

class ImageText : LinearLayout {
    private var img: Drawable? = null
    private var mTitle: String? = null
    private var mTitleColor = 0
    private var mTitleSize = 0f
    private var mMargin = 0f

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        inflate(context, R.layout.view_image_text, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageText)
        img = typedArray.getDrawable(R.styleable.ImageText_android_src)
        mTitle = typedArray.getString(R.styleable.ImageText_android_text)
        mTitleColor = typedArray.getColor(R.styleable.ImageText_android_textColor, Color.parseColor("#242b33"))
        // Sizes arrive in pixels, with a default of 14sp converted for this display;
        // getDimensionPixelOffset truncates any fraction.
        mTitleSize = typedArray.getDimensionPixelOffset(R.styleable.ImageText_android_textSize,TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,14f,resources.displayMetrics).toInt()).toFloat()
        mMargin = typedArray.getDimensionPixelOffset(R.styleable.ImageText_textAndImageMargin,TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,8f,resources.displayMetrics).toInt()).toFloat()
        // Recycling returns the TypedArray to its pool, so every attribute must be read before
        // this line.
        typedArray.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (mTitle!=null){
            findViewById<TextView>(R.id.tv).text = mTitle
            // The size is already in pixels, so COMPLEX_UNIT_PX avoids scaling it a second time.
            findViewById<TextView>(R.id.tv).setTextSize(TypedValue.COMPLEX_UNIT_PX,mTitleSize)
            findViewById<TextView>(R.id.tv).setTextColor(mTitleColor)
            val textViewLayoutParams = findViewById<TextView>(R.id.tv).layoutParams as LayoutParams
            // The margin becomes space above the text view, 8dp by default.
            textViewLayoutParams.topMargin = mMargin.toInt()
            findViewById<TextView>(R.id.tv).layoutParams = textViewLayoutParams
        }
        if (img!=null){
            findViewById<ImageView>(R.id.iv).setImageDrawable(img)
        }
    }

    fun setImageResId(resId:Int){
        findViewById<ImageView>(R.id.iv).setImageResource(resId)
    }

    fun setText(text:String?){
        mTitle = text
        val tv = findViewById<TextView>(R.id.tv)
        tv.text = mTitle
    }
}
