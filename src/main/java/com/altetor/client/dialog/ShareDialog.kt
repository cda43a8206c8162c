/*
 * Bottom sheet offering share targets (WeChat friends, WeChat moments, QQ friends, copy link and
 * browser) that passes the chosen target to a ShareListener and then closes. The constructor does
 * not call show(), so the caller must show it. Before that, the caller can hide the copy-link or
 * browser entries through the two visibility setters. Cancel closes the sheet without calling the
 * listener.
 */
package com.altetor.client.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.altetor.client.R
import kotlinx.android.synthetic.main.dialog_share.*

class ShareDialog constructor(context: Context,private val listener: ShareListener) : Dialog(context, R.style.DialogTheme),View.OnClickListener {

    init {
        setContentView(R.layout.dialog_share)
        val attributes = window!!.attributes.apply {
            // Full width with wrap-content height keeps the sheet as tall as its rows and flush
            // with the bottom edge.
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
        window!!.attributes = attributes
        bindClickListeners()
    }

    private fun bindClickListeners() {
        ll_we_chat_friends.setOnClickListener(this)
        ll_we_chat_pyq.setOnClickListener(this)
        ll_qq_friends.setOnClickListener(this)
        ll_share_copy_link.setOnClickListener(this)
        ll_browser.setOnClickListener(this)
        tv_cancel.setOnClickListener(this)
    }

    // Takes a View visibility constant such as View.GONE. It works before or after show(), because
    // the views exist once the constructor has set the content.
    fun setCopyLinkVisibility(visibility: Int) {
        ll_share_copy_link.visibility = visibility
    }

    fun setBrowserVisibility(visibility: Int) {
        ll_browser.visibility = visibility
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
               R.id.ll_we_chat_friends -> {
                   // Each entry calls the listener first and dismisses afterwards.
                   listener.onWeChatFriends()
                   dismiss()
               }
                R.id.ll_we_chat_pyq -> {
                    listener.onWeChatMoments()
                    dismiss()
                }
                R.id.ll_qq_friends -> {
                    listener.onQqFriends()
                    dismiss()
                }
                R.id.ll_share_copy_link -> {
                    listener.onCopyLink()
                    dismiss()
                }
                R.id.ll_browser -> {
                    listener.onBrowser()
                    dismiss()
                }
                R.id.tv_cancel -> dismiss()
            }
        }
    }

    interface ShareListener{
        fun onWeChatFriends()

        fun onWeChatMoments()

        fun onQqFriends()

        fun onCopyLink()

        fun onBrowser()
    }
}
