/*
 * Submits a dubbing work through the API service and exposes the request's result state as
 * LiveData for the page to observe.
 */
package com.altetor.client.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.altetor.client.bean.DubPublishBody
import com.altetor.client.bean.PushWorkBean
import com.altetor.client.bean.ResultState

/**
 * 配音结果页相关接口
 */
class DubResultVm : BaseViewModel() {
  /**
   * 提交作品
   */
  fun pushWork(body: DubPublishBody): LiveData<ResultState<PushWorkBean>> =
    liveData {
      // emitSource relays callApi's LiveData; the request starts only once an observer becomes
      // active.
      emitSource(callApi {
        getApiService().pushWork(body)
      })
    }
}
