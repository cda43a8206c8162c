/*
 * Provides the category list as LiveData; each getCategory call starts a fresh liveData block that
 * forwards the callApi result of fetchCategory.
 */
package com.altetor.client.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.altetor.client.bean.CategoryBean
import com.altetor.client.bean.ResultState

class IndexViewModel : BaseViewModel() {
    fun getCategory(): LiveData<ResultState<List<CategoryBean>>> {
        return liveData {
            val data = callApi {
                apiService.fetchCategory()
            }
            emitSource(data)
        }
    }
}
