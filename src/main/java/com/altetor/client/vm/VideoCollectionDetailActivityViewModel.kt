/*
 * Serves a video collection screen with two requests, a paged detail query and collecting by id.
 * Each returns a new LiveData that starts its request when first observed and relays the states
 * from callApi.
 */
package com.altetor.client.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.VideoCollectionDetailBean

class VideoCollectionDetailActivityViewModel : BaseViewModel() {

    /**
     * pageSize defaults to 10; page and type are passed to the request unchanged.
     */
    fun getData(
        collectionId: Int,
        type: Int,
        page: Int,
        pageSize: Int = 10,
    ): LiveData<ResultState<VideoCollectionDetailBean>> {
        return liveData {
            emitSource(
                callApi {
                    apiService.queryVideoCollectionDetail(collectionId, type, page, pageSize)
                }
            )
        }
    }

    fun collectFailarmy(id: Int): LiveData<ResultState<Unit>> {
        return liveData {
            emitSource(
                callApi {
                    apiService.collectVideoCollection(id)
                }
            )
        }
    }

}
