/*
 * Holder for MessageBean rows that adds nothing to BaseViewHolder's own binding.
 */
package com.altetor.client.adapter.holder

import android.view.View

import com.client.ytkorean.library_base.rv.BaseViewHolder
import com.altetor.client.bean.MessageBean

class MessageHolder(itemView: View) : BaseViewHolder<MessageBean>(itemView) {
}
