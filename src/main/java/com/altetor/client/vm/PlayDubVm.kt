/*
 * Each method here returns a new LiveData whose liveData block forwards, through emitSource, the
 * ResultState stream that callApi builds around one apiService work request.
 */
package com.altetor.client.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.altetor.client.bean.PlayDubBean
import com.altetor.client.bean.ResultState

class PlayDubVm : BaseViewModel() {
    /**
     * The block starts when the returned LiveData gets an active observer, so calling the method
     * alone sends no request.
     */
    fun getWorkInfo(workId: Int): LiveData<ResultState<PlayDubBean>> = liveData {
        emitSource(callApi { apiService.getWorkInfo(workId) })
    }

    fun likeWork(workId: Int): LiveData<ResultState<Int>> = liveData {
        emitSource(callApi { apiService.likeWork(workId) })
    }

    fun commentWork(workId: Int, quoteKdxfJobCommentId: Int): LiveData<ResultState<PlayDubBean>> =
        liveData {
            emitSource(callApi { apiService.commentWork(workId, quoteKdxfJobCommentId) })
        }
}
