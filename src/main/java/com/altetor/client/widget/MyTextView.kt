/*
 * A TextView that treats a press held for at least LONG_CLICK_TIME milliseconds as a tap on a
 * ClickableSpan. On release it maps the touch point into text layout coordinates, finds the
 * character offset under it and calls the first ClickableSpan found there. Shorter presses, and
 * presses that miss every span, go to the normal TextView handling.
 */
package com.altetor.client.widget

import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

class MyTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) : AppCompatTextView(context, attributeSet) {

    /**
     * Set on each ACTION_UP: true when the press met the long-press threshold, false otherwise.
     */
    var isCanSpanClick: Boolean = false

    companion object {
        /**
         * Threshold in milliseconds, so a press must last at least half a second.
         */
        const val LONG_CLICK_TIME = 500L
    }

    private var clickDownTime: Long = 0

    // 返回true，那么后面就被消耗掉了
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (null != event) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    clickDownTime = System.currentTimeMillis()
                }

                MotionEvent.ACTION_UP -> {
                    val timeGap = System.currentTimeMillis() - clickDownTime
                    // Example: down at 1000 ms and up at 1600 ms gives 600, which is at least 500,
                    // so the span lookup runs. Up at 1300 ms gives 300, which goes to the else
                    // branch.
                    if (timeGap >= LONG_CLICK_TIME) {
                        isCanSpanClick = true

                        var x = event.x
                        var y = event.y
                        // 换算成文本布局中的坐标
                        x -= totalPaddingLeft
                        y -= totalPaddingTop
                        x += scrollX
                        y += scrollY

                        val layout = layout
                        val line = layout.getLineForVertical(y.toInt())
                        val off = layout.getOffsetForHorizontal(line, x)
                        // Text that is not Spanned can hold no spans, so default handling takes
                        // over.
                        val tanSpan = text as? Spanned ?: return super.onTouchEvent(event)


                        val position = off

                        val spans = tanSpan.getSpans(position, position, ClickableSpan::class.java)

                        if (spans.isNotEmpty()) {
                            // Returning true consumes the event, so super.onTouchEvent does not
                            // also handle this release.
                            spans[0].onClick(this@MyTextView)
                            return true
                        }
                    } else {
                        isCanSpanClick = false
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
