/*
 * Shows search results of video collections for the keyword held by the host VideoSearchActivity.
 * refresh resets the page to 1 and calls observeData. observeData requests a LiveData from the
 * view model and maps each ResultState to the swipe spinner, the total count text and the list the
 * adapter draws. The adapter and RecyclerView are set up in onViewCreated, and initLoadData starts
 * the first load, so results rely on mAdapter already being set. Tapping an item opens the
 * collection detail screen with that item's id.
 */
package com.altetor.client.videocollect

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.altetor.client.R
import com.altetor.client.adapter.SearchVideoCollectionAdapter
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.SearchVideoCollectionBean
import com.altetor.client.bean.VideoCollectionBean
import com.altetor.client.ui.ShellBaseFragment
import com.altetor.client.util.ActivityNavigator
import com.altetor.client.vm.SearchVideoCollectionViewModel

class SearchVideoCollectionFragment: ShellBaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_search_video_collection

    /**
     * Handed to the adapter in onViewCreated and only changed in place here, with
     * notifyDataSetChanged after each change.
     */
    private val videoCollections = mutableListOf<VideoCollectionBean>()
    private lateinit var mAdapter: SearchVideoCollectionAdapter
    private val viewModel: SearchVideoCollectionViewModel by viewModels()
    private var page = 1

    private fun observeData() {
        // Observed with viewLifecycleOwner, so updates arrive only while the view exists, which
        // the requireView calls need.
        viewModel.search(getSearchKeyword(), page).observe(viewLifecycleOwner) {
            when (it) {
                ResultState.LOADING -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.srl).isRefreshing = true
                }
                is ResultState.SUCCESS -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.srl).isRefreshing = false
                    val data = it.result as SearchVideoCollectionBean
                    updateTotalTips(data.total)
                    // Page 1 replaces the old results, and any other page appends to them; for
                    // example, 10 held plus 10 new gives 20.
                    if(page == 1) {
                        videoCollections.clear()
                    }
                    // A null list adds nothing, which leaves page 1 empty while the total is still
                    // shown.
                    data.failarmys?.let { collections ->
                        videoCollections.addAll(collections)
                    }
                    mAdapter.notifyDataSetChanged()
                }
                is ResultState.ERROR -> {
                    // Only the SUCCESS and COMPLETE branches stop the spinner.
                    ActivityNavigator.showToast(this, it.exception.message)
                }
                ResultState.COMPLETE -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.srl).isRefreshing = false
                }
            }
        }
    }

    /**
     * Returns the host's submitSearch result, or an empty string when the fragment is detached or
     * hosted by another activity.
     */
    private fun getSearchKeyword() : String {
        val activity = activity
        activity?.apply {
            if(activity is VideoSearchActivity) {
                return activity.submitSearch()
            }
        }
        return ""
    }

    override fun initLoadData() {
        refresh()
    }

    private fun updateTotalTips(total : Int) {
        requireView().findViewById<TextView>(R.id.tv_tips).text = String.format(resources.getString(R.string.total_tips), total)
    }

    fun refresh() {
        page = 1
        observeData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows a total of 0 until the first SUCCESS updates it.
        updateTotalTips(0)
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl).setOnRefreshListener {
            refresh()
        }
        mAdapter = SearchVideoCollectionAdapter(requireContext(), videoCollections) { data: VideoCollectionBean, _ ->
            val bundle = Bundle()
            bundle.putInt("id", data.id)
            ActivityNavigator.openActivity(this, bundle, VideoCollectionDetailActivity::class.java)
        }
        requireView().findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(this@SearchVideoCollectionFragment.context, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter
        }
    }

}
