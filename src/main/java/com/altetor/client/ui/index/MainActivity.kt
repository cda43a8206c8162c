package com.altetor.client.ui.index

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.altetor.client.R
import com.altetor.client.ui.ShellBaseActivity
import com.client.ytkorean.library_base.utils.SpUtils

/**
 * The main screen: four tabs (0 home, 1 short videos, 2 study, 3 me) over a bottom bar. Leaving it records the
 * exit time that SplashActivity reads.
 */
class MainActivity : ShellBaseActivity() {
    private val tabIds = intArrayOf(R.id.tab_home, R.id.tab_shot_video, R.id.tab_study, R.id.tab_me)
    private val tabs = arrayOfNulls<Fragment>(tabIds.size)
    private var currentTabIndex = -1

    override fun getLayoutId(): Int = R.layout.activity_main

    fun getCurrentTabIndex(): Int = currentTabIndex

    override fun initView() {
        tabIds.forEachIndexed { index, id -> findViewById<TextView>(id).setOnClickListener { selectTab(index) } }
        selectTab(0)
    }

    /** The page of a tab; a tab whose page is not in the build yet stays empty. */
    private fun createTab(index: Int): Fragment? = when (index) {
        else -> null
    }

    fun selectTab(index: Int) {
        if (index == currentTabIndex) return
        currentTabIndex = index
        tabIds.forEachIndexed { i, id -> findViewById<TextView>(id).isSelected = i == index }
        val transaction = supportFragmentManager.beginTransaction()
        tabs.forEach { if (it != null) transaction.hide(it) }
        if (tabs[index] == null) {
            tabs[index] = createTab(index)?.also { transaction.add(R.id.fl_container, it) }
        }
        tabs[index]?.let { transaction.show(it) }
        transaction.commitAllowingStateLoss()
    }

    override fun onDestroy() {
        SpUtils.set(this, SpUtils.ValueType.LONG, SpUtils.LAST_EXIT_APP_TIME, System.currentTimeMillis())
        super.onDestroy()
    }
}
