/*
 * Fades ViewPager pages: pages left of centre are invisible, and the others get alpha 1 minus
 * position, floored at 0.
 */
package com.melvarex.base.widget

import android.view.View
import androidx.viewpager.widget.ViewPager

class FeelLessTransformer :ViewPager.PageTransformer{

    override fun transformPage(page: View, position: Float) {
        page.alpha = if(position < 0.0f){
            0.0f
        }else{
            (1.0-position).toFloat().takeIf { !(it <0.0f) }?:0.0f
        }
    }
}
