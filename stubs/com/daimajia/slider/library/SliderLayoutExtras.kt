// Adds to the served AndroidImageSlider 1.1.5 (com.daimajia.slider:library) the one SliderLayout
// member the app calls that 1.1.5 lacks: setRecoverCycleDuration. 1.1.5 resumes auto-cycling a
// fixed 6 s after the user drags a page; with this set, the slider restarts its auto-cycle
// `duration` ms after a drag settles instead (restarting also cancels the built-in 6 s resume).
// An extension function, so a Kotlin caller needs `import com.daimajia.slider.library.setRecoverCycleDuration`.
@file:JvmName("SliderLayoutExtras")

package com.daimajia.slider.library

import android.os.Handler
import android.os.Looper
import com.daimajia.slider.library.Tricks.ViewPagerEx
import java.util.WeakHashMap

private val recoverers = WeakHashMap<SliderLayout, CycleRecoverer>()

fun SliderLayout.setRecoverCycleDuration(duration: Int) {
    val recoverer = recoverers.getOrPut(this) {
        CycleRecoverer(this).also { addOnPageChangeListener(it) }
    }
    recoverer.duration = duration.toLong()
}

private class CycleRecoverer(private val slider: SliderLayout) : ViewPagerEx.OnPageChangeListener {
    private val handler = Handler(Looper.getMainLooper())
    private val restart = Runnable { slider.startAutoCycle() }
    private var dragged = false
    var duration = 0L

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPagerEx.SCROLL_STATE_DRAGGING) {
            dragged = true
            handler.removeCallbacks(restart)
        } else if (state == ViewPagerEx.SCROLL_STATE_IDLE && dragged) {
            dragged = false
            handler.postDelayed(restart, duration)
        }
    }
}
