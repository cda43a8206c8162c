/*
 * Wraps a single check-in request for the given id in a LiveData, which sends the request only
 * once the LiveData gains an active observer.
 */
package com.altetor.client.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.altetor.client.bean.AddClockBean
import com.altetor.client.bean.AddClockBody
import com.altetor.client.bean.ResultState

class ShareLearningVm : BaseViewModel() {

    /**
     * 添加打卡
     */
    fun addClock(id: Int): LiveData<ResultState<AddClockBean>> {
        return liveData {
            // Relays every state emitted by the LiveData that callApi returns.
            emitSource(
                callApi {
                    apiService.addClock(
                        AddClockBody(id)
                    )
                }
            )
        }
    }
}
