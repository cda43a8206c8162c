/*
 * Requests one page of works for a given type through callApi, as a LiveData that runs once
 * observed.
 */
package com.altetor.client.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.UserWorkWrapperBean

class DubListVM: BaseViewModel() {

    /**
     * When a caller leaves out pageSize, it falls back to 10.
     */
    fun getUserWorks(type:Int,page:Int,pageSize:Int=10): LiveData<ResultState<UserWorkWrapperBean>> = liveData {
        emitSource(callApi { apiService.getUserWorks(type,page,pageSize) })
    }

}
