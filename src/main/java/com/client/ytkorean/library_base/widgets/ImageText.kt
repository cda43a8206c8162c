/*
 * Compound view that inflates an image child and a text child, reads icon, text, colour, size and
 * spacing from XML attributes in its constructor, and pushes them into the children in
 * onFinishInflate. Sizes are resolved to pixels once, so the later setters only change the text or
 * image content.
 */
package com.client.ytkorean.library_base.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import com.client.ytkorean.library_base.R
import kotlinx.android.synthetic.main.view_image_text.view.*

/**
 * @describe 带图片和文字的控件
 *
 */
class ImageText(context: Context, attrs : AttributeSet) : LinearLayout(context, attrs) {
    //图片
    private var icon: Drawable? = null
    //文字
    private var text: String? = null
    //文字大小
    private var textSize: Float = 0f
    //文字颜色
    private var textColor: Int = 0
    //图片和文字的间距
    private  var textAndImageMargin: Float = 0f

    init {
        inflate(context,R.layout.view_image_text,this)
        val typeArray=context.obtainStyledAttributes(attrs,R.styleable.ImageText)
        icon=typeArray.getDrawable(R.styleable.ImageText_android_src)
        text=typeArray.getString(R.styleable.ImageText_android_text)
        // Missing attributes fall back to defaults: this colour, 14sp for the text size and 8dp
        // for the spacing, each converted to pixels and truncated by getDimensionPixelOffset, e.g.
        // 14sp becomes 28 px when one sp equals 2 px.
        textColor=typeArray.getColor(R.styleable.ImageText_android_textColor, Color.parseColor("#242b33"))
        //需要做单位转换
        textSize=typeArray.getDimensionPixelOffset(R.styleable.ImageText_android_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,14f,resources.displayMetrics).toInt()).toFloat()
        //图片和文字的间距
        textAndImageMargin=typeArray.getDimensionPixelOffset(R.styleable.ImageText_textAndImageMargin,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,8f,resources.displayMetrics).toInt()).toFloat()
        // The typed array must be recycled after the last read; every value is already copied into
        // a field.
        typeArray.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // onFinishInflate runs when this view is inflated from XML. Size, colour and margin are
        // applied only when android:text was given, so a view without it keeps the layout's own
        // text style even after setText.
        if (text != null) {
            tv.text = text
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            tv.setTextColor(textColor)
            //设置间距
            val params = tv.layoutParams as LinearLayout.LayoutParams
            // The spacing is the text's top margin only; reassigning layoutParams makes the change
            // take effect.
            params.topMargin = textAndImageMargin.toInt()
            tv.layoutParams = params
        }

        if (icon != null) {
            iv.setImageDrawable(icon)
        }
    }
    /**
     * 设置图片的资源ID
     */
    fun setImageResId(resId: Int) {
        // Changes only the image child; the icon field keeps the XML drawable.
        iv.setImageResource(resId)
    }

    /**
     * 设置文本
     * @param text
     */
    fun setText(text: String?) {
        this.text = text
        tv.text = this.text

    }
}
