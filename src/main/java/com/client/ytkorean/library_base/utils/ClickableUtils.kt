/*
 * Computes the on-screen point just below where a ClickableSpan starts in a TextView, writing x
 * into pos[0] and y into pos[1].
 */
package com.client.ytkorean.library_base.utils

import android.graphics.Rect
import android.text.Layout
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView

class ClickableUtils {

    companion object {
        /**
         * widget must be a laid-out TextView with Spanned text, and pos needs at least two slots.
         */
        fun calcClickPosition(widget: View,pos: IntArray, clickableSpan: ClickableSpan) {
            val textView = widget as TextView
            val textRect = Rect()
            val start = (textView.text as Spanned).getSpanStart(clickableSpan)
            val layout: Layout = textView.layout
            val line = layout.getLineForOffset(start)
            val offset = layout.getPrimaryHorizontal(start).toDouble()
            layout.getLineBounds(line, textRect)

            val locations = intArrayOf(0, 0)
            textView.getLocationOnScreen(locations)
            // For example, a TextView at screen y 200 with line bottom 40, top padding 8 and
            // scrollY 0 gives 248; at density 2 the 6dp gap makes pos[1] 260.
            textRect.bottom += locations[1] + textView.compoundPaddingTop - textView.scrollY
            textRect.left += (locations[0] + offset + textView.compoundPaddingLeft - textView.scrollX).toInt()

            pos[0] = textRect.left
            pos[1] = textRect.bottom + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, textView.context.resources.displayMetrics).toInt()
        }
    }
}
