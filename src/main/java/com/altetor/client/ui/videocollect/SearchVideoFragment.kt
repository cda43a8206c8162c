/*
 * Shows video search results for the keyword held by the hosting VideoSearchActivity as a vertical
 * list, with a total-count header and pull-to-refresh. Each load asks SearchVideoViewModel for the
 * current page and observes the returned LiveData. Loading and complete states drive the refresh
 * spinner, and successful results fill a list that the adapter renders. Tapping an item opens
 * PlayVideoActivity.
 */
package com.altetor.client.ui.videocollect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.altetor.client.R
import com.altetor.client.adapter.SearchVideoAdapter
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.home.HomeVideoFedBean
import com.altetor.client.extensions.goFragmentActivityWithBundle
import com.altetor.client.ui.ShellBaseFragment
import com.altetor.client.ui.video.PlayVideoActivity
import com.altetor.client.vm.SearchVideoViewModel
import kotlinx.android.synthetic.main.fragment_common_layout.*

class SearchVideoFragment : ShellBaseFragment() {

    private val viewModel : SearchVideoViewModel by viewModels()

    private lateinit var adapter: SearchVideoAdapter
    // The adapter holds this same list and it is changed in place, so changes appear only after
    // notifyDataSetChanged.
    private val videos = arrayListOf<HomeVideoFedBean.DataBean>()

    private var page = 1

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId() = R.layout.fragment_common_layout

    override fun onLazyLoad() {
        refresh()
    }

    fun refresh(){
        // Resetting to page 1 makes the next SUCCESS clear old results, so a refresh replaces the
        // list rather than appending to it.
        page = 1
        observeSearchResult()
    }

    override fun initView(view: View) {
        // The count reads 0 until a SUCCESS rewrites it with the result's total.
        tv_tips.setText(String.format(resources.getString(R.string.total_collect_data), 0))
        srl.setOnRefreshListener { refresh() }
        adapter = SearchVideoAdapter(requireContext(), videos){ _, position ->
            val bundle = Bundle()
            // The player receives the whole list, and the position indexes the tapped item within
            // it.
            bundle.putSerializable("list",videos)
            bundle.putInt("position",position)
            //视频详情
            goFragmentActivityWithBundle(bundle,PlayVideoActivity::class.java)
        }
        rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv.adapter = adapter
    }

    private fun observeSearchResult() {
        viewModel.searchVideo(getKeyword(),page).observe(viewLifecycleOwner, Observer { resultState ->
            when(resultState){
                ResultState.LOADING -> srl.isRefreshing = true
                is ResultState.SUCCESS -> {
                    srl.isRefreshing = false
                    //完成
                    val videoCollects = resultState.result
                    tv_tips.setText(String.format(resources.getString(R.string.total_collect_data),videoCollects.total))
                    // For example, 20 shown items on page 1 are cleared and then refilled; on any
                    // other page, new videos are added after the existing ones.
                    if (page == 1)
                        videos.clear()
                    videos.addAll(videoCollects.videos)
                    adapter.notifyDataSetChanged()
                }
                is ResultState.ERROR -> showToast(resultState.exception.message)
                // ERROR only shows a toast, so stopping the spinner depends on COMPLETE arriving.
                ResultState.COMPLETE -> srl.isRefreshing = false
            }
        })
    }

    private fun getKeyword(): String{
        // If there is no activity, or the host is not VideoSearchActivity, the keyword is empty.
        activity?.apply {
            when(this){
                is VideoSearchActivity -> return getSearchKeyword()
                else -> return ""
            }
        }
        return ""
    }

}
