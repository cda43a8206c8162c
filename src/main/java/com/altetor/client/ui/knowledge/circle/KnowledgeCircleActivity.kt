/*
 * Shows the knowledge-circle screen. It observes the view model's circle result and, on success,
 * refills a shared group list, shows the highlighted usage count, stores the mini-program path and
 * rebuilds a three-column grid. Both contact buttons and every grid item use that stored path, so
 * they only work after a first success has arrived. Errors appear as a toast, and a
 * ChangeCollectEvent delivered on the main thread repeats the observation.
 */
package com.altetor.client.ui.knowledge.circle

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.client.ytkorean.library_base.event.TextPair
import com.client.ytkorean.library_base.utils.StringUtils
import com.client.ytkorean.library_base.utils.WxShareUtil
import com.umeng.analytics.MobclickAgent
import com.altetor.client.R
import com.altetor.client.bean.KnowledgeCircleGroupsBean
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.event.ChangeCollectEvent
import com.altetor.client.extensions.NavigationUtils
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.vm.PlayListenViewModel
import kotlinx.android.synthetic.main.activity_knowledge_circle.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 知识圈开始
 */
class KnowledgeCircleActivity : ShellBaseActivity() {

    private lateinit var mAdapter: KnowledgeCircleAdapter

    /**
     * Set only in the SUCCESS branch, and checked with isInitialized before use because reading an
     * unset lateinit property throws.
     */
    private lateinit var miniprogramPathl: String

    private val viewModel: PlayListenViewModel by viewModels()

    /**
     * The same list instance is handed to each adapter, so clearing and refilling it here changes
     * what the grid shows.
     */
    private val groups = mutableListOf<KnowledgeCircleGroupsBean>()

    override fun getLayoutId() = R.layout.activity_knowledge_circle

    override fun initData() {
        observeCircleData()
    }

    override fun initView() {
        title_bar.setOnBackListener {
            finish()
        }

        //跳转到小程序的客户经理
        bt_contact_consultant.setOnClickListener {
            // Taps that come before the first successful result are ignored instead of crashing on
            // the unset path.
            if (!::miniprogramPathl.isInitialized) return@setOnClickListener
            // Posts a "counselor" TextPair to EventBus subscribers before the mini-program opens.
            EventBus.getDefault().post(TextPair("counselor"))
            WxShareUtil.openMiniProgram(miniprogramPathl)
        }
        //跳转到小程序的客户经理
        bt_receive_now.setOnClickListener {
            if (!::miniprogramPathl.isInitialized) return@setOnClickListener
            EventBus.getDefault().post(TextPair("counselor"))
            WxShareUtil.openMiniProgram(miniprogramPathl)
        }
    }

    /**
     * Each call adds a new observer, tied to this activity's lifecycle, to the LiveData returned
     * by getKnowCircle.
     */
    private fun observeCircleData() {
        viewModel.getKnowCircle().observe(this, Observer {
            when (it) {
                is ResultState.SUCCESS -> {
                    groups.clear()
                    groups.addAll(it.result.dataGroups)
                    // Formats the count into the string resource and passes the count's own text
                    // as the part to style; with useCount 12, the text "12" is the part given
                    // KnowledgeCircleCountStyle.
                    tv_count.text = StringUtils.getColorStr(
                        this,
                        getString(R.string.knowledge_receive_knowledge_circle_count, it.result.useCount),
                        it.result.useCount.toString(),
                        // style resource for the highlighted count
                        R.style.KnowledgeCircleCountStyle
                    )
                    // Assigned before setupRecyclerView so that item clicks in the new adapter
                    // read a path that is already set.
                    miniprogramPathl = it.result.miniprogramPathl
                    setupRecyclerView()
                }

                is ResultState.ERROR -> {
                    Toast.makeText(this, it.exception.message, Toast.LENGTH_SHORT).show()
                }
                ResultState.LOADING -> {
                }
                ResultState.COMPLETE -> {
                }
                else -> {
                }
            }
        })
    }

    private fun setupRecyclerView() {
        // Creates a fresh layout manager and adapter on every success, replacing any previous
        // ones.
        rv.layoutManager = GridLayoutManager(this, 3)
        mAdapter = KnowledgeCircleAdapter(this, groups, object : KnowledgeCircleAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, data: KnowledgeCircleGroupsBean) {
                MobclickAgent.onEvent(applicationContext,"Knowledge_Circle_Detail")
                val bundle = Bundle()
                bundle.putSerializable("bean", data)
                bundle.putString("path", miniprogramPathl)
                NavigationUtils.goActivityWithBundle(
                    this@KnowledgeCircleActivity,
                    bundle,
                    KnowledgeCircleDetailActivity::class.java,
                    false
                )
            }
        })
        mAdapter.notifyDataSetChanged()
        rv.adapter = mAdapter
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChangeCollectEvent) {
        observeCircleData()
    }
}
