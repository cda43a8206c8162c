package com.altetor.client.ui.index

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.altetor.client.R
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.event.NetworkChangeEvent
import com.altetor.client.dialog.AdDialog
import com.altetor.client.receiver.NetWorkChangeReceiver
import com.altetor.client.ui.home.HomeFragment
import com.altetor.client.ui.me.MyFragment
import com.altetor.client.ui.shotvideo.ShotVideoFragment
import com.altetor.client.ui.study.StudyFragment
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.vm.ApkVm
import com.altetor.client.vm.UserVm
import com.client.ytkorean.library_base.event.TextPair
import com.client.ytkorean.library_base.net.NetworkUtils
import com.client.ytkorean.library_base.utils.DataPreferences
import com.client.ytkorean.library_base.utils.SpUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen: four tabs (0 home, 1 short videos, 2 study, 3 me) over a bottom bar. On start it reads the
 * app's settings, WeChat config and newest version and shows the server's pop-up window; the user operations that screens post as
 * TextPair events go to the server; while it is open, a lost connection is told; leaving it records the exit time
 * that SplashActivity reads.
 */
class MainActivity : ShellBaseActivity() {
    private val tabIds = intArrayOf(R.id.tab_home, R.id.tab_shot_video, R.id.tab_study, R.id.tab_me)
    private val tabs = arrayOfNulls<Fragment>(tabIds.size)
    private var currentTabIndex = -1
    private val userVm by viewModels<UserVm>()
    private val apkVm by viewModels<ApkVm>()
    private val networkReceiver = NetWorkChangeReceiver()

    override fun getLayoutId(): Int = R.layout.activity_main

    fun getCurrentTabIndex(): Int = currentTabIndex

    override fun initView() {
        tabIds.forEachIndexed { index, id -> findViewById<TextView>(id).setOnClickListener { selectTab(index) } }
        selectTab(0)
        registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun initData() {
        userVm.appCfg().observe(this, Observer {
            if (it is ResultState.SUCCESS) {
                SpUtils.setIsForceLogin(this, it.result.user_login.is_login == "1")
                SpUtils.setIsOpenRegistrationReturn(this, it.result.user_extend.is_get == "1")
                SpUtils.setIsOpenWxLogin(this, it.result.wxSwitch.wx == "1")
            }
        })
        userVm.getAppWxConfig().observe(this, Observer {
            if (it is ResultState.SUCCESS) it.result.winxin?.let { wx -> DataPreferences.getInstance().setMiniWxPath(wx.miniprogramPath) }
        })
        userVm.getPopWindow().observe(this, Observer {
            if (it is ResultState.SUCCESS) it.result.firstOrNull()?.let { pop -> AdDialog(this, pop) }
        })
        // the newest version the server publishes: the profile tab reads it to tell whether this build is in review
        apkVm.checkVersion().observe(this, Observer {
            if (it is ResultState.SUCCESS) SpUtils.setServiceAppVersion(this, it.result.appVersion?.appVersion)
        })
    }

    /** The page of a tab; a tab whose page is not in the build yet stays empty. */
    private fun createTab(index: Int): Fragment? = when (index) {
        0 -> HomeFragment()
        1 -> ShotVideoFragment()
        2 -> StudyFragment()
        3 -> MyFragment.newInstance()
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserOperation(event: TextPair) {
        apkVm.saveUserOperation(event).observe(this, Observer { })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChange(event: NetworkChangeEvent) {
        NetworkUtils.checkNetwork(this)
    }

    override fun onDestroy() {
        unregisterReceiver(networkReceiver)
        SpUtils.set(this, SpUtils.ValueType.LONG, SpUtils.LAST_EXIT_APP_TIME, System.currentTimeMillis())
        super.onDestroy()
    }
}
