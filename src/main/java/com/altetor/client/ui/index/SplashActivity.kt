/*
 * Shows a splash screen that waits for privacy consent, then after 560 ms clears a stale login
 * token and routes to the main, guide or grade-choice screen. The consent popup reports its result
 * as a message to handleMes. Agreeing runs app initialization and starts the same timer, while
 * refusing shows a warning whose commit button exits the app. The timer subscription is kept so
 * onDestroy can dispose it.
 */
package com.altetor.client.ui.index

import android.os.Message
import com.client.ytkorean.library_base.base.BaseApplication
import com.client.ytkorean.library_base.utils.DataPreferences
import com.client.ytkorean.library_base.utils.SpUtils
import com.altetor.client.R
import com.altetor.client.extensions.goActivity
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.utils.InitUtils
import com.client.ytkorean.library_base.utils.ShowPopWinowUtil
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_splash.*
import java.util.concurrent.TimeUnit

class SplashActivity : ShellBaseActivity() {

    private var disposable: Disposable? = null

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initView() {
        if (DataPreferences.getInstance().isAgreePrivacy) {
            startTimerTask()
        } else {
            ShowPopWinowUtil.showUserPermisstion(this, iv)
        }
    }

    private fun startTimerTask() {
        // Delivers the callback on the main thread because it starts activities and calls finish.
        disposable = Observable.timer(560L, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(Consumer<Long> {
                clearTokenIfExpired()
                navigateAfterSplash()
            })
    }

    private fun clearTokenIfExpired() {
        val exitTime = SpUtils.get(this, "LAST_EXIT_TIME") as Long?
        // clear the token when the last exit is more than 5 days away
        if (exitTime != null && Math.abs(System.currentTimeMillis() - exitTime) > 432000000L) {
            SpUtils.setToken(this, null)
        }
    }

    private fun navigateAfterSplash() {
        // Branches are tried in order. A logged-in user goes to MainActivity. Otherwise, a user
        // who has seen the guide and chosen a grade also goes there. A user who has not seen the
        // guide goes to GuideActivity, and one who has seen it without a grade goes to
        // ChooseGradeActivity. finish() runs in every case.
        when {
            isLoggedIn() -> goActivity(MainActivity::class.java)
            hasSeenGuide() && hasChosenGrade() -> goActivity(MainActivity::class.java)
            !hasSeenGuide() -> goActivity(GuideActivity::class.java)
            !hasChosenGrade() -> goActivity(ChooseGradeActivity::class.java)
        }
        finish()
    }

    override fun handleMes(msg: Message) {
        super.handleMes(msg)
        when (msg.what) {
            // show the privacy reminder popup
            ShowPopWinowUtil.MSG_PRIVACY_REFUSED -> {
                ShowPopWinowUtil.showAlrtPopup(context, iv, "我们非常重视对您个人信息的保护，承诺严格按照《隐私政策》保护您的个人信息。如果您不同意该政策，很遗憾我们将无法为您提供服务。", "再想想", "退出", ExitOnCommitListener)
            }
            // initialize and start the splash timer
            ShowPopWinowUtil.MSG_PRIVACY_AGREED -> {
                val application = BaseApplication.getInstance()
                // App initialization runs here only after consent is given in the popup; when
                // consent was already stored, initView starts the timer without this call.
                InitUtils.init(application)
                startTimerTask()
            }
        }
    }

    private object ExitOnCommitListener : ShowPopWinowUtil.OnCommitButtonClickListener {
        override fun onCommitButtonClick() {
            BaseApplication.getInstance().exitApp()
        }
    }

    private fun hasChosenGrade(): Boolean {
        // Any stored value counts as a chosen grade; only a missing one returns false.
        return SpUtils.get<Any>(this, "CHOOSE_GRADE") != null
    }

    private fun hasSeenGuide(): Boolean {
        // A missing key is treated as the guide not yet seen.
        return (SpUtils.get(this, "GUIDE_PAGE") as Boolean?) ?: false
    }

    private fun isLoggedIn(): Boolean {
        return SpUtils.isUserLogin(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending timer so navigation cannot run after the activity is destroyed.
        disposable?.dispose()
    }
}
