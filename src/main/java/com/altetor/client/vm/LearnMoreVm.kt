/*
 * Loads the learn-more entries for one video id and exposes the state of each request as LiveData.
 */
package com.altetor.client.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.altetor.client.bean.LearnMoreBean
import com.altetor.client.bean.ResultState

class LearnMoreVm : BaseViewModel() {
    /**
     * Each call builds a new LiveData, and its block runs the API call once that LiveData gains an
     * active observer.
     */
    fun getVideoKnowledges(id: Int): LiveData<ResultState<List<LearnMoreBean>>> = liveData {
        val data = callApi {
            apiService.getVideoKnowledges(
                id
            )
        }
        emitSource(data)
    }
}
