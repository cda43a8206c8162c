/*
 * Wraps four knowledge-feed API calls: the recommended list, the home list by user and category,
 * the collection list, and the collect toggle. Each call builds a new liveData that relays
 * callApi's ResultState. No state is kept between calls, so each invocation issues its own request
 * once observed.
 */
package com.altetor.client.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.altetor.client.bean.KnowledgeCollectBody
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.bean.KnowledgeFedWrapperBean
import com.altetor.client.bean.ResultState

class KnowledgeCategoryFragmentVm : BaseViewModel() {

  /**
   * 获取首页推荐知识馈列表
   */
  fun getRecomKnowledges(
    limit: Int = 10
  ): LiveData<ResultState<List<KnowledgeFedBean>>> = liveData {
      emitSource(callApi { getApiService().getKnowledges(limit) })
  }

  /**
   * 获取首页知识馈列表
   */
  fun getData(
    uid: Int,
    categoryId: Int,
    limit: Int = 10
  ): LiveData<ResultState<KnowledgeFedWrapperBean>> = liveData {
    emitSource(callApi { getApiService().getHomeKnowledges(uid, categoryId, limit) })
  }

  /**
   * 知识馈收藏列表
   */
  fun knCollectList(
    uid: Int,
    categoryId: Int = 10
  ): LiveData<ResultState<List<KnowledgeFedBean>>> = liveData {
      emitSource(callApi { getApiService().getKnowledgeCollectList(uid, categoryId) })
  }

  /**
   * 知识馈收藏/取消收藏
   */
  fun collect(bean: KnowledgeCollectBody) : LiveData<ResultState<Unit>> = liveData {
    // The result payload is Unit, so observers only learn the request's state from ResultState.
    emitSource(callApi { getApiService().addKnowledgeCollect(bean) })
  }
}
