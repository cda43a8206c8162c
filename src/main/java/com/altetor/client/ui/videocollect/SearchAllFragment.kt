/*
 * Shows search results for the keyword held by the enclosing VideoSearchActivity, as one list that
 * mixes single videos and video collections. initData and pull-to-refresh both go through refresh,
 * which sets page to 1 and observes a new search LiveData. On success, both backing lists are
 * cleared while page is 1, then refilled, and the adapter is redrawn. The adapter receives these
 * same list instances, so the new rows appear after notifyDataSetChanged. A tap opens
 * PlayVideoActivity with the whole video list and the position, or VideoCollectionDetailActivity
 * with the collection id.
 */
package com.altetor.client.ui.videocollect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.altetor.client.R
import com.altetor.client.adapter.SearchAllAdapter
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.VideoCollectionBean
import com.altetor.client.bean.home.HomeVideoFedBean
import com.altetor.client.extensions.NavigationUtils
import com.altetor.client.ui.ShellBaseFragment
import com.altetor.client.ui.video.PlayVideoActivity
import com.altetor.client.vm.SearchAllViewModel
import kotlinx.android.synthetic.main.fragment_search_all_layout.*

class SearchAllFragment: ShellBaseFragment() {

    // Scoped to this fragment's own ViewModelStore, so it is not shared with the activity or
    // sibling fragments.
    private val viewModel by createViewModelLazy(SearchAllViewModel::class, { viewModelStore })
    private val videoList: ArrayList<HomeVideoFedBean.DataBean> = arrayListOf()
    private val collectionList: ArrayList<VideoCollectionBean> = arrayListOf()
    private lateinit var mAdapter: SearchAllAdapter
    // While this is 1, a successful result replaces earlier rows instead of appending to them.
    private var page: Int = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_all_layout
    }

    override fun initView(view: View) {
        // Shows a total of zero until the first result arrives.
        showTotal(0)
        srl.setOnRefreshListener {
            refresh()
        }
        mAdapter = SearchAllAdapter(requireContext(), videoList, collectionList, object :SearchAllAdapter.OnItemClickListener{
            override fun onItemClick(v: HomeVideoFedBean.DataBean, position: Int) {
                val bundle = Bundle().apply {
                    // Sends the full video list plus the tapped index, so the player receives
                    // every result and the starting item.
                    putSerializable("list", videoList)
                    putInt("position", position)
                }
                NavigationUtils.goFragmentActivityWithBundle(this@SearchAllFragment, bundle, PlayVideoActivity::class.java)
            }

            override fun onItemClick(v: VideoCollectionBean, position: Int) {
                val bundle = Bundle().apply {
                    putInt("id", v.id)
                }
                NavigationUtils.goFragmentActivityWithBundle(this@SearchAllFragment, bundle, VideoCollectionDetailActivity::class.java)
            }

        })
        rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv.adapter = mAdapter
    }

    override fun initData() {
        refresh()
    }

    fun refresh() {
        page = 1
        observeSearchResult()
    }

    private fun observeSearchResult() {
        // Observing with viewLifecycleOwner drops this observer when the fragment's view is
        // destroyed.
        viewModel.searchAll(getKeyword()).observe(viewLifecycleOwner, Observer {
            when (it) {
                ResultState.LOADING -> {
                    srl.isRefreshing = true
                }
                is ResultState.SUCCESS -> {
                    srl.isRefreshing = false
                    val bean = it.result
                    // The count shown is the video total only; collections are not added to it.
                    showTotal(bean.videoTotal)
                    if (page == 1) {
                        videoList.clear()
                        collectionList.clear()
                    }
                    collectionList.addAll(bean.failarmy)
                    videoList.addAll(bean.videos)
                    mAdapter.notifyDataSetChanged()
                }
                is ResultState.ERROR -> {
                    showToast(it.exception.message)
                }
                // The refresh indicator is cleared both on SUCCESS and here; the ERROR branch does
                // not change it.
                ResultState.COMPLETE -> {
                    srl.isRefreshing = false
                }
            }
        })
    }

    private fun getKeyword() : String {
        // The keyword is empty when the fragment is hosted by any other activity or is not
        // attached.
        if (activity is VideoSearchActivity) {
            return (activity as VideoSearchActivity).getSearchKeyword()
        }
        return ""
    }

    private fun showTotal(total: Int) {
        tv_tips.text = String.format(resources.getString(R.string.search_total_reference_content), total)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
