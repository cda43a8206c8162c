/*
 * Wraps the dubbing screen's server calls: each method builds a new LiveData whose block starts
 * only once observed and forwards what callApi's LiveData emits. The methods share no state, so
 * they can be called in any order.
 */
package com.altetor.client.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.altetor.client.bean.AddXunFeiBody
import com.altetor.client.bean.DubSrtBean
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.WordBean

class DubActivityVm:BaseViewModel(){
    /**
     * Each call makes its own LiveData, so calling a method twice starts two separate requests.
     */
    fun collectWord(word: String): LiveData<ResultState<Unit>> = liveData {
        emitSource(callApi { apiService.collectWord(word) })
    }

    // 获取配音作品列表（DubSrt）
    fun getDubbingWork(id: Int): LiveData<ResultState<List<DubSrtBean>>> = liveData {
        emitSource(callApi { apiService.getDubbingWorks(id) })
    }

    fun collectVideo(video_id:Int): LiveData<ResultState<Unit>> = liveData {
        emitSource(callApi { apiService.collectVideo(video_id) })
    }

    fun getByWord(word: String): LiveData<ResultState<WordBean>> = liveData {
        emitSource(callApi { apiService.getWordInfo(word) })
    }

    fun addXunfei(body: AddXunFeiBody): LiveData<ResultState<AddXunFeiBody>> = liveData {
        emitSource(callApi { apiService.addXunFei(body) })
    }
}
