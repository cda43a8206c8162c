/*
 * Loads pages of collected videos and sends the video collect request, each in a new liveData that
 * relays callApi's result via emitSource.
 */
package com.altetor.client.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.VideoFedBean

class VideoFedCollectionFragmentVm :
    BaseViewModel() {
    /**
     * Each call builds a separate LiveData, so each page needs its own observer.
     */
    fun getCollectVideoList(page: Int, pageSize: Int = 20): LiveData<ResultState<List<VideoFedBean>>> = liveData {
        emitSource(callApi { apiService.getCollectVideoList(page, pageSize) })
    }

    fun collectVideo(id: Int): LiveData<ResultState<Unit>> = liveData {
        emitSource(callApi { apiService.collectVideo(id) })
    }

}
