/*
 * Shows video search results for the hosting VideoSearchActivity's keyword in a pull-to-refresh
 * list. Both loadData and the swipe gesture go through refresh, which resets the page to 1 and
 * observes the ResultState LiveData returned by SearchVideoViewModel. LOADING and COMPLETE drive
 * the spinner. SUCCESS updates the count label and the dataList that backs SearchVideoAdapter, and
 * ERROR shows a toast. The adapter is lateinit, so initView must build it before a SUCCESS result
 * is handled.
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
import com.altetor.client.adapter.SearchVideoAdapter
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.SearchVideoBean
import com.altetor.client.bean.home.HomeVideoFedBean
import com.altetor.client.extensions.startFragmentActivityWithBundle
import com.altetor.client.ui.ShellBaseFragment
import com.altetor.client.ui.video.PlayVideoActivity
import com.altetor.client.vm.SearchVideoViewModel

class SearchVideoAllFragment : ShellBaseFragment(){

    /**
     * The adapter holds this same list instance, so results are changed in place and never
     * replaced by a new list.
     */
    private val dataList = arrayListOf<HomeVideoFedBean.DataBean>()
    private val viewModelLazy :SearchVideoViewModel by viewModels()
    private lateinit var adapter :SearchVideoAdapter
    /**
     * Refresh sets this to 1, which makes the next SUCCESS replace the list instead of appending
     * to it.
     */
    private var page = 1

    override fun getLayoutId(): Int = 2131558638

    override fun loadData() {
       refresh()
    }


    /**
     * Formats the total into the search_result_count string, so a total of 12 is substituted into
     * that string's placeholder.
     */
    private fun showTotalCount(total :Int){
        val tvTips = requireView().findViewById<TextView>(R.id.tv_tips)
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
        // Each call starts a new search whose updates are tied to the view lifecycle and stop once
        // the view is destroyed.
        viewModelLazy.searchVideo(getSearchKeyword(),page).observe(viewLifecycleOwner, Observer {
            when (it){
                ResultState.LOADING -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.srl).isRefreshing = true
                }
                is ResultState.SUCCESS-> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.srl).isRefreshing = false
                    // The cast assumes this search's SUCCESS result is a SearchVideoBean, and any
                    // other type throws ClassCastException.
                    val response = it.result as SearchVideoBean
                    showTotalCount(response.total)
                    // On any later page the new videos would be added after the existing ones.
                    if (page == 1) dataList.clear()
                    dataList.addAll(response.videos)
                    adapter.notifyDataSetChanged()
                }
                is ResultState.ERROR -> {
                    showToast(it.exception.message)
                }
                // Stopping the spinner here as well clears it after an ERROR, provided COMPLETE
                // follows.
                ResultState.COMPLETE -> {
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

        // A click opens PlayVideoActivity with the whole current list under "list" and the clicked
        // index under "position". The clicked item itself is not used.
        adapter = SearchVideoAdapter(requireContext(),dataList){
            _: HomeVideoFedBean.DataBean, position: Int ->
            val b = Bundle()
            b.putSerializable("list",dataList)
            b.putInt("position",position)
            startFragmentActivityWithBundle(b, PlayVideoActivity::class.java)
        }
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        requireView().findViewById<RecyclerView>(R.id.rv).adapter = adapter
    }
}
