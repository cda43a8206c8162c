package com.altetor.client.ui.me

import androidx.lifecycle.Observer
import com.altetor.client.bean.MessageCountBean
import com.altetor.client.bean.ResultState

/**
 * Receives the type 1 unread count, but every state is ignored, so the screen does not change.
 */
internal object UnreadCountObserverOne : Observer<ResultState<MessageCountBean>> {
    override fun onChanged(it: ResultState<MessageCountBean>) {
        if (it == ResultState.LOADING || it is ResultState.SUCCESS) {
        } else if (it is ResultState.ERROR) {
        }
    }
}
