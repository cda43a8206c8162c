/*
 * Shows search results of single videos for the keyword held by the host VideoSearchActivity and
 * keeps them in a list the adapter draws. refresh sets page 1 and observes the view model's
 * LiveData, mapping each ResultState to the spinner, the total text and the list. initLoadData is
 * empty, so nothing loads until refresh is called, either by a pull down or from outside. Tapping
 * an item opens PlayVideoActivity with the whole list and the tapped position.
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
import com.altetor.client.adapter.SearchVideoAdapter
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.SearchVideoBean
import com.altetor.client.bean.VideoFedBean
import com.altetor.client.ui.ShellBaseFragment
import com.altetor.client.ui.video.PlayVideoActivity
import com.altetor.client.util.ActivityNavigator
import com.altetor.client.vm.SearchVideoViewModel

class SearchVideoFragment : ShellBaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_search_video

    /**
     * Declared as an ArrayList so that it can go into a Bundle with putSerializable when an item
     * is tapped.
     */
    private val videos = arrayListOf<VideoFedBean>()
    private lateinit var mAdapter: SearchVideoAdapter
    private val viewModel: SearchVideoViewModel by viewModels()
    private var page = 1

    private fun observeData() {
        // Each call observes the LiveData returned for the current keyword and page, bound to the
        // view lifecycle.
        viewModel.search(getSearchKeyword(), page).observe(viewLifecycleOwner) {
            when (it) {
                ResultState.LOADING -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.srl).isRefreshing = true
                }
                is ResultState.SUCCESS -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.srl).isRefreshing = false
                    val data = it.result as SearchVideoBean
                    updateTotalTips(data.total)
                    // Page 1 clears earlier results before adding; other pages append.
                    if(page == 1) {
                        videos.clear()
                    }
                    videos.addAll(data.videos)
                    mAdapter.notifyDataSetChanged()
                }
                is ResultState.ERROR -> {
                    // The spinner keeps running here; only SUCCESS and COMPLETE turn it off.
                    ActivityNavigator.showToast(this, it.exception.message)
                }
                ResultState.COMPLETE -> {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.srl).isRefreshing = false
                }
            }
        }
    }

    /**
     * Returns the host's submitSearch result, or an empty string when the fragment is not attached
     * to a VideoSearchActivity.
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

    private fun updateTotalTips(total : Int) {
        requireView().findViewById<TextView>(R.id.tv_tips).text = String.format(resources.getString(R.string.total_tips), total)
    }

    fun refresh() {
        page = 1
        observeData()
    }

    override fun initLoadData() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows a total of 0 until the first SUCCESS updates it.
        updateTotalTips(0)
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl).setOnRefreshListener {
            refresh()
        }
        mAdapter = SearchVideoAdapter(requireContext(), videos) { _: VideoFedBean, position ->
            val bundle = Bundle()
            // Passes the whole current list together with the tapped index, for example 5 videos
            // and position 2.
            bundle.putSerializable("list", videos)
            bundle.putInt("position", position)
            ActivityNavigator.openActivity(this, bundle, PlayVideoActivity::class.java)
        }
        requireView().findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(this@SearchVideoFragment.context, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter
        }
    }

}
