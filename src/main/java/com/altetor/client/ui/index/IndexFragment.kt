/*
 * Shows category tabs over a ViewPager, plus a search icon that opens SearchActivity. initLoadData
 * observes the view model's category result. On success it puts a fixed featured entry with id -1
 * at the front of categories, appends the loaded ones, and only then builds the tabs and pager.
 * The adapter's count, pages and titles all read categories, so the list must be filled before
 * setupViewPager runs. Errors show a toast with the exception message.
 */
package com.altetor.client.ui.index

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.altetor.client.R
import com.altetor.client.bean.CategoryBean
import com.altetor.client.bean.ResultState
import com.altetor.client.ui.ShellBaseFragment
import com.altetor.client.ui.video.VideoFedFragment
import com.altetor.client.vm.IndexViewModel
import kotlinx.android.synthetic.main.fragment_index.*

class IndexFragment : ShellBaseFragment() {
    // The lazy delegate resolves the fragment-scoped view model on the first read of viewModel.
    private val viewModelDelegate: Lazy<IndexViewModel> = viewModels()
    private val viewModel: IndexViewModel
        get() = viewModelDelegate.value
    private val categories = mutableListOf<CategoryBean>()

    private fun setupViewPager() {
        setupTabs()

        vp.apply {
            // With this behaviour only the visible page is resumed, and the other kept pages stop
            // at started.
            adapter = object : FragmentStatePagerAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount() = categories.size

                // Page 0 is the inserted featured entry. For example, with three loaded categories
                // the count is 4, and position 2 gets the second loaded one.
                override fun getItem(position: Int): Fragment = when(position) {
                    0 -> RecommendFragment()
                    else -> VideoFedFragment.newInstance(categories[position])
                }

                override fun getPageTitle(position: Int) = categories[position].typeName
            }
            offscreenPageLimit = 5
        }
    }

    private fun setupTabs() {
        // This runs before the adapter is set. The TabLayout picks up the adapter once the block
        // below assigns it, and it builds one tab per page from getPageTitle.
        tl.setupWithViewPager(vp)
        // Each callback inflates tab_index as the custom view on first use and restyles its text1
        // view: the selected style for a selected or reselected tab, the normal style for the
        // unselected one.
        tl.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.let {
                    if (tab.customView == null) {
                        tab.setCustomView(R.layout.tab_index)
                    }
                    tab.customView!!.findViewById<TextView>(android.R.id.text1).setTextAppearance(activity, R.style.tab_index_selected)
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    if (tab.customView == null) {
                        tab.setCustomView(R.layout.tab_index)
                    }
                    tab.customView!!.findViewById<TextView>(android.R.id.text1).setTextAppearance(activity, R.style.tab_index_selected)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    if (tab.customView == null) {
                        tab.setCustomView(R.layout.tab_index)
                    }
                    tab.customView!!.findViewById<TextView>(android.R.id.text1).setTextAppearance(activity, R.style.tab_index_normal)
                }
            }
        })
    }

    override fun getLayoutId() = R.layout.fragment_index

    override fun initLoadData() {
        viewModel.category.observe(viewLifecycleOwner, Observer{
            when(it) {
                is ResultState.SUCCESS -> {
                    CategoryBean(-1, "精选", null, true).let {
                        categories.add(0, it)
                    }
                    categories.addAll(it.result)
                    setupViewPager()
                }
                is ResultState.ERROR -> {
                    Toast.makeText(context, it.exception.message, Toast.LENGTH_SHORT).show()
                }
                ResultState.LOADING -> {}
                ResultState.COMPLETE -> {}
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        iv_search.setOnClickListener {
            startActivity(Intent(activity, SearchActivity::class.java))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
