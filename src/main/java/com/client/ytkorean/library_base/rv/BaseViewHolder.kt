/*
 * RecyclerView holder base whose bind does nothing until a subclass overrides it.
 */
package com.client.ytkorean.library_base.rv

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(data: T) {

    }
}
