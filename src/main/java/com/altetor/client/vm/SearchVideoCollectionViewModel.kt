/*
 * Searches video collections by name, one page at a time, and delivers the ResultState through
 * LiveData.
 */
package com.altetor.client.vm

import androidx.lifecycle.liveData
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.SearchVideoCollectionBean

class SearchVideoCollectionViewModel : BaseViewModel() {


    /**
     * pageSize defaults to 10 when omitted; page and pageSize are passed to the API unchanged.
     */
    fun searchFailarmy(failarmyName: String, page: Int, pageSize: Int = 10) =
        liveData<ResultState<SearchVideoCollectionBean>> {
            val result = callApi {
                apiService.searchVideoCollections(failarmyName, page, pageSize)
            }
            //用 emitSource去发送数据
            emitSource(result)
        }
}
