/*
 * Shows the user's saved collections as three swipeable pages under a TabLayout. initView calls
 * setupViewPager, which first links the tabs to vp and attaches the selection listener, then
 * installs the page adapter. tabTitleIds sets the page count, the tab titles and the offscreen
 * limit. Each tab gets a custom view, inflated on first use, whose underline and text style follow
 * the selection state.
 */
package com.altetor.client.ui.me

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.google.android.material.tabs.TabLayout
import com.altetor.client.R
import com.altetor.client.extensions.NavigationUtils
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.ui.knowledge.KnowledgeCategoryFragment2
import com.altetor.client.ui.video.VideoFedCollectionFragment
import kotlinx.android.synthetic.main.activity_fed_collection.*

class FedCollectionActivity : ShellBaseActivity() {

    companion object {
        /**
         * The order must match getItem: position 0 is VideoFedCollectionFragment, 1 is
         * KnowledgeCategoryFragment2 and 2 is MyCollectionFragment.
         */
        val tabTitleIds = arrayOf(
            R.string.video,
            R.string.knowledge,
            R.string.exercise
        )
    }




    override fun initView() {
        setupViewPager()
        iv_back.setOnClickListener {
            NavigationUtils.finishLayout(this@FedCollectionActivity)
        }
    }



    override fun getLayoutId(): Int = R.layout.activity_fed_collection


    private fun setupTabs(){
        // This link is made before vp has an adapter, and the tab labels come from the adapter's
        // getPageTitle.
        tl.setupWithViewPager(vp)
        tl.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.run {
                    // The custom layout must contain android.R.id.text1 and R.id.line, or the
                    // lookups below return null and the next calls throw.
                    if (customView == null) {
                        setCustomView(R.layout.item_tablayout_tab)
                    }
                    this.customView!!.run {
                        val tv = this.findViewById<TextView>(android.R.id.text1)
                        val line = this.findViewById<View>(R.id.line)
                        // Reselecting keeps the underline shown and keeps the selected title
                        // style.
                        line.visibility = View.VISIBLE
                        tv.setTextAppearance(this@FedCollectionActivity,R.style.Style_Second_Title)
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
                        tv.setTextAppearance(this@FedCollectionActivity,R.style.Style_Second_Title)
                    }

                }
            }

            // Unselecting hides the underline and switches to the normal title style, so only one
            // tab looks active.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.run {
                    if (customView == null) {
                        setCustomView(R.layout.item_tablayout_tab)
                    }
                    this.customView!!.run {
                        val tv = this.findViewById<TextView>(android.R.id.text1)
                        val line = this.findViewById<View>(R.id.line)
                        line.visibility = View.INVISIBLE
                        tv.setTextAppearance(this@FedCollectionActivity,R.style.Style_Second_Title_Normal)

                    }

                }
            }
        })
    }

    private fun setupViewPager() {

        setupTabs()
        // With this behaviour only the visible page is moved to RESUMED, and the other pages stay
        // at STARTED.
        val adapter = object : FragmentStatePagerAdapter(supportFragmentManager,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){
            override fun getCount(): Int = tabTitleIds.size

            override fun getItem(p0: Int): Fragment {
                return when (p0) {
                    0 -> VideoFedCollectionFragment()
                    1 -> KnowledgeCategoryFragment2()
                    2 -> MyCollectionFragment()

                    else -> MyCollectionFragment()
                }
            }

            override fun getPageTitle(position: Int): CharSequence? {
                // Every position is a valid index here, because getCount equals tabTitleIds.size.
                return resources.getString(tabTitleIds[position])
            }

        }
        vp.adapter = adapter
        // With 3 tabs and a limit of 3, every page is created and kept alive instead of being torn
        // down on swipes.
        vp.offscreenPageLimit = tabTitleIds.size



    }
}
