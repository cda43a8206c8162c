/*
 * Shows video collection search results for the hosting VideoSearchActivity's keyword in a
 * pull-to-refresh list. Both loadData and the swipe gesture call refresh, which resets the page to
 * 1 and observes the ResultState LiveData from SearchVideoCollectionViewModel.searchFailarmy.
 * LOADING and COMPLETE toggle the spinner, ERROR shows a toast, and SUCCESS updates the count
 * label and the dataList shared with SearchVideoCollectionAdapter. Because the adapter is
 * lateinit, initView has to run before a SUCCESS result is handled.
 */
package com.altetor.client.ui.videocollect

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.altetor.client.R
import com.altetor.client.adapter.SearchVideoCollectionAdapter
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.SearchVideoCollectionBean
import com.altetor.client.bean.VideoCollectionBean
import com.altetor.client.extensions.startFragmentActivityWithBundle
import com.altetor.client.ui.ShellBaseFragment
import com.altetor.client.vm.SearchVideoCollectionViewModel

class SearchVideoCollectionFragment : ShellBaseFragment(){

    /**
     * The adapter holds this same list instance, so it is only ever cleared and refilled in place.
     */
    private val dataList = arrayListOf<VideoCollectionBean>()
    private val viewModelLazy : SearchVideoCollectionViewModel by viewModels()
    private lateinit var adapter :SearchVideoCollectionAdapter
    /**
     * Page 1 tells the SUCCESS handler to replace the current results instead of appending to
     * them.
     */
    private var page = 1

    override fun getLayoutId(): Int = R.layout.fragment_search_video_collection

    override fun loadData() {
       refresh()
    }

    private fun showTotalCount(total :Int){
        val tvTips = requireView().findViewById<TextView>(R.id.tv_tips)
        // The total fills the placeholder of search_result_count, so a total of 5 produces that
        // string with 5 substituted.
        tvTips.text = resources.getString(R.string.search_result_count).format(total)
    }


    fun refresh(){
        page = 1
        observeVideos()
    }


    // The keyword is taken from the hosting search activity, if there is one.
    private fun getSearchKeyword() :String{
        if(activity is VideoSearchActivity){
            return (activity as VideoSearchActivity).getSearchKeyword()
        }
        return ""
    }

    private fun observeVideos(){
        // Each call starts a new search whose updates are tied to the view lifecycle and stop when
        // the view is destroyed.
        viewModelLazy.searchFailarmy(getSearchKeyword(),page).observe(viewLifecycleOwner, Observer {
            when (it){
                ResultState.LOADING -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.srl).isRefreshing = true
                }
                is ResultState.SUCCESS-> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.srl).isRefreshing = false
                    // The cast assumes this search's SUCCESS result is a
                    // SearchVideoCollectionBean, and any other type throws ClassCastException.
                    val response = it.result as SearchVideoCollectionBean
                    showTotalCount(response.total)
                    // The list is cleared even when failarmys is null, so a null result on page 1
                    // leaves the list empty while still showing the reported total.
                    if (page == 1) dataList.clear()
                    response.failarmys?.let { list->
                        dataList.addAll(list) }
                    adapter.notifyDataSetChanged()
                }
                is ResultState.ERROR -> {
                    showToast(it.exception.message)
                }
                ResultState.COMPLETE -> {
                    // Stopping the spinner here as well clears it after an ERROR, provided
                    // COMPLETE follows.
                    requireView().findViewById<SwipeRefreshLayout>(R.id.srl).isRefreshing = false
                }
            }
        })
    }

    override fun initView(view: View) {
        // The label reads zero until the first result arrives.
        showTotalCount(0)
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl).setOnRefreshListener {
           refresh()
        }

        // A click opens VideoCollectionDetailActivity with only the clicked collection's id under
        // "id". The list and the position are not passed on.
        adapter = SearchVideoCollectionAdapter(requireContext(),dataList){
            item: VideoCollectionBean, _: Int ->

            val b = Bundle()
            b.putInt("id",item.id)
            startFragmentActivityWithBundle(b, VideoCollectionDetailActivity::class.java)

        }
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        requireView().findViewById<RecyclerView>(R.id.rv).adapter = adapter
    }
}
