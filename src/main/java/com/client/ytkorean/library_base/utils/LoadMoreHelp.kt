package com.client.ytkorean.library_base.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Paging for a list screen. It holds the page to ask for (pageIndex, from 1) and its size; the list asks
 * for the next page by itself when scrolled to its last row, while the last page came back full and no
 * request is running. The screen reports each answer with onRequestComplete or onRequestFaild.
 */
class LoadMoreHelp {
    var pageIndex: Int = 1
    var pageSize: Int = 10

    private var loading = false
    private var hasMore = true
    private var loadMore: (() -> Unit)? = null

    /** Watches the list's scrolling; loadMore asks for the page pageIndex names. */
    fun init(recyclerView: RecyclerView, adapter: BaseQuickAdapter<*, *>, loadMore: () -> Unit) {
        this.loadMore = loadMore
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && isAtLastRow(rv, adapter.itemCount)) requestNextPage()
            }

            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isAtLastRow(rv, adapter.itemCount)) requestNextPage()
            }
        })
    }

    private fun isAtLastRow(rv: RecyclerView, itemCount: Int): Boolean {
        if (itemCount == 0) return false
        val last = when (val manager = rv.layoutManager) {
            is LinearLayoutManager -> manager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> manager.findLastVisibleItemPositions(null).maxOrNull() ?: -1
            else -> -1
        }
        return last >= itemCount - 1
    }

    private fun requestNextPage() {
        if (loading || !hasMore || pageIndex == 1) return
        loading = true
        loadMore?.invoke()
    }

    /** Starts again from page 1, then runs the request. */
    fun onRefresh(refresh: () -> Unit) {
        pageIndex = 1
        hasMore = true
        loading = true
        refresh()
    }

    /**
     * A page came back with size rows: onFirstPage handles page 1 (replace the rows), onNextPage a later
     * one (add them). A page shorter than pageSize is the last; otherwise the next page is due. An answer that no
     * next-page request or refresh asked for is the first page again: a screen's first load and its refresh can cross.
     */
    fun onRequestComplete(size: Int, onFirstPage: () -> Unit, onNextPage: () -> Unit) {
        if (!loading) pageIndex = 1
        if (pageIndex == 1) onFirstPage() else onNextPage()
        hasMore = size >= pageSize
        loading = false
        pageIndex++
    }

    /** The request failed: the same page is asked for again next time. */
    fun onRequestFaild() {
        loading = false
    }
}
