/*
 * Decides which row of a vertical list plays video and reports it through OnExoRecyclerListener,
 * recording the choice in mCurrentPlayPosition, which is -1 when no row is playing. The scroll
 * listener set up in init runs a stop check and then a play check on each scroll. A fling sets
 * isSetting, which blocks play checks until scrolling goes idle, when one more play check runs.
 * The stop check pauses the playing row once its exo_container leaves a band built from screen
 * height, video height and the cover heights. The play check prefers the final item when it is
 * fully visible, else the first fully visible playable row; the view needs an IExoAdapter adapter
 * and a LinearLayoutManager.
 */
package com.melvarex.base.rv

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.util.Log
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvarex.base.R

class ExoRecyclerView(context: Context, attributeSet: AttributeSet) :
    RecyclerView(context, attributeSet) {

    companion object {
        const val TAG = "ExoRecyclerView"
        /**
         * Divisor of the video height: a third of it sets the top edge of the play band and two
         * thirds set the bottom edge.
         */
        const val VIDEO_OFFSET = 3
    }

    /**
     * 播放上偏移量
     */
    private var mCoverTopHeight = 0
    /**
     * 播放底偏移量
     */
    private var mCoverBottomHeight = 0
    /**
     * 视频播放界面高度
     */
    private var mVideoHeight = 100
    /**
     * 是否处于惯性滑动状态
     */
    private var isSetting = false
    /**
     * 当前正在播放视频的position
     */
    private var mCurrentPlayPosition = -1
    /**
     * 当前移动方向
     */
    private var mDy = 1
    /**
     * 是否是第一次滚动 包括刚打开和恢复状态
     */
    private var isFirstScrolled = true
    /**
     * 屏幕高度
     */
    private var mScreenHeight = 0

    /**
     * Receives play and pause decisions; when it is null, mCurrentPlayPosition still changes, so
     * the recorded playing row moves without anyone being told.
     */
    var onExoRecyclerListener: OnExoRecyclerListener? = null

    init {
        // Screen height is read once here and is the base of the band's lower edge; nothing in
        // this class refreshes it later.
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val point = Point()
        display.getSize(point)
        mScreenHeight = point.y
        Log.d(TAG, "screen width x:${point.x}  screen height :${point.y}")
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Nothing can be checked before both an adapter and a layout manager are attached.
                if (layoutManager == null || adapter == null) {
                    return
                }
                val rvAdapter = adapter ?: return
                // The cast throws ClassCastException if the adapter does not implement
                // IExoAdapter, so any adapter set on this view must implement it.
                val exoAdapter = rvAdapter as IExoAdapter
                if (layoutManager !is LinearLayoutManager) return
                val manager = layoutManager as LinearLayoutManager

                when (newState) {
                    // isSetting must be cleared before the call, since checkPlayLogic returns at
                    // once while it is true.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        isSetting = false
                        checkPlayLogic(exoAdapter, manager, rvAdapter.itemCount, mDy)
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        // During a fling, play checks are suspended so rows that merely pass by
                        // are not started; stop checks still run from onScrolled.
                        isSetting = true
                        Log.d(TAG, "onScrollStateChanged SCROLL_STATE_SETTLING")
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (layoutManager == null || adapter == null) {
                    return
                }
                Log.d(TAG, "onScrolled onScrolled")
                val rvAdapter = adapter ?: return
                if (layoutManager !is LinearLayoutManager) return
                // Kept as the last scroll direction and handed to checkPlayLogic when scrolling
                // goes idle.
                mDy = dy
                val exoAdapter = rvAdapter as IExoAdapter
                // The stop check runs first: if it pauses the row and resets mCurrentPlayPosition
                // to -1, the play step sees no current row and sends no second onPause for it.
                val manager = layoutManager as LinearLayoutManager

                // 暂停操作
                checkStopPlayLogic(exoAdapter, manager, dy)

                // 播放操作
                checkPlayLogic(exoAdapter, manager, rvAdapter.itemCount, dy)
            }
        })
    }

    // 控制停止逻辑
    private fun checkStopPlayLogic(
        adapter: IExoAdapter,
        manager: LinearLayoutManager,
        dy: Int
    ) {
        // 视频上划情况
        if (dy > 0) {
            // Positive dy moves content up, so the first visible row, even if only partly shown,
            // is the one leaving at the top and the only one that may need stopping.
            val findFirstCompletelyVisibleItemPosition =
                manager.findFirstVisibleItemPosition()
            internalCheckStop(adapter, manager, findFirstCompletelyVisibleItemPosition)
        }
        // Negative dy checks the last visible row, which leaves at the bottom; a dy of 0 checks
        // neither.
        if (dy < 0) {
            val findLastCompletelyVisibleItemPosition =
                manager.findLastVisibleItemPosition()
            internalCheckStop(adapter, manager, findLastCompletelyVisibleItemPosition)
        }
    }

    // 控制播放逻辑
    private fun internalCheckPlay(
        adapter: IExoAdapter,
        manager: LinearLayoutManager,
        position: Int
    ): Boolean {
        if (position == -1) {
            return false
        }
        if (adapter.canPlayVideo(position)) {
            val findViewByPosition = manager.findViewByPosition(position)
            if (findViewByPosition != null) {
                val exo_coverLayout =
                    findViewByPosition.findViewById<FrameLayout>(R.id.exo_container)

                if (exo_coverLayout != null) {
                    val location = IntArray(2)
                    exo_coverLayout.getLocationInWindow(location)
                    val y = location[1]

                    val TOP_DISTANCE = (- mVideoHeight/VIDEO_OFFSET + mCoverTopHeight)
                    val BOTTOM_DISTANCE = (mScreenHeight - mVideoHeight/VIDEO_OFFSET*2 - mCoverBottomHeight)


                    val isVisibleToUser =
                        y >= TOP_DISTANCE && y <= BOTTOM_DISTANCE

                    if (isVisibleToUser) {
                        if (isFirstScrolled || mCurrentPlayPosition != position) {
                            onExoRecyclerListener?.onPlay(position)
                            mCurrentPlayPosition = position

                            Log.d(
                                TAG,
                                "internalCheckPlay position:$position   y:${y}  播放区间:${(-mVideoHeight/VIDEO_OFFSET + mCoverTopHeight)} 到 ${(mScreenHeight - mVideoHeight/2 - mCoverBottomHeight)}"
                            )
                            isFirstScrolled = false
                        }
                    }
                    return isVisibleToUser
                }
            }
        }
        return false
    }

    //控制停止逻辑
    private fun internalCheckStop(
        adapter: IExoAdapter,
        manager: LinearLayoutManager,
        position: Int
    ) {
        // Only the row currently playing can be stopped; with no playing row, or a different one,
        // state is left untouched.
        if (mCurrentPlayPosition == -1) {
            return
        }
        if (mCurrentPlayPosition != position) {
            return
        }
        // Rows the adapter says cannot play, rows not laid out and rows without an exo_container
        // FrameLayout are skipped, so mCurrentPlayPosition keeps its value.
        if (adapter.canPlayVideo(position)) {
            val findViewByPosition = manager.findViewByPosition(position)
            if (findViewByPosition != null) {
                val exo_coverLayout =
                    findViewByPosition.findViewById<FrameLayout>(R.id.exo_container)

                if (exo_coverLayout != null) {
                    val location = IntArray(2)
                    exo_coverLayout.getLocationInWindow(location)
                    // y is the top of the video container in window coordinates, in pixels.
                    val y = location[1]

                    // Example: with mVideoHeight 600, screen height 2000 and both covers 0,
                    // TOP_DISTANCE is -200 and BOTTOM_DISTANCE is 2000 - (600/3)*2 = 1600; integer
                    // division runs before the multiply, so a height of 100 gives 33*2 = 66.
                    val TOP_DISTANCE = (- mVideoHeight/VIDEO_OFFSET  + mCoverTopHeight)
                    val BOTTOM_DISTANCE = (mScreenHeight - mVideoHeight/VIDEO_OFFSET*2 - mCoverBottomHeight)


                    // With no top cover, out means a third or more of the container is above the
                    // window top; y equal to TOP_DISTANCE counts as out, and y equal to
                    // BOTTOM_DISTANCE counts as in.
                    val isInvisibleToUser =
                        y <= TOP_DISTANCE || y > BOTTOM_DISTANCE

                    if (isInvisibleToUser) {
                        onExoRecyclerListener?.onPause(position)
                        Log.d(
                            TAG,
                            "internalCheckStop position:$position"
                        )
                        // Resetting to -1 lets the next play check start any row, including this
                        // one if it scrolls back.
                        mCurrentPlayPosition = -1
                    }
                }
            }
        }
    }

    private fun isSlideToBottom(): Boolean {
        return (computeVerticalScrollExtent() + computeVerticalScrollOffset()
                >= computeVerticalScrollRange())
    }

    /**
     * 控制播放逻辑
     */
    fun checkPlayLogic(
        exoAdapter: IExoAdapter,
        linearLayoutManager: LinearLayoutManager,
        itemCount: Int,
        dy: Int
    ) {
        // 如果处于惯性状态则不处理
        if (isSetting) {
            return
        }
        // Both positions are -1 (RecyclerView.NO_POSITION) when no row is fully visible.
        val findLastCompletelyVisibleItemPosition: Int


        // 如果是最后一个元素，则优先播放
        var findFirstCompletelyVisibleItemPosition =
            linearLayoutManager.findFirstCompletelyVisibleItemPosition()
        findLastCompletelyVisibleItemPosition =
            linearLayoutManager.findLastCompletelyVisibleItemPosition()
        // Example: with 10 items and rows 7 to 9 fully visible, row 9 is chosen if canPlayVideo(9)
        // is true; otherwise the search below runs.
        if (findLastCompletelyVisibleItemPosition == exoAdapter.itemCounts - 1) {
            if (exoAdapter.canPlayVideo(findLastCompletelyVisibleItemPosition)) {
                // The row is already playing, so nothing is sent; this avoids a repeated onPlay.
                if (mCurrentPlayPosition >= 0 && mCurrentPlayPosition == findLastCompletelyVisibleItemPosition) {
                    return
                }
                val itemView =
                    linearLayoutManager.findViewByPosition(findLastCompletelyVisibleItemPosition)
                if (itemView != null) {
                    val videoPlayer = itemView.findViewById<FrameLayout>(R.id.exo_container)
                    if (videoPlayer != null) {
                        // The old row is paused only if the adapter still says it can play;
                        // otherwise onPlay is sent without a matching onPause.
                        if (mCurrentPlayPosition != -1 && exoAdapter.canPlayVideo(mCurrentPlayPosition)
                            && mCurrentPlayPosition != findLastCompletelyVisibleItemPosition
                        ) {
                            onExoRecyclerListener?.onPause(mCurrentPlayPosition)
                        }

                        onExoRecyclerListener?.onPlay(findLastCompletelyVisibleItemPosition)

                        mCurrentPlayPosition = findLastCompletelyVisibleItemPosition
                    }
                }
                // Returns even when the view or container is missing, so the first-row search is
                // skipped in that pass.
                return
            }
        }
        if (findFirstCompletelyVisibleItemPosition > findLastCompletelyVisibleItemPosition) {
            return
        }
        // 找到第一个可播放视频的完整可见位置
        while (findFirstCompletelyVisibleItemPosition < 0
            || !exoAdapter.canPlayVideo(findFirstCompletelyVisibleItemPosition)
        ) {
            // Example: rows 3 to 6 fully visible, with canPlayVideo false for 3 and true for 4,
            // gives 4; if none of 3 to 6 can play, the loop returns on reaching 6, and two -1
            // positions return at once.
            if (findFirstCompletelyVisibleItemPosition == findLastCompletelyVisibleItemPosition) {
                return
            }
            findFirstCompletelyVisibleItemPosition = findFirstCompletelyVisibleItemPosition + 1
        }
        // 优化性能
        if (mCurrentPlayPosition >= 0 && mCurrentPlayPosition == findFirstCompletelyVisibleItemPosition) {
            // Skipping here keeps onPlay from firing on every scroll event while the same row
            // stays first.
            return
        }
        val itemView =
            linearLayoutManager.findViewByPosition(findFirstCompletelyVisibleItemPosition)
        if (itemView != null) {
            val videoPlayer = itemView.findViewById<FrameLayout>(R.id.exo_container)
            if (videoPlayer != null) {

                if (mCurrentPlayPosition != -1 && exoAdapter.canPlayVideo(mCurrentPlayPosition)
                    && mCurrentPlayPosition != findFirstCompletelyVisibleItemPosition
                ) {
                    onExoRecyclerListener?.onPause(mCurrentPlayPosition)
                }

                onExoRecyclerListener?.onPlay(findFirstCompletelyVisibleItemPosition)
                // mCurrentPlayPosition changes only when the row's view and exo_container are
                // found, so a missing container leaves the old row recorded as playing.
                mCurrentPlayPosition = findFirstCompletelyVisibleItemPosition
            }
        }
    }

    /**
     * Cover heights are pixel offsets: the top one moves the band's upper edge down and the bottom
     * one moves its lower edge up.
     */
    fun setCoverBottomHeight(mCoverBottomHeight: Int) {
        this.mCoverBottomHeight = mCoverBottomHeight
    }

    fun setCoverTopHeight(mCoverTopHeight: Int) {
        this.mCoverTopHeight = mCoverTopHeight
    }

    fun setVideoHeight(mVideoHeight: Int) {
        this.mVideoHeight = mVideoHeight
    }


    /**
     * Callbacks receive adapter positions; onPause is only sent for the position recorded by the
     * last onPlay decision.
     */
    interface OnExoRecyclerListener {
        fun onPlay(position: Int)
        fun onPause(position: Int)
    }
}
