/*
 * Wraps three apiService requests (recommended-feed paging, knowledge collect, video collect) in
 * fresh liveData blocks that relay the LiveData returned by callApi through emitSource.
 */
package com.altetor.client.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.altetor.client.bean.KnowledgeCollectBody
import com.altetor.client.bean.RecommendFedBean
import com.altetor.client.bean.ResultState

class RecommendFedFragmentVm :
    BaseViewModel() {
    /**
     * pageSize defaults to 20, and the request starts only once the returned LiveData has an
     * active observer.
     */
    fun getRecommendData(page: Int, pageSize: Int = 20): LiveData<ResultState<List<RecommendFedBean>>> = liveData {
        emitSource(callApi { apiService.getRecommendFed(page, pageSize) })
    }

    fun collect(bean: KnowledgeCollectBody): LiveData<ResultState<Unit>> = liveData {
        emitSource(callApi { apiService.addKnowledgeCollect(bean) })
    }

    fun collectVideo(id: Int): LiveData<ResultState<Unit>> = liveData {
        emitSource(callApi { apiService.collectVideo(id) })
    }
}
