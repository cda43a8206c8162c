/*
 * Forwards every broadcast it receives, whatever its action or extras, to EventBus subscribers as
 * a new NetworkChangeEvent.
 */
package com.altetor.client.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.altetor.client.bean.event.NetworkChangeEvent
import org.greenrobot.eventbus.EventBus

class NetWorkChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        EventBus.getDefault().post(NetworkChangeEvent())
    }
}
