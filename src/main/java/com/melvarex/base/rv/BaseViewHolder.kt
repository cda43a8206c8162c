/*
 * Row holder whose onBind hook receives the row's item; by default it does nothing.
 */
package com.melvarex.base.rv

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun onBind(o: T){

    }
}
