/*
 * Row widget on a ConstraintLayout that shows a title with an optional leading icon and an
 * optional hint text with its own icon. The constructor inflates the row layout and copies every
 * XML attribute into fields, converting sizes to pixels. onFinishInflate then applies those fields
 * to the child views, and the content property reads and writes the hint text view at run time.
 */
package com.client.ytkorean.library_base.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.client.ytkorean.library_base.R
import kotlinx.android.synthetic.main.view_item_layout.view.*

class ItemLayout(context: Context,  attrs : AttributeSet) : ConstraintLayout(context, attrs) {

    //文字内容
    private var text: String
    //图片
    private var icon: Drawable? = null
    //文字大小
    private var textSize = 16f
    //文字颜色
    private var textColor: Int = 0
    //图片和文字的间距
    private var textAndIconMargin: Float = 0f

    //显示文字
    //文字颜色
    private var hintTextColor: Int = 0
    //显示文字的图片
    private var hintIcon: Drawable? = null
    //显示文字
    private var hint: String? = null
    //显示图片和文字的间距
    private var hintTextAndIconMargin: Float = 0f
    //文字大小
    private var hintTextSize: Float = 14f

    //显示文字和图片的大小
    private val displayMetrics: DisplayMetrics

    init {
        // displayMetrics must be set before the size defaults below are converted with it.
        displayMetrics = resources.displayMetrics
        View.inflate(context, R.layout.view_item_layout, this)
        //提取配置文件中的所有属性
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.ItemLayout)
        //提取到数据
        text = typeArray.getString(R.styleable.ItemLayout_android_text)!!
        // android:text is required: reading it with !! throws NullPointerException when the
        // attribute is missing, while icon, hint and hintIcon may each be null.
        icon = typeArray.getDrawable(R.styleable.ItemLayout_android_icon)
        textColor = typeArray.getColor(R.styleable.ItemLayout_android_textColor, Color.parseColor("#242b33"))
        // Sizes fall back to 16sp for the title, 10dp for the icon gap, 14sp for the hint and 8dp
        // for the hint gap, each turned into whole pixels, e.g. 16sp is 32 px when one sp is 2 px;
        // the initial field values are always replaced here.
        textSize = typeArray.getDimensionPixelOffset(R.styleable.ItemLayout_android_textSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, displayMetrics).toInt()).toFloat()
        textAndIconMargin = typeArray.getDimensionPixelOffset(R.styleable.ItemLayout_textAndIconMargin, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, displayMetrics).toInt()).toFloat()

        hintIcon = typeArray.getDrawable(R.styleable.ItemLayout_hintIcon)
        hint = typeArray.getString(R.styleable.ItemLayout_android_hint)
        hintTextColor = typeArray.getColor(R.styleable.ItemLayout_hintTextColor, Color.parseColor("#b1b1b1"))
        hintTextSize = typeArray.getDimensionPixelOffset(R.styleable.ItemLayout_hintTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, displayMetrics).toInt()).toFloat()
        hintTextAndIconMargin = typeArray.getDimensionPixelOffset(R.styleable.ItemLayout_hintTextAndIconMargin, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, displayMetrics).toInt()).toFloat()


        // Recycled after the last read; from here on all values live in fields.
        typeArray.recycle()
    }

    // Backed only by the hint text view: setting it replaces whatever hint onFinishInflate showed,
    // and reading trims surrounding whitespace, so "  abc " comes back as "abc".
    var content: String
        /**
         * 获取输入内容
         * @return
         */
        get() = tv_hint.text.trim().toString()
        /**
         * 设置输入内容
         *
         * @param content
         */
        set(content) {
            tv_hint.text = content
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        //赋值
        tv_text.text = text
        tv_text.setTextColor(textColor)
        tv_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        //初始化图片和文字的间距
        val textParams = tv_text.layoutParams as ConstraintLayout.LayoutParams
        //设置图片
        if (icon != null) {
            iv_icon.setImageDrawable(icon)
            // The gap is a start margin on the title and is applied only when an icon exists.
            textParams.marginStart = textAndIconMargin.toInt()
        }
        // Only with both a hint and a hint icon does the title lose its end margin and the hint
        // get a right margin equal to the hint gap; in no other case is that gap used.
        if (hint != null && hintIcon != null) {
            textParams.marginEnd = 0
        }
        if (hint != null && hintIcon != null) {
            val hintParams = tv_hint.layoutParams as ConstraintLayout.LayoutParams
            tv_hint.text = hint
            tv_hint.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintTextSize)
            tv_hint.setTextColor(hintTextColor)
            hintParams.rightMargin = hintTextAndIconMargin.toInt()
            iv_hint.setImageDrawable(hintIcon)
        }

        // Hint text and its style are applied whenever a hint exists, and the hint icon whenever
        // it exists, so either can appear alone; with both, the block above has already set the
        // same values.
        if (hint != null) {
            tv_hint.text = hint
            tv_hint.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintTextSize)
            tv_hint.setTextColor(hintTextColor)
        }
        if (hintIcon != null) {
            iv_hint.setImageDrawable(hintIcon)
        }
    }
}
