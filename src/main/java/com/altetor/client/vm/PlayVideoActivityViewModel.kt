/*
 * Each method wraps one apiService video call in callApi and forwards its ResultState updates
 * through emitSource inside a liveData builder.
 */
package com.altetor.client.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.altetor.client.bean.PlayVideoBean
import com.altetor.client.bean.ResultState

class PlayVideoActivityViewModel : BaseViewModel() {


    /**
     * Each call makes a separate LiveData, so observing two of them runs the request twice.
     */
    fun likeVideo(videoId: Int): LiveData<ResultState<Unit>> = liveData {
        emitSource(callApi { apiService.likeVideo(videoId) })
    }

    fun getPageData(videoId: Int): LiveData<ResultState<PlayVideoBean>> = liveData {
        emitSource(callApi { apiService.getVideoInfo(videoId) })
    }

    fun collectVideo(videoId: Int): LiveData<ResultState<Unit>> = liveData {
        emitSource(callApi { apiService.collectVideo(videoId) })
    }
}
