/*
 * Wraps single-word server calls, fetching a word's info or collecting it, as LiveData that relays
 * the ResultState stream produced by callApi.
 */
package com.altetor.client.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.WordBean

class WordViewModel: BaseViewModel() {

    fun collectWord(word: String): LiveData<ResultState<Unit>> {
        return liveData {
            val data = callApi { getApiService().collectWord(word) }
            emitSource(data)
        }
    }

    fun getByWord(word: String): LiveData<ResultState<WordBean>> {
        // The liveData block, and so the request, starts only once the returned LiveData gains an
        // active observer.
        return liveData {
            val data = callApi {
                getApiService().getWordInfo(word)
            }
            emitSource(data)
        }
    }
}
