package com.client.ytkorean.library_base.rv

/**
 * Any adapter set on ExoRecyclerView must implement this, or its scroll listener fails on the
 * cast.
 */
interface IExoAdapter {
    /**
     * data count
     */
    fun getItemCount2(): Int

    /**
     * true: render this item ,item view is visible
     */
    fun isPlayable(position: Int): Boolean


}
