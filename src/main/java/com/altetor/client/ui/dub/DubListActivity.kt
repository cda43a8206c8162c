/*
 * Shows one dubbing material, passed in as a serialized HomeVideoFedBean.DataBean under "bean",
 * above a two-column grid of users' works for it. initView reads the bean, binds the header and
 * buttons, then builds the list; initData fetches the first page through DubListVM, and the
 * observer fills the shared mList. The buttons and list items forward the same bean to the
 * dubbing, knowledge and playback screens.
 */
package com.altetor.client.ui.dub

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.client.ytkorean.library_base.utils.GlideUtils
import com.client.ytkorean.library_base.utils.LogUtil
import com.client.ytkorean.library_base.utils.StatusBarUtil
import com.client.ytkorean.library_base.widgets.TitleBar
import com.rxjava.rxlife.RxLife
import com.altetor.client.R
import com.altetor.client.adapter.DubListAdapter
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.UserWorkBean
import com.altetor.client.bean.home.HomeVideoFedBean
import com.altetor.client.database.RecordDao
import com.altetor.client.extensions.NavigationUtils
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.ui.knowledge.LearnMoreActivity
import com.altetor.client.vm.DubListVM

class DubListActivity : ShellBaseActivity() {

    private val viewModel: DubListVM by viewModels()
    private lateinit var mAdapter: DubListAdapter
    private lateinit var mList: MutableList<UserWorkBean>
    private var page = 1
    private lateinit var mPlayVideoBean: HomeVideoFedBean.DataBean

    override fun initView() {
        StatusBarUtil.setMode(this, false, Color.parseColor("#212329"))
        intent.extras?.let {
            // A bundle without "bean", or no bundle at all, shows a toast and finishes; the
            // returns skip setupRecyclerView, so mList and mAdapter stay unset.
            val serializable = it.getSerializable("bean") ?: run {
                showToast("素材异常")
                finish()
                return
            }
            mPlayVideoBean = serializable as HomeVideoFedBean.DataBean
            setupViews()
        } ?: run {
            showToast("素材异常")
            finish()
            return
        }
        setupRecyclerView()
    }

    private fun loadUserWorks() {
        viewModel.getUserWorks(mPlayVideoBean.id, page).observe(this) { when (it) {
            ResultState.LOADING -> {

            }
            is ResultState.SUCCESS -> {
                val data = it.result
                // Page 1 replaces the list and any other page appends: 10 works on page 1 give 10
                // rows, and 8 more on page 2 give 18.
                if (page == 1) {
                    mList.clear()
                }
                // A null userWorks adds nothing, but the adapter is still refreshed.
                data.userWorks?.let { it1 -> mList.addAll(it1) }
                // The adapter was given this same mList instance, so changing the list and then
                // notifying is how the rows update.
                mAdapter.notifyDataSetChanged()
            }
            is ResultState.ERROR -> {
                LogUtil.d("ERROR", "getUserWorks")
                showToast(it.exception.message)
            }
            ResultState.COMPLETE -> { }
        } }
    }

    override fun getLayoutId(): Int = R.layout.activity_dub_list

    private fun setupViews() {
        findViewById<TitleBar>(R.id.title_bar).setOnBackListener { NavigationUtils.finishLayout(this) }
        findViewById<LinearLayout>(R.id.ll_go_perform).setOnClickListener {
            // Looks up the saved recording for this material. On success, its recordFiles and
            // dubSrtList are copied onto the bean before the bean is passed to DubActivity; on
            // error, the bean is passed unchanged, so DubActivity opens either way. RxLife ties
            // the subscription to this activity's lifecycle.
            RecordDao.getRecordById(context, mPlayVideoBean.id)
                .`as`(RxLife.`as`(this))
                .subscribe({ record ->
                    mPlayVideoBean?.let {
                        it.recordFiles = record.recordFiles
                        it.dubSrtList = record.dubSrtList
                        val bundle = Bundle()
                        bundle.putSerializable("bean", mPlayVideoBean)
                        NavigationUtils.goActivityWithBundle(this@DubListActivity, bundle, DubActivity::class.java, true)
                    }
                }, { e ->
                    e?.printStackTrace()
                    val bundle = Bundle()
                    bundle.putSerializable("bean", mPlayVideoBean)
                    NavigationUtils.goActivityWithBundle(this@DubListActivity, bundle, DubActivity::class.java, true)
                })
        }
        findViewById<LinearLayout>(R.id.ll_go_knowledge).setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable("bean", mPlayVideoBean)
            bundle.putBoolean("skipDub", true)
            NavigationUtils.goActivityWithBundle(this@DubListActivity, bundle, LearnMoreActivity::class.java)
        }
        val title = findViewById<TextView>(R.id.tv_title)
        title.text = mPlayVideoBean.title
        findViewById<TextView>(R.id.tv_des).text = mPlayVideoBean.desc
        GlideUtils.load(this, mPlayVideoBean.coverImageUrl, findViewById<ImageView>(R.id.iv))
    }

    private fun setupRecyclerView() {
        mList = mutableListOf()
        // Clicking a work opens PlayDubActivity with that work's id and the material bean.
        mAdapter = DubListAdapter(this, mList) {
            val bundle = Bundle()
            bundle.putInt("id", it.id)
            bundle.putSerializable("bean", mPlayVideoBean)
            NavigationUtils.goActivityWithBundle(this@DubListActivity, bundle, PlayDubActivity::class.java)
        }
        findViewById<RecyclerView>(R.id.rv).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rv).layoutManager = GridLayoutManager(this, 2)
    }

    private fun reloadFirstPage() {
        // Resetting to 1 makes the response replace the list instead of appending to it.
        page = 1
        loadUserWorks()
    }

    override fun initData() {
        // When initView finished early, the lateinit bean is unset, and reading it would throw
        // UninitializedPropertyAccessException.
        if (!::mPlayVideoBean.isInitialized) return
        reloadFirstPage()
    }
}
