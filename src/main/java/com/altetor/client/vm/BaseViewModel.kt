/*
 * Gives view models one shared API service and a callApi helper that turns a suspend request into
 * LiveData of ResultState. Observers first get LOADING, then one final state: SUCCESS with the
 * payload, COMPLETE when the payload is null or an empty list, or ERROR for a nonzero code or a
 * thrown exception.
 */
package com.altetor.client.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.client.ytkorean.library_base.net.ApiServerException
import com.client.ytkorean.library_base.net.RetrofitClient2
import com.altetor.client.ApiService
import com.altetor.client.bean.ResponseBean
import com.altetor.client.bean.ResultState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException

open class BaseViewModel : ViewModel() {
    @JvmField
    protected val apiService = RetrofitClient2.getLazyInstance().createService(ApiService::class.java)

    suspend fun <T : Any> callApi(block: suspend () -> ResponseBean<T>): LiveData<ResultState<T>> {
        return liveData {
            // The request block and every emit run on the IO dispatcher, so block may do blocking
            // work.
            withContext(Dispatchers.IO) {
                try {
                    emit(ResultState.LOADING)
                    val responseBean = block()
                    // Only code 0 counts as success; any other code becomes an ApiServerException
                    // carrying the server's code and msg.
                    if (0 == responseBean.code) {
                        // 判断data是否有数据 忽略{"data":[], "msg": "", "code": "0"}
                        val data: Any? = responseBean.data
                        if (null == data) {
                            emit(ResultState.COMPLETE)
                        } else if ((data is List<*>) && data.isEmpty()) {
                            emit(ResultState.COMPLETE)
                        } else {
                            emit(ResultState.SUCCESS(data as T))
                        }
                    } else {
                        val apiServerException = ApiServerException(responseBean.code, responseBean.msg)
                        emit(ResultState.ERROR(apiServerException))
                    }
                } catch (e: Exception) {
                    // Timeouts, refused connections and HTTP error statuses become user-facing
                    // messages, the HTTP one ending with the status code; other exceptions pass
                    // through unchanged.
                    val exception: Exception = when (e) {
                        is SocketTimeoutException -> Exception("连接超时，请检查网络设置")
                        is ConnectException -> Exception("服务器繁忙中，程序猿小哥加急处理中～")
                        is HttpException -> Exception("服务器繁忙中，程序猿小哥加急处理中～ -${e.code()}")
                        else -> e
                    }
                    emit(ResultState.ERROR(exception))
                }
            }
        }
    }

    fun getApiService(): ApiService {
        return apiService
    }
}
