/*
 * Fetches one page of the getCollectFailarmyList results and exposes the state of the request as
 * LiveData, so callers page through the list by passing successive page numbers.
 */
package com.altetor.client.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.VideoCollectionBean

class MyCollectionFragmentVM : BaseViewModel() {
    /**
     * When only page is passed, pageSize defaults to 10, and both values go to the API unchanged.
     */
    fun getCollectFailarmyList(page: Int, pageSize: Int = 10): LiveData<ResultState<List<VideoCollectionBean>>> = liveData {
        val data = callApi {
            apiService.getCollectFailarmyList(
                page,
                pageSize
            )
        }
        emitSource(data)
    }
}
