/*
 * Fetches knowledge categories from KnowledgeFragmentViewModel and shows one
 * KnowledgeCategoryFragment page per category, with the category key as its tab title. initView
 * does nothing, so the tabs and pager are set up only from observeData, when a SUCCESS result
 * arrives. That result refills the categories list and calls setupPager. setupPager links the tabs
 * and builds a new adapter that reads from that list. onResume and onPause report this fragment's
 * lifecycle to MobclickAgent.
 */
package com.altetor.client.ui.me

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.umeng.analytics.MobclickAgent
import com.altetor.client.R
import com.altetor.client.bean.KnowledgeCategoryBean
import com.altetor.client.bean.ResultState
import com.altetor.client.ui.ShellBaseFragment
import com.altetor.client.ui.knowledge.KnowledgeCategoryFragment
import com.altetor.client.vm.KnowledgeFragmentViewModel
import kotlinx.android.synthetic.main.fragment_knowledge_collection.*

class KnowledgeCollectionFragment : ShellBaseFragment() {

    // The adapter reads this list each time getCount, getItem or getPageTitle runs, so it is
    // refilled in place before setupPager.
    private val categories = ArrayList<KnowledgeCategoryBean>()
    private val viewModelLazy = viewModels<KnowledgeFragmentViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_knowledge_collection
    }

    override fun initView(view: View) {
    }

    private fun setupTabLayout() {
        tl.setupWithViewPager(vp)
        tl.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.run {
                    if (customView == null) {
                        setCustomView(R.layout.item_tablayout_tab)
                    }
                    // The custom tab layout must contain android.R.id.text1 and R.id.line, or the
                    // lookups below return null.
                    this.customView!!.run {
                        val tv = this.findViewById<TextView>(android.R.id.text1)
                        val line = this.findViewById<View>(R.id.line)
                        line.visibility = View.VISIBLE
                        tv.setTextAppearance(activity, R.style.Style_Four_Title)
                    }

                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.run {
                    if (customView == null) {
                        setCustomView(R.layout.item_tablayout_tab)
                    }
                    this.customView!!.run {
                        val tv = this.findViewById<TextView>(android.R.id.text1)
                        val line = this.findViewById<View>(R.id.line)
                        line.visibility = View.INVISIBLE
                        line.visibility = View.VISIBLE
                        tv.setTextAppearance(activity, R.style.Style_Four_Title)
                    }

                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.run {
                    if (customView == null) {
                        setCustomView(R.layout.item_tablayout_tab)
                    }
                    this.customView!!.run {
                        val tv = this.findViewById<TextView>(android.R.id.text1)
                        val line = this.findViewById<View>(R.id.line)
                        line.visibility = View.INVISIBLE
                        tv.setTextAppearance(activity, 2131886433)

                    }

                }
            }
        })
    }

    /**
     *    开始搭建ViewPager
     */
    private fun setupPager() {
        setupTabLayout()
        // childFragmentManager is used because the pages are nested inside this fragment and not
        // inside the activity.
        val adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return categories.size
            }

            override fun getItem(p0: Int): Fragment {
                // For example, with 3 categories the positions run from 0 to 2, and each one
                // builds a fresh page from categories[p0].
                return KnowledgeCategoryFragment.newInstance(categories[p0])
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return categories[position].key
            }
        }
        vp.adapter = adapter
        // The limit equals the category count, so every category page is kept alive once it has
        // been created.
        vp.offscreenPageLimit = categories.size

    }

    override fun observeData() {
        // Because the observer is tied to viewLifecycleOwner, it stops when the view is destroyed
        // and never touches tl or vp without a view.
        getViewModel().category.observe(viewLifecycleOwner, Observer {

            when (it) {

                ResultState.LOADING -> {

                }
                is ResultState.SUCCESS -> {
                    val categories = it.result
                    this.categories.clear()
                    this.categories.addAll(categories)
                    // Each success builds a new adapter rather than notifying the existing one.
                    setupPager()

                }
                is ResultState.ERROR -> {
                    showToast(it.exception.message)
                }
                ResultState.COMPLETE -> {

                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // The onPause report is paired with the onResume report below, so MobclickAgent records
        // this fragment's visible time.
        MobclickAgent.onPause(context)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(context)
    }

    // Fragment-scoped view model from viewModels(), created on first access.
    private fun getViewModel() = viewModelLazy.value
}
