/*
 * Computes the screen position just below the start of a ClickableSpan inside a TextView.
 */
package com.melvarex.base.utils

import android.graphics.Rect
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView

class ClickableUtils {
    companion object {
        /**
         * widget must be a TextView that is already laid out and holds Spanned text, and result
         * needs two slots for x and y.
         */
        fun calcClickPosition(widget: View, result: IntArray, span: ClickableSpan) {
            val tv = widget as TextView
            val srect = Rect()
            val spanStart = (tv.getText() as Spanned).getSpanStart(span)
            val layout = tv.getLayout()
            val lineAtPosSpan: Int = layout.getLineForOffset(spanStart)
            val hl: Double = layout.getPrimaryHorizontal(spanStart).toDouble()
            layout.getLineBounds(lineAtPosSpan, srect)
            val location = IntArray(2)
            tv.getLocationOnScreen(location)
            // Example: line bottom 40, location (100, 300), padding top 10, no scroll gives 350.
            // With span offset 25 and padding left 8, left is 133. y then adds 6 dp (18 px at
            // density 3.0), giving 368.
            srect.bottom += location[1] + tv.compoundPaddingTop - tv.scrollY
            srect.left += (hl + location[0] + tv.compoundPaddingLeft - tv.scrollX).toInt()
            result[0] = srect.left
            result[1] =
                srect.bottom + TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 6f,
                    tv.context.resources.displayMetrics
                ).toInt()
        }
    }
}
