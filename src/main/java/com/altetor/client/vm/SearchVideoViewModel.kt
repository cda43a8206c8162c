/*
 * Searches videos by name with paging and exposes each page's ResultState as LiveData.
 */
package com.altetor.client.vm

import androidx.lifecycle.liveData
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.SearchVideoBean

class SearchVideoViewModel : BaseViewModel() {

    /**
     * 搜索视频
     */
    fun searchVideo(name: String, page: Int, pageSize: Int = 10) =
        liveData<ResultState<SearchVideoBean>> {
            // The LiveData from callApi becomes this LiveData's source, so its later values are
            // forwarded too.
            val result = callApi {
                apiService.searchVideos(name, page, pageSize)
            }
            //用 emitSource去发送数据
            emitSource(result)
        }
}
