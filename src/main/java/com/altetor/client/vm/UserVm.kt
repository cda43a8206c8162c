/*
 * User-related view model in which every method wraps one apiService call in a liveData builder
 * and forwards the LiveData from callApi through emitSource, so callers observe a ResultState for
 * each request. Only updateImageAndNikeName builds its request body itself, as a multipart form
 * that always holds sex and adds the image file and nickname only when they are non-null. Each
 * request starts once the returned LiveData gets an active observer.
 */
package com.altetor.client.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.altetor.client.bean.AppCfg
import com.altetor.client.bean.AppWxConfig
import com.altetor.client.bean.GetWindBean
import com.altetor.client.bean.MessageBean
import com.altetor.client.bean.MessageCountBean
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.UpdateUserInfoBean
import com.altetor.client.bean.login.CountryAreaBean
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class UserVm : BaseViewModel() {

    fun updateImageAndNikeName(
        file: File?,
        nikeName: String?,
        sex: Int = 0
    ): LiveData<ResultState<UpdateUserInfoBean>> {
        return liveData {
            //表单数据
            val builder = MultipartBody.Builder()
            // Sex is always sent, as 0 when the caller passes none.
            builder.addFormDataPart("sex", sex.toString())
            // FORM makes the built body multipart/form-data rather than the builder's default
            // mixed type.
            builder.setType(MultipartBody.FORM)
            //图片
            if (file != null) {
                // The image part is labelled multipart/form-data, not an image type, and goes
                // under the field "file" with the file's own name as filename.
                val requestFile: RequestBody =
                    file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                builder.addFormDataPart("file", file.name, requestFile)
            }
            //昵称
            if (nikeName != null) {
                // A null nickname leaves the field out entirely, while an empty string is still
                // sent.
                builder.addFormDataPart("nikeName", nikeName)
            }
            val multipartBody: MultipartBody = builder.build()
            // Only the parts list is passed on, so the API call gets the individual parts rather
            // than the built body.
            emitSource(
                callApi { apiService.updateUserImageAndNickname(multipartBody.parts) }
            )
        }
    }

    fun updateLearningLevel(level: Int): LiveData<ResultState<Unit>> {
        return liveData {
            emitSource(callApi { apiService.updateLearningLevel(level) })
        }
    }

    fun appCfg(): LiveData<ResultState<AppCfg>> {
        return liveData {
            emitSource(callApi { apiService.getAppConfig() })
        }
    }

    fun countryList(): LiveData<ResultState<List<CountryAreaBean>>> {
        return liveData {
            emitSource(callApi { apiService.getCountryList() })
        }
    }

    fun getAppWxConfig(): LiveData<ResultState<AppWxConfig>> {
        return liveData {
            emitSource(callApi { apiService.getAppWxConfig() })
        }
    }

    fun getPopWindow(): LiveData<ResultState<List<GetWindBean>>> {
        return liveData {
            emitSource(callApi { apiService.getAppWindows() })
        }
    }


    /**
     * Page and pageSize pass straight through, with 10 items per page unless the caller sets
     * otherwise.
     */
    fun getPushMessage(
        type: Int,
        page: Int,
        pageSize: Int = 10
    ): LiveData<ResultState<List<MessageBean>>> {
        return liveData {
            emitSource(
                callApi { apiService.getPushMessages(type, page, pageSize) })
        }
    }

    /**
     * 标记消息为已读
     */
    fun readMessage(types: IntArray): LiveData<ResultState<Unit>> {
        // All given types go out in one call, and an empty array is forwarded unchanged.
        return liveData {
            emitSource(
                callApi { apiService.markMessagesRead(types) }
            )
        }
    }


    /**
     * 获取消息数量
     */
    fun getPushCount(type: Int): LiveData<ResultState<MessageCountBean>> {
        return liveData {
            emitSource(callApi { apiService.getPushCount(type) })
        }
    }


}
