/*
 * Each method wraps one apiService call in callApi inside a liveData builder and forwards the
 * LiveData it returns through emitSource, so a request starts only once the returned LiveData
 * gains an active observer.
 */
package com.altetor.client.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.client.ytkorean.library_base.event.TextPair
import com.client.ytkorean.library_base.module.ActionTypeBody
import com.altetor.client.bean.ChannelBaseBean
import com.altetor.client.bean.CheckVersionBean
import com.altetor.client.bean.ResultState

class ApkVm : BaseViewModel() {

    /**
     * 激活回流时长上报
     *
     * @param actionType 回流执行任务
     */
    fun saveActivationRefluxTime(actionType: Int): LiveData<ResultState<Unit>> {
        return liveData {
            // The integer task type is wrapped in ActionTypeBody rather than passed bare; the
            // caller sees only success or failure.
            val key = callApi { apiService.saveActivationRefluxTime(ActionTypeBody(actionType)) }
            emitSource(key)
        }
    }

    /**
     * 版本检测
     */
    fun checkVersion(): LiveData<ResultState<CheckVersionBean>> {
        return liveData {
            val result = callApi { apiService.checkAppVersion() }
            emitSource(result)
        }
    }

    /**
     * 登出
     */
    fun cancelAccount(): LiveData<ResultState<Int>> = liveData {
        // This calls logoutUser, and its result type is Int rather than Unit.
        val result = callApi { apiService.logoutUser() }
        emitSource(result)
    }

    fun saveUserOperation(event: TextPair): LiveData<ResultState<Unit>> {
        return liveData {
            // The pair is split, with first and second sent as two separate arguments.
            val key = callApi { apiService.saveUserOperation(event.first, event.second) }
            emitSource(key)
        }
    }

    fun saveByUuid(channelId: String, sellId: String): LiveData<ResultState<Unit>> {
        return liveData {
            // Both identifiers are forwarded unchanged, in this order.
            val result = callApi { apiService.saveWebAppByUuid(channelId, sellId) }
            emitSource(result)
        }
    }

    fun getH5Info(sign: String): LiveData<ResultState<ChannelBaseBean>> {
        return liveData {
            // Each call re-requests, since a new LiveData is built per invocation.
            val result = callApi { apiService.getWebAppInfo(sign) }
            emitSource(result)
        }
    }
}
