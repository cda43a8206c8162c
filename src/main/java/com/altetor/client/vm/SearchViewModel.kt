/*
 * Supplies the search screen with saved search history read from the local cache and with hot
 * search words fetched from the API, each as LiveData.
 */
package com.altetor.client.vm

import androidx.lifecycle.liveData
import com.client.ytkorean.library_base.cache.CacheManager
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.SearchHistoryBean
import com.altetor.client.bean.save.SaveSearchHistoryBean

class SearchViewModel : BaseViewModel() {

    fun getHistoryData() = liveData<ArrayList<SearchHistoryBean>> {
        val saveSearchHistoryBean =
            CacheManager.getLazyInstance()
                .getSerializable(SaveSearchHistoryBean::class.java)


        // When nothing is cached, an empty list is emitted instead of no emission.
        if (saveSearchHistoryBean == null) {
            emit(ArrayList<SearchHistoryBean>())
        } else {
            emit(saveSearchHistoryBean.list)
        }

    }


    fun searchEveryOne() =
        liveData<ResultState<List<String>>> {
            // Hot words arrive as a list of strings wrapped in ResultState.
            val result = callApi {
                apiService.getSearchHotWords()
            }
            //用 emitSource去发送数据
            emitSource(result)
        }
}
