/*
 * Exposes word-collection server calls to the UI as LiveData, each method wrapping one API request
 * in callApi and relaying its ResultState updates through emitSource.
 */
package com.altetor.client.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.WordWrapperBean

class WordCollectionViewModel: BaseViewModel() {

    /**
     * pageSize defaults to 10, so getCollectWordList(2) asks for page 2 holding ten words.
     */
    fun getCollectWordList(page: Int, pageSize: Int = 10): LiveData<ResultState<WordWrapperBean>> {
        return liveData {
            val data = callApi { getApiService().getCollectWordList(page,pageSize) }
            emitSource(data)
        }
    }

    fun collectWord(word: String): LiveData<ResultState<Unit>> {
        return liveData {
            val data = callApi {
                getApiService().collectWord(word)
            }
            emitSource(data)
        }
    }
}
