package com.altetor.client.ui.me

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import com.client.ytkorean.library_base.widgets.TitleBar
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.altetor.client.R
import com.altetor.client.bean.ResultState
import com.altetor.client.extensions.NavigationUtils
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.vm.UserVm

/**
 * Lists comment and like messages and shows a banner asking to enable notifications while they are
 * off.
 */
class MyMessageActivity: ShellBaseActivity(), View.OnClickListener  {
    private val viewModel by viewModels<UserVm>()

    private val vm: UserVm

        get() = viewModel

    override fun getLayoutId(): Int {
        return R.layout.activity_me_message
    }

    override fun initView() {
        bindClickListeners()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cl_comment -> {
                // Type 1 messages are marked read and the same type goes to the list screen as
                // "type", so both must change together.
                observeMessageRequest(1)
                val bundle = Bundle()
                bundle.putInt("type",1)
                NavigationUtils.goActivityWithBundle(this,bundle, MessageListActivity::class.java)
            }
            R.id.cl_like -> {
                // Type 2 counterpart of the comment branch. The read request and the "type" extra
                // must match.
                observeMessageRequest(2)
                val bundle = Bundle()
                bundle.putInt("type",2)
                NavigationUtils.goActivityWithBundle(this,bundle, MessageListActivity::class.java)
            }
            R.id.tv_open -> {
                openNotificationSettings()
            }
            R.id.iv_close -> {
                // Hides the banner only until the next onResume, which shows it again if
                // notifications are still off.
                findViewById<ConstraintLayout>(R.id.cl_open).visibility = View.GONE
            }
            else -> {
            }
        }
    }

    /**
     * Re-checked on every resume so the banner hides after the user enables notifications in
     * system settings and comes back.
     */
    override fun onResume() {
        super.onResume()
        observeMessageCounts()
        if (isNotificationEnabled()) {
            findViewById<ConstraintLayout>(R.id.cl_open).visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.cl_open).visibility = View.VISIBLE
        }
    }

    private fun observeMessageRequest(type: Int) {
        val array: IntArray = intArrayOf(type)
        vm.readMessage(array).observe(this@MyMessageActivity, Observer {
            // Loading and success need no UI; only a failure is surfaced, as a toast.
            if (it == ResultState.LOADING || it is ResultState.SUCCESS) {
            } else if (it is ResultState.ERROR) {
                showToast(it.exception.message)
            }

        })
    }

    private fun observeMessageCounts() {
        // Types 1 and 2 are the same comment and like types used when opening the lists.
        vm.getPushCount(1).observe(this@MyMessageActivity, UnreadCountObserverOne)
        vm.getPushCount(2).observe(this@MyMessageActivity, UnreadCountObserverTwo)
    }

    private fun openNotificationSettings() {
        com.lxj.xpopup.XPopup.Builder(this).asConfirm("打开系统通知权限", null, OnConfirmListener {
            val intent = Intent()
            // On O and later the package goes in Settings.EXTRA_APP_PACKAGE. Lollipop to N read
            // the "app_package" and "app_uid" extras on the same action instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", packageName)
                    intent.putExtra("app_uid", applicationInfo.uid)
                }
            }
            startActivity(intent)
        }).show()
    }

    private fun bindClickListeners() {
        findViewById<TitleBar>(R.id.title_bar).setOnBackListener {
            NavigationUtils.finishLayout(this@MyMessageActivity)
        }
        findViewById<ConstraintLayout>(R.id.cl_comment).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_like).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_open).setOnClickListener(this)
    }

    private fun isNotificationEnabled(): Boolean {
        val manager: NotificationManagerCompat = NotificationManagerCompat.from(this)
        return manager.areNotificationsEnabled()
    }
}
