package com.client.ytkorean.library_base.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import android.widget.OverScroller
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * A vertical layout with a header that scrolls away and a view that then sticks at the top.
 * Its last child is the content (e.g. a ViewPager of lists), the child before it the sticky view
 * (e.g. the tabs), and the children above those the header. The content is made as tall as the
 * room below the sticky view, so once the header is scrolled out the sticky view and the content
 * fill the layout. The header scrolls with drags on it and with the nested scrolling of the
 * content's lists: a list scrolled up first hides the header; a list pulled down at its top
 * brings the header back.
 *
 * isAtTop(): the header is fully shown (nothing scrolled). isSticky(): the header is fully
 * hidden and the sticky view is pinned at the top. The sticky-change listener is told, with
 * isSticky(), whenever either of the two changes.
 */
class StickyNestedScrollLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), NestedScrollingParent3 {

    private val parentHelper = NestedScrollingParentHelper(this)
    private val scroller = OverScroller(context)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
    private var velocityTracker: VelocityTracker? = null
    private var lastY = 0f
    private var dragging = false

    private var stickyListener: ((Boolean) -> Unit)? = null
    private var lastAtTop = true
    private var lastSticky = false

    init {
        orientation = VERTICAL
    }

    fun setOnStickyChangeListener(listener: (Boolean) -> Unit) {
        stickyListener = listener
    }

    /** The header is fully shown. */
    fun isAtTop(): Boolean = scrollY <= 0

    /** The header is fully scrolled out and the sticky view pinned at the top. */
    fun isSticky(): Boolean = scrollY >= scrollRange()

    /** How far the header can scroll: the height of the children above the sticky view. */
    fun scrollRange(): Int {
        var range = 0
        for (i in 0 until childCount - 2) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as LayoutParams
            range += child.measuredHeight + lp.topMargin + lp.bottomMargin
        }
        return range
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (childCount < 2) return
        val content = getChildAt(childCount - 1)
        val sticky = getChildAt(childCount - 2)
        val stickyLp = sticky.layoutParams as LayoutParams
        val contentLp = content.layoutParams as LayoutParams
        val stickyHeight = if (sticky.visibility == View.GONE) 0
        else sticky.measuredHeight + stickyLp.topMargin + stickyLp.bottomMargin
        val contentHeight = max(0, measuredHeight - paddingTop - paddingBottom - stickyHeight
                - contentLp.topMargin - contentLp.bottomMargin)
        if (contentLp.height != contentHeight) {
            contentLp.height = contentHeight
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY))
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // A header that got shorter must not leave the layout scrolled past its end.
        scrollTo(scrollX, scrollY)
    }

    override fun scrollTo(x: Int, y: Int) {
        super.scrollTo(x, min(max(y, 0), scrollRange()))
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        notifyStickyChange()
    }

    private fun notifyStickyChange() {
        val atTop = isAtTop()
        val sticky = isSticky()
        if (atTop != lastAtTop || sticky != lastSticky) {
            lastAtTop = atTop
            lastSticky = sticky
            stickyListener?.invoke(sticky)
        }
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.currY)
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    // ---- nested scrolling: the lists in the content drive the header ----

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean =
        axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type)
        if (type == ViewCompat.TYPE_TOUCH) scroller.abortAnimation()
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        parentHelper.onStopNestedScroll(target, type)
    }

    override fun getNestedScrollAxes(): Int = parentHelper.nestedScrollAxes

    /**
     * Before the list scrolls: scrolling its content up (dy > 0) first hides the header; pulling
     * down (dy < 0) while the list is at its top brings the header back.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        val hide = dy > 0 && scrollY < scrollRange()
        val show = dy < 0 && scrollY > 0 && !target.canScrollVertically(-1)
        if (hide || show) {
            val before = scrollY
            scrollTo(0, before + dy)
            consumed[1] = scrollY - before
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int,
                                dyUnconsumed: Int, type: Int, consumed: IntArray) {
        // What the list could not use going down (it reached its top) brings the header back.
        if (dyUnconsumed < 0) {
            val before = scrollY
            scrollTo(0, before + dyUnconsumed)
            consumed[1] += scrollY - before
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int,
                                dyUnconsumed: Int, type: Int) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, IntArray(2))
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean = false

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean = false

    // ---- drags that start on the header or the sticky view ----

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = ev.y
                dragging = false
                if (!scroller.isFinished) scroller.abortAnimation()
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && abs(ev.y - lastY) > touchSlop && isOverHeader(ev.y)) {
                    dragging = true
                    lastY = ev.y
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return dragging
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.y
                if (!scroller.isFinished) scroller.abortAnimation()
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = (lastY - event.y).toInt()
                if (!dragging && abs(dy) > touchSlop) dragging = true
                if (dragging) {
                    scrollTo(0, scrollY + dy)
                    lastY = event.y
                }
            }
            MotionEvent.ACTION_UP -> {
                tracker.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                val velocityY = -tracker.yVelocity.toInt()
                if (dragging && abs(velocityY) > minFlingVelocity) {
                    scroller.fling(0, scrollY, 0, velocityY, 0, 0, 0, scrollRange())
                    ViewCompat.postInvalidateOnAnimation(this)
                }
                endDrag()
            }
            MotionEvent.ACTION_CANCEL -> endDrag()
        }
        return true
    }

    private fun endDrag() {
        dragging = false
        velocityTracker?.recycle()
        velocityTracker = null
    }

    /** Whether a touch at y (in this view) is on the header or the sticky view, not the content. */
    private fun isOverHeader(y: Float): Boolean {
        if (childCount < 2) return false
        return y + scrollY < getChildAt(childCount - 1).top
    }
}
