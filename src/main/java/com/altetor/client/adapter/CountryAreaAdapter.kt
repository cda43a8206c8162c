/*
 * Lists country areas in a RecyclerView, showing each area's nameZh and its dialing code, and
 * hands the tapped CountryAreaBean to the listener.
 */
package com.altetor.client.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.altetor.client.R
import com.altetor.client.bean.login.CountryAreaBean

class CountryAreaAdapter(
    private val context: Context,
    private val items: List<CountryAreaBean>,
    val listener: (CountryAreaBean) -> Unit
) : RecyclerView.Adapter<CountryAreaAdapter.AreaHolder>() {
    override fun onBindViewHolder(holder: AreaHolder, position: Int) {
        val item = items[position]
        holder.firstTextView.text = item.nameZh
        // The dialing code is prefixed with a plus sign, so a phonecode of 44 is shown as "+44".
        holder.secondTextView.text = "+" + item.phonecode
        holder.itemView.setOnClickListener {
            listener.invoke(item)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AreaHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_area, parent, false)
        return AreaHolder(view)
    }

    class AreaHolder(view: View) : RecyclerView.ViewHolder(view) {
        val firstTextView: TextView = view.findViewById(R.id.tv1)
        val secondTextView: TextView = view.findViewById(R.id.tv2)

    }
}
