/*
 * Shows each option's text and a mark icon, both bound from the option's userAnswer alone. A click
 * is passed to the listener with the option and the holder's current position. The adapter never
 * changes the list itself, so the caller must update userAnswer and notify it.
 */
package com.altetor.client.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.altetor.client.R
import com.altetor.client.bean.KnowledgeFedBean

/**
 * The options of a choice question. userAnswer 1 marks an option right, 2 the wrong pick, 0 not
 * answered; the caller changes the list and redraws.
 */
class KnowledgeChooseAdapter(
    private val context: Context,
    private val list: MutableList<KnowledgeFedBean.Option>,
    private val listener: OptionClickListener
) : RecyclerView.Adapter<KnowledgeChooseAdapter.OptionHolder>() {

    interface OptionClickListener {
        fun onClick(bean: KnowledgeFedBean.Option, position: Int)
    }

    class OptionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.tv_option)
        val mark: ImageView = view.findViewById(R.id.iv_option)
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OptionHolder(LayoutInflater.from(context).inflate(R.layout.item_knowledge_option, parent, false))

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val option = list[position]
        holder.text.text = option.text
        // Only 1 and 2 set an image. For 0 the mark is hidden just below, so an icon that a
        // recycled holder kept from another option does not show.
        when (option.userAnswer) {
            1 -> holder.mark.setImageResource(R.mipmap.ic_right_right_green)
            2 -> holder.mark.setImageResource(R.mipmap.ic_wrong_wrongr)
        }
        holder.mark.visibility = if (option.userAnswer == 0) View.GONE else View.VISIBLE
        // Any answered option, right or wrong, is drawn selected, and an unanswered one is
        // deselected on rebind.
        holder.itemView.isSelected = option.userAnswer != 0
        // adapterPosition is read when the click happens, not when the row is bound, so the index
        // follows moves made before a rebind. It is -1 (NO_POSITION) while the holder is being
        // removed.
        holder.itemView.setOnClickListener { listener.onClick(option, holder.adapterPosition) }
    }
}
