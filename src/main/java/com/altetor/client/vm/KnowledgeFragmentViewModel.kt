/*
 * Supplies the knowledge category list to the UI as LiveData that carries the state of the
 * request.
 */
package com.altetor.client.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.altetor.client.bean.KnowledgeCategoryBean
import com.altetor.client.bean.ResultState

class KnowledgeFragmentViewModel : BaseViewModel() {
    fun getCategory(): LiveData<ResultState<List<KnowledgeCategoryBean>>> = liveData {
        val data = callApi {
            apiService.getKnowledgeTypes()
        }
        // Relays each state from the LiveData that callApi returns to this builder's observers.
        emitSource(data)
    }
}
