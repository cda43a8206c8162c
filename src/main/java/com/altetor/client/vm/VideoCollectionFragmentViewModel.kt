/*
 * Serves a video collection list with paged lists filtered by type and the category list. Each
 * call returns a fresh LiveData that runs its request on first observation and relays callApi's
 * states.
 */
package com.altetor.client.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.VideoCollectionBean
import com.altetor.client.bean.VideoCollectionCategoryBean

class VideoCollectionFragmentViewModel : BaseViewModel() {

    /**
     * pageSize defaults to 10, so callers may pass only type and page.
     */
    fun getVideoList(
        type: Int,
        page: Int,
        pageSize: Int = 10,
    ): LiveData<ResultState<List<VideoCollectionBean>>> =
        liveData {
            emitSource(
                callApi {
                    apiService.queryVideoCollectionsByType(type, page, pageSize)
                }
            )
        }

    fun getCategory(): LiveData<ResultState<List<VideoCollectionCategoryBean>>> {
        return liveData {
            emitSource(
                callApi {
                    apiService.getVideoCollectionCategories()
                }
            )
        }
    }
}
