/*
 * Wraps the listen, banner, knowledge-circle and collection endpoints of apiService as LiveData
 * for observers. Each method builds a new liveData block that passes one apiService call to
 * callApi and forwards the LiveData it returns with emitSource. The methods share no state, so
 * they can be called in any order.
 */
package com.altetor.client.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.altetor.client.bean.KnowledgeCircleBean
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.save.GetBannerListbean
import com.altetor.client.bean.save.GetCollectioUnnBean
import com.altetor.client.bean.save.GetListenBean
import com.altetor.client.bean.save.GetListenCoverBean
import com.altetor.client.bean.save.GetListenbeanlist
import com.altetor.client.bean.save.GetListenlistrBean

class PlayListenViewModel : BaseViewModel() {

    ////获取精选列表
    fun getListenCoverList(
        classify_id: Int,
        page: Int,
        limit: Int = 10
    ): LiveData<ResultState<List<GetListenCoverBean>>> =
        liveData {
            // No request is sent until the returned LiveData gets an active observer, because the
            // liveData builder starts this block only then.
            val data =
                callApi {
                    apiService.getListenCovers(classify_id, page, limit)
                }
            // emitSource relays each ResultState that the LiveData from callApi emits, so
            // observers get all of its updates and not just one value.
            emitSource(data)
        }

    ////获取分类列表
    fun getListenList(classify_id: Int): LiveData<ResultState<GetListenlistrBean>> =
        liveData {
            // Each call makes a new LiveData, so calling this twice with the same classify_id and
            // observing both sends two requests.
            val data =
                callApi {
                    apiService.getListenList(classify_id)
                }
            emitSource(data)
        }

    ////获取 分类标签
    fun getListenCategories(): LiveData<ResultState<List<GetListenBean>>> =
        liveData {
            val data =
                callApi {
                    apiService.getListenClassify()
                }
            emitSource(data)
        }

    ////获取 知识圈Banner
    fun getDataBanner(): LiveData<ResultState<List<GetBannerListbean>>> =
        liveData {
            val data =
                callApi {
                    apiService.getDataBanners()
                }
            emitSource(data)
        }

    ////获取 知识圈 数据
    fun getKnowCircle(): LiveData<ResultState<KnowledgeCircleBean>> =
        liveData {
            val data =
                callApi {
                    apiService.getDataGroups()
                }
            emitSource(data)
        }

    ////收藏
    fun collect(data_id:Int): LiveData<ResultState<Int>> =
        liveData {
            val data =
                callApi {
                    apiService.collectListen(data_id)
                }
            emitSource(data)
        }

    fun deleteCollections(id:ArrayList<Int>): LiveData<ResultState<Int>> =
        liveData {
            val data =
                callApi {
                    // The id list is passed on unchanged, so an empty list still makes the
                    // request.
                    apiService.deleteListenCollections(id)
                }
            emitSource(data)
        }

    /**
     * page_size defaults to 10, so getCollections(2) asks for the second page of ten entries.
     */
    fun getCollections(
        page: Int,page_size: Int = 10
    ): LiveData<ResultState<GetCollectioUnnBean>> =
        liveData {
            val data =
                callApi {
                    apiService.getListenCollectionList( page, page_size)
                }
            emitSource(data)
        }


    /**
     * <li>@Title: 获取列表 </li>
     * <li>@param page  (当前页)</li>
     * <li>@param page_size  (每页显示个数)</li>
     */
    fun getListenBeanList(
        genre: String, type: Int, page: Int, page_size: Int = 10
    ): LiveData<ResultState<GetListenbeanlist>> =
        liveData {
            val data =
                callApi {
                    // With the default page size, getListenBeanList("x", 1, 3) asks for page 3
                    // with 10 items.
                    apiService.getListenPage(genre, type, page, page_size)
                }
            emitSource(data)
        }


}
