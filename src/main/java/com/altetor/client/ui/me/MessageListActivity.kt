/*
 * Shows a paged list of push messages of one kind, comment/reply or like, chosen by the "type"
 * intent extra, with pull-to-refresh and load-more. Both entry points reset or advance page and
 * then call requestMessages, which observes the LiveData from getPushMessage. Each SUCCESS adds
 * its rows to the shared messages list that the adapter renders. ERROR and COMPLETE go through
 * finishLoading to stop the refresh and load-more animations.
 */
package com.altetor.client.ui.me

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.altetor.client.adapter.MessageAdapter
import com.altetor.client.bean.MessageBean
import com.altetor.client.bean.ResultState
import com.altetor.client.extensions.NavigationUtils
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.vm.UserVm
import kotlinx.android.synthetic.main.activity_message_list.*

class MessageListActivity : ShellBaseActivity() {

    private val viewModelLazy: Lazy<UserVm> = viewModels()
    private lateinit var adapter: MessageAdapter
    private val messages = mutableListOf<MessageBean>()
    // Page numbers start at 1: reloadData resets to 1, loadNextPage increments before requesting,
    // and ERROR steps back when above 1.
    private var page = 1
    private var type = 1  // 1 评论/回复  2 点赞
    private var hasMore: Boolean = true  // 是否还有更多数据

    override fun getLayoutId(): Int {
        return com.altetor.client.R.layout.activity_message_list
    }

    override fun initData() {
        reloadData(false)
    }

    override fun initView() {
        intent.extras?.let {
            // Bundle.getInt returns 0 when the key is absent, so neither title branch below
            // matches and the title is left unset.
            type = it.getInt("type")
        }
        when (type) {
            1 -> title_bar.setTitle("评论/回复")
            2 -> {
                title_bar.setTitle("点赞")
            }
        }
        title_bar.setOnBackListener { NavigationUtils.finishLayout(this) }
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // A refresh passes true so the LOADING state does not replace the content with the loading
        // view while the pull spinner is already showing.
        srl.setOnRefreshListener { reloadData(true) }
        srl.setOnLoadMoreListener { loadNextPage() }

        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = MessageAdapter(this, messages)
        rv.adapter = adapter
    }


    /** 加载下一页 */
    private fun loadNextPage() {
        if (hasMore) {
            page++
            requestMessages(true)   // 继续请求新页
        } else {
            srl.finishLoadMore()
            showToast("暂无更多数据")
        }
    }

    /** 完成刷新/加载动画 */
    private fun finishLoading() {
        srl.finishRefresh()
        srl.finishLoadMore()
        // Only a first-page finish empties the list, shows the empty view and stops further
        // load-more; later pages keep the rows already loaded.
        if (page == 1) {
            messages.clear()
            adapter.notifyDataSetChanged()
            sv.showEmpty()
            hasMore = false
        }
    }

    /** 从第一页重新拉取 */
    private fun reloadData(isRefresh: Boolean) {
        page = 1
        hasMore = true
        requestMessages(isRefresh)
    }

    private fun requestMessages(isRefresh: Boolean) {
        // The lambda reads page when each result arrives, not when the call is made.
        viewModel.getPushMessage(type, page).observe(this, Observer { resultState ->
            when (resultState) {
                ResultState.LOADING -> if (!isRefresh) sv.showLoading()
                is ResultState.SUCCESS -> {
                    val newList = resultState.result
                    // 如果是第一页，先清空列表
                    if (page == 1) {
                        messages.clear()
                        srl.finishRefresh()
                    } else {
                        srl.finishLoadMore()
                    }
                    // 如果返回数量小于每页大小，说明后面没有更多数据
                    hasMore = newList.size >= 10
                    messages.addAll(newList)
                    adapter.notifyDataSetChanged()
                    if (messages.size == 0) {
                        sv.showEmpty()
                    } else {
                        sv.showContent()
                    }
                }
                is ResultState.ERROR -> {
                    showToast(resultState.exception.message)
                    finishLoading()
                    // A failed page 3 drops page back to 2, so the next load-more asks for page 3
                    // again.
                    if (page > 1) page--
                }
                ResultState.COMPLETE -> finishLoading()
            }
        })
    }


    // The delegate expression is evaluated during construction, so viewModelLazy must stay
    // declared above this property.
    private val viewModel: UserVm by viewModelLazy
}
