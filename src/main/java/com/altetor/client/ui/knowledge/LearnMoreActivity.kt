/*
 * Shows one video's knowledge parts as a list, with a row of part-title tags, and decides when the
 * learner may finish. initView reads the video bean and skipDub flag from the intent extras,
 * builds the adapter over the shared parts list, and wires the close and finish buttons. loadData
 * then asks LearnMoreVm for the video's knowledges and rebuilds parts and tags from each
 * successful result. The finish button changes to its gradient background once checkCompleted
 * passes, either because learned was set by a LearnMoreEvent or because no type-4 part with
 * knowledges is left. loadData reads videoBean, so initView must have assigned it first.
 */
package com.altetor.client.ui.knowledge

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.client.ytkorean.library_base.utils.StatusBarUtil
import com.gyf.barlibrary.ImmersionBar
import com.altetor.client.R
import com.altetor.client.adapter.LearnMoreAdapter
import com.altetor.client.bean.LearnMoreBean
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.event.ChangeWorkCodeEvent
import com.altetor.client.bean.event.FinisDubEvent
import com.altetor.client.bean.event.LearnMoreEvent
import com.altetor.client.bean.home.HomeVideoFedBean
import com.altetor.client.dialog.QuitConfirmDialog
import com.altetor.client.extensions.finishLayout
import com.altetor.client.extensions.goActivity
import com.altetor.client.extensions.goActivityWithBundle
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.ui.share.ShareLearningActivity
import com.altetor.client.ui.word.ViewFullExplanationActivity
import com.altetor.client.vm.LearnMoreVm
import com.altetor.client.vm.WordViewModel
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.activity_learn_more.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LearnMoreActivity : ShellBaseActivity(){


    private val viewModel: LearnMoreVm by viewModels()
    private val viewModel2: WordViewModel by viewModels()

    private lateinit var adapter: LearnMoreAdapter
    private val parts: MutableList<LearnMoreBean> = arrayListOf()

    private lateinit var videoBean: HomeVideoFedBean.DataBean

    private var skipDub = false
    override fun initData() {
        loadData(false)
    }

    override fun initView() {
        // Broadcasts a FinisDubEvent to subscribers as soon as the screen starts building its
        // views.
        EventBus.getDefault().post(FinisDubEvent())
        StatusBarUtil.setImmersionMode(mActivity)

        // Pushes the close button down by the status bar height so that it sits below the status
        // bar in immersive mode.
        val params = iv_close.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = ImmersionBar.getStatusBarHeight(this)
        iv_close.layoutParams = params

        // Lifts the finish button above the navigation bar, but only on devices that have one.
        if (ImmersionBar.hasNavigationBar(this)) {
            val navigationBarHeight: Int = ImmersionBar.getNavigationBarHeight(this)
            val params = tv_finish.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = navigationBarHeight
            tv_finish.layoutParams = params
        }
        // The extras must hold a serializable HomeVideoFedBean under "bean". Without extras,
        // videoBean stays uninitialized and loadData cannot read it. skipDub is false when the key
        // is absent.
        intent.extras?.also {
            videoBean = it.getSerializable("bean") as HomeVideoFedBean.DataBean
            skipDub = it.getBoolean("skipDub")
        }

        setupRecycler()
        updateFinishButton()

        // With skipDub the screen closes at once. Otherwise the confirm dialog is shown, and
        // finishLayout runs only from its onQuit callback.
        iv_close.setOnClickListener {
            if (skipDub){
                finishLayout()
            } else {
                QuitConfirmDialog(this,object : QuitConfirmDialog.QuitConfirmListener{
                    override fun onQuit() {
                        this@LearnMoreActivity.finishLayout()
                    }
                })
            }
        }

        if (skipDub){
            tv_finish.visibility = View.GONE
        }else{
            tv_finish.visibility = View.VISIBLE
            tv_finish.setOnClickListener {
                // On success this posts ChangeWorkCodeEvent(11), opens the share screen and closes
                // this one. Otherwise a toast keeps the user here.
                if (checkCompleted()) {
                    EventBus.getDefault().post(ChangeWorkCodeEvent(11))
                    goActivity(ShareLearningActivity::class.java)
                    finish()
                } else {
                    showToast("还有知识没有巩固练习哦")
                }
            }
        }
        srl.setEnableRefresh(false)
    }

    // Completed once the learn-more event arrived or no part of type 4 still holds knowledges
    private fun checkCompleted(): Boolean {
        if (learned){
            return true
        }
        var completed = true
        // loadData keeps only parts whose knowledges are non-empty, so any type-4 part present in
        // parts makes this false. The labelled return leaves only the current lambda call: later
        // parts are still visited, but they can never set completed back to true.
        parts.filter {
            it.partType == 4
        }.forEach {
            val knowledges = it.knowledges
            if (!knowledges.isNullOrEmpty()) {
                completed = false
                return@forEach
            }
        }
        return completed
    }

    private fun setupRecycler() {
        srl.setOnRefreshListener {
            loadData(true)
        }
        rv.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
        // The adapter holds the same parts list instance that loadData clears and refills, so
        // notifyDataSetChanged is enough to refresh it. The lambda opens the full explanation for
        // a word's definition, passed under "word", or shows a toast when the definition is null.
        adapter = LearnMoreAdapter(this, parts, KnowledgeListener(), {
            val definition = it.definition
            if (definition != null){
                val bundle = Bundle()
                bundle.putString("word",definition)
                goActivityWithBundle(bundle,ViewFullExplanationActivity::class.java)
            }else{
                showToast("单词异常")
            }
        })
        rv.adapter = adapter
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When skipDub is false, every key is consumed by returning true, and only Back opens the
        // quit dialog. When skipDub is true, keys get the default handling.
        return if (!skipDub){
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                QuitConfirmDialog(this,object : QuitConfirmDialog.QuitConfirmListener{
                    override fun onQuit() {
                        this@LearnMoreActivity.finishLayout()
                    }
                })
            }
            true
        }else{
            super.onKeyDown(keyCode,event)
        }
    }

    /**
     * Once set by a LearnMoreEvent, learned makes checkCompleted return true no matter what parts
     * hold.
     */
    private var learned = false
    /**
     * Delivered on the main thread, so updateFinishButton can change tv_finish directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LearnMoreEvent) {
        learned = true
        updateFinishButton()
    }

    private fun updateFinishButton(){
        // With skipDub the button is hidden, so its background is left alone.
        if (skipDub){
            return
        }
        if (checkCompleted()){
            tv_finish.setBackgroundResource(R.drawable.round_corner_gradient_bg_20dp)
        }else{
            tv_finish.setBackgroundResource(R.drawable.round_corner_gray_ebedf0_20dp)
        }
    }


    private fun setupTags(data: MutableList<String>) {
        // Each tag inflates item_tag without a parent and shows one part title as its text.
        tfl.adapter = object : TagAdapter<String>(data) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                val view = LayoutInflater.from(this@LearnMoreActivity).inflate(
                    R.layout.item_tag, null
                )
                val textView = view.findViewById<TextView>(R.id.tv)
                textView.text = t
                return view
            }
        }
    }

    private fun loadData(isRefresh: Boolean) {
        // Each call observes the LiveData returned by getVideoKnowledges, so the states below
        // arrive for that request.
        viewModel.getVideoKnowledges(videoBean.id ).observe(this, Observer { resultState ->
            when (resultState) {
                ResultState.LOADING -> {
                    // The loading view is shown only on the first load, so a refresh keeps the
                    // current list on screen.
                    if (!isRefresh) {
                        sv.showLoading()
                    }
                }
                is ResultState.SUCCESS -> {
                    val data = resultState.result
                    val tags:MutableList<String> = arrayListOf()
                    // Tags come from every part, with a null title becoming an empty tag, but
                    // parts keeps only the parts that have knowledges. For example, 3 parts with
                    // one empty give 3 tags but 2 list rows.
                    data.forEach {
                        tags.add(it.partTitle?:"")
                    }
                    setupTags(tags)
                    this.parts.clear()
                    for (bannerBean in data) {
                        if (!bannerBean.knowledges.isNullOrEmpty()) {
                            this.parts.add(bannerBean)
                        }
                    }
                    adapter.notifyDataSetChanged()
                    srl.finishRefresh()
                    // When every part had empty knowledges, the empty view is shown instead of the
                    // list.
                    if (this.parts.isEmpty()) {
                        sv.showEmpty()
                    } else {
                        sv.showContent()
                    }
                    updateFinishButton()
                }
                is ResultState.ERROR -> {
                    // An error leaves the previous parts untouched, so earlier content stays
                    // visible and only a toast reports the failure.
                    srl.finishRefresh()
                    showToast(resultState.exception.message)
                    if (this.parts.isEmpty()) {
                        sv.showEmpty()
                    } else {
                        sv.showContent()
                    }
                    updateFinishButton()
                }
                ResultState.COMPLETE -> {
                    // Ends any refresh and picks the empty or content view from what parts
                    // currently holds.
                    srl.finishRefresh()
                    if (this.parts.isEmpty()) {
                        sv.showEmpty()
                    } else {
                        sv.showContent()
                    }
                    updateFinishButton()
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_learn_more
    }
}
