/*
 * Lets the user pick collections and delete them on the server. It loads the same list as
 * ListenCollectActivity (argument 1) into collections, which backs ListenDeleteCollectAdapter, and
 * row taps add ids to selectedCollectionIds. Either tv_delete or the delete icon sends that
 * selection. On success, reloadAfterDelete posts ChangeCollectEvent so the list screen reloads,
 * empties the local list and selection, and fetches again, and then a toast confirms the deletion.
 */
package com.altetor.client.ui.listen

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.client.ytkorean.library_base.widgets.TitleBar
import com.altetor.client.R
import com.altetor.client.adapter.listener.ListenDeleteCollectAdapter
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.event.ChangeCollectEvent
import com.altetor.client.bean.save.GetCollectionListBean
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.vm.PlayListenViewModel
import org.greenrobot.eventbus.EventBus

class ListenDeleteActivity : ShellBaseActivity() {
    /**
     * Backing list for the adapter, cleared and refilled in place so the adapter's reference stays
     * valid.
     */
    private var collections = mutableListOf<GetCollectionListBean>()
    private val viewModel: PlayListenViewModel by viewModels()
    private val deleteviewModel: PlayListenViewModel by viewModels()
    private lateinit var mAdapter: ListenDeleteCollectAdapter
    /**
     * Ids in tap order, each once; a row's icon stays chosen once tapped.
     */
    private var selectedCollectionIds = ArrayList<Int>()
    override fun getLayoutId(): Int = R.layout.activity_listen_delete

    private fun getCollections() {
        // Cleared before the request is made, so the success branch only appends.
        collections.clear()
        viewModel.getCollections(1).observe(this) { state ->
            when (state) {
                is ResultState.SUCCESS -> {
                    collections.addAll(state.result.collections)
                    showCollections()
                }
                is ResultState.ERROR -> {
                    // On failure the list stays empty from the clear above until a later load
                    // succeeds.
                    showToast(state.exception.message)
                }
                ResultState.LOADING -> {}
                ResultState.COMPLETE -> {}
                else -> {}
            }
        }
    }

    override fun initData() {
        getCollections()
    }

    override fun initView() {
         findViewById<TitleBar>(R.id.title_bar)
            .setOnBackListener {
                finish()
            }
        // Both controls call the same method with the same field, so they behave identically.
        findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            deleteCollections(selectedCollectionIds = selectedCollectionIds)
        }
        findViewById<ImageView>(R.id.delete).setOnClickListener {
            deleteCollections(selectedCollectionIds = selectedCollectionIds)
        }
    }

    private fun reloadAfterDelete(){

        // Posted before the local state is reset, so subscribers such as ListenCollectActivity
        // reload their own list.
        EventBus.getDefault().post(ChangeCollectEvent(selectedCollectionIds))
        collections.clear()
        // Resetting the selection keeps the next request from including earlier ids: after
        // deleting 4 and 7, tapping 9 sends only [9].
        selectedCollectionIds.clear()
        getCollections()
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun showCollections() {
        // A new adapter is installed on every load, so the selection kept in the activity, not in
        // the adapter, is what deletion reads.
        findViewById<RecyclerView>(R.id.rv)
            .apply {
                layoutManager =
                    LinearLayoutManager(this@ListenDeleteActivity, LinearLayoutManager.VERTICAL, false)
                adapter = ListenDeleteCollectAdapter(
                    this@ListenDeleteActivity,
                    collections,
                    object : ListenDeleteCollectAdapter.OnItemClickListener {
                        // The adapter reports collection ids rather than row positions, so the
                        // selection stays valid after the list is reloaded.
                        override fun onItemClick(collectionId: Int) {
                            // Records the tapped collection, once, for the next delete request.
                            if (!selectedCollectionIds.contains(collectionId)) selectedCollectionIds.add(collectionId)
                        }
                    }
                )
                    .apply {
                        this@ListenDeleteActivity.mAdapter = this
                    }
                    .apply {
                        this@ListenDeleteActivity.mAdapter.notifyDataSetChanged()
                    }
            }
    }

    private fun deleteCollections(selectedCollectionIds: ArrayList<Int>){
        // An empty selection sends no request and shows nothing.
        if (selectedCollectionIds.isEmpty()) return
        // reloadAfterDelete runs once the server has answered: the request sends this same list, so it must
        // not be cleared before.
        deleteviewModel.deleteCollections(selectedCollectionIds).observe(this){ state ->
            when(state){
                is ResultState.LOADING -> {
                }
                is ResultState.SUCCESS -> {
                    // The list is refetched and the selection is cleared before the success toast
                    // is shown.
                    reloadAfterDelete()
                    showToast("删除成功")
                }
                ResultState.COMPLETE -> {}
                is ResultState.ERROR -> { showToast(state.exception.message)}
            }
        }
    }
}
