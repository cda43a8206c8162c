/*
 * Runs a keyword search across all videos and exposes the outcome as LiveData.
 */
package com.altetor.client.vm

import androidx.lifecycle.liveData
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.save.SearchAllBean

class SearchAllViewModel : BaseViewModel() {



    /**
     * 根据条件搜索
     */
    fun searchAll(name: String) =
        liveData<ResultState<SearchAllBean>> {
            // This block runs once observed; every call to searchAll yields a fresh LiveData.
            val result = callApi {
                apiService.searchAllVideos(name)
            }
            //用 emitSource去发送数据
            emitSource(result)
        }

}
