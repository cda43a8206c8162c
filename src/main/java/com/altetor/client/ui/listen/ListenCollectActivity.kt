/*
 * Lists the user's listening collections, shows how many there are in a header, and opens a detail
 * screen for a tapped row. initData starts the first load, and a ChangeCollectEvent delivered on
 * the main thread runs the same reload, so deletions made elsewhere appear here. Each successful
 * load refills collections in place and then installs a new adapter over that list, so row
 * positions index straight into it. The icon imageview_sc opens ListenDeleteActivity.
 */
package com.altetor.client.ui.listen

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.client.ytkorean.library_base.widgets.TitleBar
import com.altetor.client.R
import com.altetor.client.adapter.listener.ListenCollectAdapter
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.WebBean
import com.altetor.client.bean.event.ChangeCollectEvent
import com.altetor.client.bean.save.GetCollectionListBean
import com.altetor.client.extensions.goActivity
import com.altetor.client.extensions.goActivityWithBundle
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.vm.PlayListenViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ListenCollectActivity : ShellBaseActivity() {
    /**
     * Backing list handed to ListenCollectAdapter and read by the row click handler, so both must
     * see the same object; it is refilled in place and never reassigned.
     */
    private val collections = ArrayList<GetCollectionListBean>()
    private val viewModel: PlayListenViewModel by viewModels()
    /**
     * Assigned only in showCollections, so it cannot be read before the first successful load.
     */
    private lateinit var mAdapter: ListenCollectAdapter

    override fun getLayoutId(): Int = R.layout.activity_listen_collect

    private fun getCollections() {
        // Requests with argument 1 and reacts to each state the returned LiveData emits while this
        // activity is at least started.
        viewModel.getCollections(1).observe(this) { state ->
            when (state) {
                is ResultState.SUCCESS -> {
                    // Clearing before addAll makes a reload replace rather than append: 3 old
                    // items and 2 returned give 2 rows and a header count of 2.
                    collections.clear()
                    collections.addAll(state.result.collections)
                    findViewById<TextView>(R.id.text_conllect).text = "共${collections.size}个合集"
                    showCollections()
                }
                is ResultState.ERROR -> {
                    // Only a toast is shown; the list keeps whatever the previous successful load
                    // put there.
                    Toast.makeText(this, state.exception.message, Toast.LENGTH_SHORT).show()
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

    /**
     * The event's payload is ignored; any ChangeCollectEvent just triggers a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChangeCollectEvent) {
        getCollections()
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.title_bar).setOnBackListener { finish() }
        findViewById<ImageView>(R.id.imageview_sc).setOnClickListener {
            this@ListenCollectActivity.goActivity(ListenDeleteActivity::class.java)
        }
        // A no-op listener makes the header clickable, so taps on it are consumed and do nothing.
        findViewById<TextView>(R.id.text_conllect).setOnClickListener(EmptyClickListener)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showCollections() {
        // Runs after every successful load and replaces both the layout manager and the adapter,
        // rather than updating an existing adapter.
        findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(this@ListenCollectActivity, LinearLayoutManager.VERTICAL, false)
            adapter = ListenCollectAdapter(
                this@ListenCollectActivity,
                collections,
                object : ListenCollectAdapter.OnItemClickListener {
                    // Here id, coverPicture and contentNum are read from collections at position,
                    // while the other values come from the adapter's callback.
                    override fun onItemClick(position: Int, name: String, nub: Int, img: String, isCollect: Int) {
                        val webBean = WebBean("意见反馈", "https://support.qq.com/product/PRODUCT_ID")
                        // A screen reading these extras must use exactly these keys, including
                        // "nub", "iscollect" and "isnum".
                        val nextBundle = Bundle().apply {
                            putSerializable("bean", webBean)
                            putInt("id", collections[position].id)
                            putString("name", name)
                            putInt("nub", nub)
                            putString("img", img)
                            putInt("iscollect", isCollect)
                            putString("coverPicture", collections[position].coverPicture)
                            putInt("isnum", collections[position].contentNum)
                        }

                        this@ListenCollectActivity.goActivityWithBundle(
                            nextBundle,
                            ListenDetailActivity::class.java
                        )
                    }
                }
            ).apply {
                this@ListenCollectActivity.mAdapter = this
                // The new adapter already starts from the full list, so this only forces a
                // complete redraw.
                this@ListenCollectActivity.mAdapter.notifyDataSetChanged()
            }
        }
    }

    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {}
    }
}
