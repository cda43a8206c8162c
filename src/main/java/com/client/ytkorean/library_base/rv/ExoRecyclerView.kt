/*
 * Extends RecyclerView to choose which list item should play video and reports each choice through
 * VisibilityListener. On every scroll, internalCheckStop first stops the playing item if it has
 * left the screen band, then updateVisibility picks the first fully visible playable item whose
 * view holds exo_container. currentPosition is the shared state: -1 means nothing is playing, and
 * each switch reports onItemInvisible for the old item before onItemVisible for the new one. The
 * adapter must implement IExoAdapter, or the casts throw. A layout manager that is not a
 * LinearLayoutManager makes the scroll handlers return early.
 */
package com.client.ytkorean.library_base.rv

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.util.Log
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.client.ytkorean.library_base.R

class ExoRecyclerView : RecyclerView {
    /**
     * Adapter position of the item now playing, or -1 when none is.
     */
    private var currentPosition = -1
    /**
     * Container height in pixels used by the thresholds in internalCheckStop. It stays 100 until
     * setVideoHeight is called.
     */
    private var videoHeight = 100
    /**
     * Pixels covered by overlays at the top and bottom of the window. They narrow the band in
     * which the playing item may stay.
     */
    private var coverTopHeight = 0
    private var coverBottomHeight = 0
    /**
     * True while the list settles after a fling. updateVisibility does nothing until the state
     * returns to idle.
     */
    private var scrolling = false
    var onExoRecyclerListener: VisibilityListener? = null
    private var screenHeight = 0
    private var lastDy = 1

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {

        //screen info
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val point = Point()
        display.getSize(point)
        // Screen height is read once, here, from the default display and serves as the bottom edge
        // in internalCheckStop.
        screenHeight = point.y
        Log.d("ExoRecyclerView", "screen width x:" + point.x + "  screen height :" + point.y)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //when auto scrolling stop when finish ,update isScrolling to false and check visibility with last dy
                if (layoutManager == null || adapter == null) {
                    return
                }
                val adapter = adapter ?: return
                // This cast runs before the layout manager check, so a non-IExoAdapter adapter
                // throws here even with another layout manager.
                val exoAdapter = this@ExoRecyclerView.adapter as IExoAdapter
                if (layoutManager !is LinearLayoutManager) {
                    return
                }
                val linearLayoutManager = layoutManager as LinearLayoutManager
                // Dragging leaves scrolling false, so onScrolled still picks items during a finger
                // drag. Only settling suppresses the choice.
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // If scroll reach max dy,trigger stop,so need set scrolling to false and check
                        // visible again
                        scrolling = false
                        // Idle is where a fling's final position gets its playback choice, since
                        // updateVisibility returned early while the list was settling.
                        updateVisibility(exoAdapter, linearLayoutManager, adapter.itemCount, lastDy)
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        scrolling = true
                        Log.d("ExoRecyclerView", "onScrollStateChanged SCROLL_STATE_SETTLING")
                    }
                    else -> {}
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (layoutManager == null || adapter == null) {
                    return
                }
                Log.d("ExoRecyclerView", "onScrolled onScrolled")
                val adapter = adapter ?: return
                if (layoutManager !is LinearLayoutManager) {
                    return
                }
                lastDy = dy
                val exoAdapter = this@ExoRecyclerView.adapter as IExoAdapter
                val linearLayoutManager = layoutManager as LinearLayoutManager
                val firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
                // The stop check runs first so it can clear currentPosition, letting
                // updateVisibility pick a new item in the same call.
                checkVisibility(exoAdapter, linearLayoutManager, dy)

                updateVisibility(exoAdapter, linearLayoutManager, adapter.itemCount, dy)
            }
        })
    }

    private fun checkVisibility(
        exoAdapter: IExoAdapter,
        linearLayoutManager: LinearLayoutManager,
        dy: Int
    ) {
        // Positive dy moves content up, so the first visible item is the one leaving. Negative dy
        // checks the last visible item, and zero checks nothing.
        if (dy > 0) {
            //scroll down ,fix for half visible video,need have some proportion visible
            val firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
            internalCheckStop(exoAdapter, linearLayoutManager, firstVisibleItem)
        }
        if (dy < 0) {
            //scroll up
            val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
            internalCheckStop(exoAdapter, linearLayoutManager, lastVisibleItem)
        }
    }

    fun updateVisibility(
        exoAdapter: IExoAdapter,
        linearLayoutManager: LinearLayoutManager,
        count: Int,
        dy: Int
    ) {
        if (scrolling) {
            return
        }

        // Only fully visible items are candidates. Both calls return -1 when no item is fully
        // visible, and the i < 0 check below then skips the loop's single pass.
        val firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition()
        // When the final item is fully visible and playable, it is chosen even if an earlier
        // visible item is also playable.
        if (lastVisibleItem == exoAdapter.getItemCount2() - 1 && exoAdapter.isPlayable(
                lastVisibleItem
            )
        ) {
            // can not scroll down ,because it is on the bottom
            // find last visible item to play
            if (currentPosition >= 0 && currentPosition == lastVisibleItem) {
                //alreay play this
                return
            }
            //very special, even has the last view,the view has still not visible , so it can not find exo_container
            val lastView = linearLayoutManager.findViewByPosition(lastVisibleItem)
            if (lastView != null) {
                val exoContainer = lastView.findViewById<FrameLayout>(R.id.exo_container)
                if (exoContainer != null) {
                    //then check last play item :stop it , then play
                    if (currentPosition != -1) {
                        // The old item gets onItemInvisible only if it is still playable at that
                        // position.
                        if (exoAdapter.isPlayable(currentPosition) && currentPosition != lastVisibleItem) {
                            onExoRecyclerListener?.onItemInvisible(currentPosition)
                        }
                    }
                    onExoRecyclerListener?.onItemVisible(lastVisibleItem)
                    currentPosition = lastVisibleItem
                }
            }
            return
        }
        // Example: items 3 to 5 are fully visible, 3 is not playable, 4 is, and currentPosition is
        // 2. The listener gets onItemInvisible(2), then onItemVisible(4), and currentPosition
        // becomes 4.
        for (i in firstVisibleItem..lastVisibleItem) {
            if (i < 0) {
                continue
            }
            if (exoAdapter.isPlayable(i)) {
                if (currentPosition >= 0 && currentPosition == i) {
                    //alreay play this
                    return
                }

                //check if current position on screen position
                val view = linearLayoutManager.findViewByPosition(i)
                if (view != null) {
                    val exoContainer = view.findViewById<FrameLayout>(R.id.exo_container)
                    if (exoContainer != null) {
                        //auto play one
                        if (currentPosition != -1) {
                            if (exoAdapter.isPlayable(currentPosition) && currentPosition != i) {
                                onExoRecyclerListener?.onItemInvisible(currentPosition)
                            }
                        }
                        onExoRecyclerListener?.onItemVisible(i)
                        currentPosition = i
                    }
                }
                // The pass ends at the first playable item even if its view or container was not
                // found, so later items are not tried.
                return
            }
        }
    }

    /**
     * If visible item position is exo_container player item position,that's means it is playing.
     * If it can be visible,do nothing,otherwise stop it.
     *
     * @param linearLayoutManager
     * @param position
     */
    private fun internalCheckStop(
        exoAdapter: IExoAdapter,
        linearLayoutManager: LinearLayoutManager,
        position: Int
    ) {
        // The check acts only when the given position is the playing one, is playable and has a
        // container on screen.
        if (currentPosition == -1) {
            return
        }
        if (currentPosition != position) {
            return
        }
        if (exoAdapter.isPlayable(position)) {
            val view = linearLayoutManager.findViewByPosition(position)
            if (view != null) {
                val exoContainer = view.findViewById<FrameLayout>(R.id.exo_container)
                if (exoContainer != null) {
                    //already find position of current play item view
                    val location = IntArray(2)
                    exoContainer.getLocationInWindow(location)
                    // Example with videoHeight 300, no covers and screenHeight 2000: playback
                    // stops when the container top is at or above -100, a third scrolled off the
                    // top, or below 1800, leaving under 200 pixels showing. Integer division turns
                    // the default 100 into 33 and 66.
                    if (location[1] <= -videoHeight / 3 + coverTopHeight || location[1] > screenHeight - videoHeight / 3 * 2 - coverBottomHeight) {
                        onExoRecyclerListener?.onItemInvisible(position)
                        Log.d("ExoRecyclerView", "internalCheckStop position:$position")
                        // Clearing currentPosition lets the next updateVisibility pick an item
                        // without notifying this one again.
                        currentPosition = -1
                    }
                }
            }
        }
    }

    fun setCoverBottomHeight(coverBottomHeight: Int) {
        this.coverBottomHeight = coverBottomHeight
    }

    fun setCoverTopHeight(coverTopHeight: Int) {
        this.coverTopHeight = coverTopHeight
    }

    fun setVideoHeight(videoHeight: Int) {
        this.videoHeight = videoHeight
    }

    /**
     * onItemVisible marks the item chosen to play. onItemInvisible marks the previous choice being
     * stopped, whether it was replaced or scrolled out.
     */
    interface VisibilityListener {
        fun onItemVisible(position: Int)
        fun onItemInvisible(position: Int)
    }


}
