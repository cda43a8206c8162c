/*
 * A title bar that inflates its own child layout and reads its XML attributes into fields in init,
 * then applies them to the children in onFinishInflate. It also wires the back and option tap
 * areas to replaceable callbacks. The setters write straight to the inflated child views, so they
 * only work after init has inflated the layout.
 */
package com.client.ytkorean.library_base.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.client.ytkorean.library_base.R

class TitleBar(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {
    /**
     * Holds the attribute values between init and onFinishInflate.
     */
    private var showBottomLine = true
    private var backIcon: Drawable? = null
    private var optionIcon: Drawable? = null
    private var title: String? = null
    private var titleSize = 0f
    private var titleColor = 0
    /**
     * Starts as a no-op, so a tap before any listener is set does nothing.
     */
    private var onBackListener = {}
    private var onOptionListener = {}

    fun setOnBackListener(listener: () -> Unit) {
        onBackListener = listener
    }

    fun setOnOptionListener(listener: () -> Unit) {
        onOptionListener = listener
    }

    init {
        // Inflates into this view first, so the findViewById calls in the later methods can find
        // the children.
        ViewGroup.inflate(context, R.layout.view_title_bar, this)
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TitleBar)
        backIcon = typedArray.getDrawable(R.styleable.TitleBar_back_icon)
        optionIcon = typedArray.getDrawable(R.styleable.TitleBar_option_icon)
        title = typedArray.getString(R.styleable.TitleBar_android_text)
        showBottomLine = typedArray.getBoolean(R.styleable.TitleBar_show_bottom_line, true)
        // Falls back to a near-black text colour when the attribute is absent.
        titleColor = typedArray.getColor(R.styleable.TitleBar_android_textColor, Color.parseColor("#101010"))
        // The default is 18sp in pixels, so at a scaled density of 3 it is 54px. A given value is
        // truncated to whole pixels, and setTitle later applies it as PX so it is not scaled
        // again.
        titleSize = typedArray.getDimensionPixelOffset(
            R.styleable.TitleBar_android_textSize, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 18f, resources.displayMetrics
            ).toInt()
        ).toFloat()

        // Recycled once every attribute has been copied into the fields, since the array must not
        // be read after this.
        typedArray.recycle()
    }

    private fun setBottomLineVisible(visible: Boolean) {
        if (visible) {
            findViewById<View>(R.id.title_bar_line).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.title_bar_line).visibility = View.GONE
        }
    }

    private fun setBackIcon(backIcon: Drawable?) {
        if (backIcon == null) {
            findViewById<ImageView>(R.id.title_bar_iv_back).setImageResource(R.drawable.ic_back)
        } else {
            findViewById<ImageView>(R.id.title_bar_iv_back).setImageDrawable(this.backIcon)
        }
    }

    /**
     * Applies the fields read in init now that inflation is complete.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setTitle(title)
        setBottomLineVisible(showBottomLine)
        setBackIcon(backIcon)
        setOptionIcon(optionIcon)
        findViewById<View>(R.id.title_bar_iv_option).contentDescription = contentDescription // the option's word

        // The lambdas read the listener field at tap time, so a listener set after inflation still
        // takes effect.
        findViewById<FrameLayout>(R.id.title_bar_fl_back).setOnClickListener {
            onBackListener.invoke()
        }
        findViewById<FrameLayout>(R.id.title_bar_fl_option).setOnClickListener {
            onOptionListener.invoke()
        }
    }

    /**
     * A null icon hides the option image, and a non-null icon shows it again.
     */
    fun setOptionIcon(optionIcon: Drawable?) {
        if (optionIcon == null) {
            findViewById<ImageView>(R.id.title_bar_iv_option).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.title_bar_iv_option).setImageDrawable(optionIcon)
            findViewById<ImageView>(R.id.title_bar_iv_option).visibility = View.VISIBLE
        }
    }

    /**
     * A null title changes nothing, so the size, colour and bold style are applied only together
     * with a title.
     */
    fun setTitle(title: String?) {
        title?.let {
            findViewById<TextView>(R.id.title_bar_tv_title).text = it
            findViewById<TextView>(R.id.title_bar_tv_title).setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
            findViewById<TextView>(R.id.title_bar_tv_title).setTextColor(titleColor)
            findViewById<TextView>(R.id.title_bar_tv_title).typeface = Typeface.DEFAULT_BOLD
        }
    }
}
