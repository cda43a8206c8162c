/*
 * Shows the listening categories as tabs over a ViewPager, with one ListenFmFragment per category.
 * initData requests the categories. On success, an extra "全部" entry is put first, the results
 * follow, and the pager and tab layout are built from tabs. The title bar's back button closes the
 * screen and its option button opens ListenCollectActivity. The tab listeners swap each tab's
 * custom view between a selected style with a visible line and a normal style with a hidden line.
 */
package com.altetor.client.ui.listen

import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.altetor.client.R
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.save.GetListenBean
import com.altetor.client.extensions.finishLayout
import com.altetor.client.extensions.goActivity
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.vm.PlayListenViewModel
import kotlinx.android.synthetic.main.sh_activity_listen.*

/**
 *
 * 听力Activity
 */
class ListenMainActivity : ShellBaseActivity() {

    private val viewModel: PlayListenViewModel by viewModels()

    /** 分类的列表 */
    private val tabs = ArrayList<GetListenBean>()

    override fun getLayoutId(): Int = R.layout.sh_activity_listen


    override fun initView() {
        setupTitleBar()
    }

    override fun initData() {
        observeTabs()
    }

    /**
     * 请求分类列表并监听数据
     */
    private fun observeTabs() {
        viewModel.getListenCategories().observe(this, Observer {
            when (it) {
                is ResultState.SUCCESS -> {
                    val result = it.result
                    // The leading entry carries category id 0, the same value a ListenFmFragment
                    // keeps when no id is set.
                    val addbean =  GetListenBean(null, "全部", null, 0, null, null, null)
                    // The extra entry is inserted at 0 and the results are appended after it, so
                    // the pages run [全部, result...].
                    tabs.add(0, addbean)
                    tabs.addAll(result)
                    // The pager is built only after data arrives, because getCount and
                    // getPageTitle read tabs.
                    setupViewPager()
                }
                is ResultState.ERROR -> {
                    showToast(it.exception.message)
                }
                ResultState.LOADING -> {
                }
                ResultState.COMPLETE -> {
                }
            }
        })
    }

    private fun setupViewPager() {
        setupTabLayout()
        //设置缓存界面数量
        vp.offscreenPageLimit = tabs.size
        vp.adapter = object : FragmentPagerAdapter(
            supportFragmentManager,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int = tabs.size

            override fun getPageTitle(position: Int): CharSequence? = tabs[position].name

            // The adapter calls getItem only when it has no fragment for a position yet. The
            // category id is passed by setter before the fragment is attached.
            override fun getItem(position: Int): Fragment {
                val frag = ListenFmFragment()
                frag.setCategoryId(tabs[position].id)    //设置主键id给每条item
                return frag
            }
        }
        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {

            }
        })
    }


    private fun setupTitleBar() {
        // Back closes this screen through finishLayout. The option button opens the collection
        // screen.
        title_bar.setOnBackListener { finishLayout() }
        title_bar.setOnOptionListener { goActivity(ListenCollectActivity::class.java) }
    }

    private fun setupTabLayout() {
        (tl as TabLayout).setupWithViewPager(vp)
        // 更换Tab的样式
        (tl as TabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Each callback first installs sh_layout_tab as the custom view if the tab has none.
            // It then styles the view's text1 TextView and its line view, so the layout must
            // contain both ids.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (tab == null) return
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.sh_layout_tab)
                }
                val itemView = tab.getCustomView()!!.findViewById<TextView>(android.R.id.text1)
                val line = tab.getCustomView()!!.findViewById<View>(R.id.line)
                line.visibility = View.VISIBLE
                itemView.setTextAppearance(this@ListenMainActivity, R.style.tabTextSelected);
            }

            // INVISIBLE hides the line but keeps its space, so the tab does not change size
            // between states.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab == null) return
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.sh_layout_tab)
                }
                val itemView = tab.getCustomView()!!.findViewById<TextView>(android.R.id.text1)
                val line = tab.getCustomView()!!.findViewById<View>(R.id.line)
                line.visibility = View.INVISIBLE
                itemView.setTextAppearance(this@ListenMainActivity, R.style.tabTextNormal);
            }

            // Ends with the line visible and the selected text style, the same state
            // onTabReselected sets.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.sh_layout_tab)
                }
                val itemView = tab.getCustomView()!!.findViewById<TextView>(android.R.id.text1)
                val line = tab.getCustomView()!!.findViewById<View>(R.id.line)
                line.visibility = View.INVISIBLE
                line.visibility = View.VISIBLE
                itemView.setTextAppearance(this@ListenMainActivity, R.style.tabTextSelected);

            }
        })
    }

}
