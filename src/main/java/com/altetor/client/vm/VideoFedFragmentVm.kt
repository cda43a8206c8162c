/*
 * Exposes the home video list and video collecting as LiveData. Each method wraps an apiService
 * call in callApi inside a liveData builder and forwards the LiveData that callApi returns.
 */
package com.altetor.client.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.VideoFedBean

class VideoFedFragmentVm : BaseViewModel() {

    /**
     *首页列表
     */
    fun getHomeVideoList(
        categoryType: Int,
        categoryId: Int?,
        pageNum: Int,
        pageSize: Int = 20
    ): LiveData<ResultState<List<VideoFedBean>>> = liveData {
        val responseState = callApi {
            apiService.getHomeVideos(categoryType, categoryId, pageNum, pageSize)
        }
        // emitSource passes every later value of the callApi LiveData through to the observer, not
        // just a single value.
        emitSource(responseState)
    }

    /**
     * 收藏视频
     */
    fun collectVideo(videoId: Int): LiveData<ResultState<Unit>> = liveData {
        val responseState = callApi {
            apiService.collectVideo(videoId)
        }
        emitSource(responseState)
    }
}
