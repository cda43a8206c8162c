/*
 * Runs a one-tap login. On creation it shows a loading popup and asks OneLoginUtils for a token,
 * and the listener callbacks decide the next step. A token from the auth screen goes to
 * UserVm.oneLogin, which returns a session token that SpUtils stores. The user profile is then
 * fetched, cached and posted as a LoginSuccessEvent before the activity finishes. Every failure or
 * back path falls back to goToLoginPage, and the one popup is shared by the token pre-fetch and
 * both network steps.
 */
package com.altetor.client.ui.index

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.altetor.client.R
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.event.LoginSuccessEvent
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.extensions.showToast
import com.altetor.client.util.startActivity
import com.altetor.client.utils.OneLoginUtils
import com.altetor.client.vm.UserVm
import com.melvarex.base.cache.CacheManager
import com.melvarex.base.utils.SpUtils
import org.greenrobot.eventbus.EventBus

class OneLoginActivity:ShellBaseActivity() {

    private val userVm:UserVm by viewModels()
    /**
     * Set when the custom button has already opened the login page, so a later back press on the
     * auth screen does not start LoginActivity a second time.
     */
    private var customButtonClicked=false
    private lateinit var oneLoginUtils: OneLoginUtils

    override fun getLayoutId()=R.layout.activity_null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //预取号loading
        val preGetTokenLoading = XPopup.Builder(this)
            .asLoading()

        oneLoginUtils= OneLoginUtils(this,object : OneLoginUtils.OnOnLoginListener{
            override fun onCustomButtonClick() {
                customButtonClicked=true
                goToLoginPage()
            }

            override fun onAuthBackPressed() {
                if (!customButtonClicked) {
                    //自定义按钮已跳转登录页时不再重复跳转
                    goToLoginPage()
                }
            }

            override fun onPreGetTokenFinish() {
                // Only dismisses the popup shown at the end of onCreate and leaves navigation to
                // the other callbacks.
                preGetTokenLoading.dismiss()
            }

            override fun onRequestTokenFilad() {
                goToLoginPage()
            }

            override fun onRequestTokenSuccess(
                processId: String,
                token: String,
                authCode: String
            ) {
                // Closes the auth screen, then forwards the three values in the same order to the
                // server login.
                oneLoginUtils.closeAuthActivity()
                loginWithOneLoginToken(processId,token,authCode,preGetTokenLoading)
            }

            override fun onPreGetTokenFaild() {
                goToLoginPage()
            }

        })
        oneLoginUtils.requestToken()
        preGetTokenLoading.show()
    }

    /**
     * Shared fallback: closes the auth screen, opens LoginActivity and finishes this activity so
     * that going back does not return here.
     */
    private fun goToLoginPage() {
        oneLoginUtils.closeAuthActivity()
        startActivity(LoginActivity::class.java)
        finish()
    }

    /**
     * Reacts to each ResultState of UserVm.oneLogin. It reuses the same popup, so loading stays
     * visible across this request and the profile request.
     */
    private fun loginWithOneLoginToken(processId:String,code:String,message:String,preGetTokenLoading: LoadingPopupView){
        userVm.oneLogin(processId,code,message).observe(this, Observer {
            when (it) {
                ResultState.LOADING ->{
                    preGetTokenLoading.show()
                }
                is ResultState.SUCCESS -> {
                    // A success without a token counts as a failure: it shows a toast, saves
                    // nothing and falls back to the login page.
                    if (it.result.token != null) {
                        SpUtils.setToken(this@OneLoginActivity, it.result.token)
                        loadUserInfo(preGetTokenLoading)
                    } else {
                        showToast("token异常")
                        goToLoginPage()
                    }
                }
                is ResultState.ERROR -> {
                    showToast(it.exception.message)
                    // Clears the stored token before falling back.
                    SpUtils.setToken(this, null)
                    goToLoginPage()
                }
                ResultState.COMPLETE ->{
                    preGetTokenLoading.dismiss()
                }
            }
        })
    }

    /**
     * Called only from the SUCCESS branch above, so the token is already saved when the profile is
     * requested.
     */
    private fun loadUserInfo(preGetTokenLoading: LoadingPopupView){
        userVm.getUserInfo().observe(this, Observer {
            when (it) {
                ResultState.LOADING -> {
                    preGetTokenLoading.show()
                }
                is ResultState.SUCCESS -> {
                    val userBean= it.result
                    //保存用户数据
                    CacheManager.INSTANCE.putModel(userBean)
                    EventBus.getDefault().post(LoginSuccessEvent(userBean))
                    // Finishes without opening another screen after the user is cached and the
                    // event is posted.
                    finish()
                }
                is ResultState.ERROR -> {
                    showToast(it.exception.message)
                    // A profile failure also clears the token that was just saved, so the whole
                    // login counts as failed.
                    SpUtils.setToken(this, null)
                    goToLoginPage()
                }
                ResultState.COMPLETE -> {
                    preGetTokenLoading.dismiss()
                }
            }
        })
    }

}
