/*
 * Drives sign-in by phone number plus SMS verification code, or by WeChat, then loads the user
 * profile and closes the page. Clicks route through onClick: the code button asks the view model
 * to send a code, and the login button validates input and exchanges number and code for a token.
 * A WxLoginSuccessEvent from EventBus exchanges its code for a token the same way. Both token
 * paths store the token with SpUtils and then share observeUserInfo, which caches the profile,
 * posts LoginSuccessEvent and finishes. The agreement checkbox state and the selected dialing code
 * live in fields that the click handlers read.
 */
package com.altetor.client.ui.index

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.altetor.client.R
import com.altetor.client.bean.CountryAreaBean
import com.altetor.client.bean.GetVerifyCodeBody
import com.altetor.client.bean.LoginByPhoneBody
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.WebBean
import com.altetor.client.bean.event.LoginSuccessEvent
import com.altetor.client.bean.event.WxLoginSuccessEvent
import com.altetor.client.extensions.finishPage
import com.altetor.client.extensions.showToast
import com.altetor.client.extensions.startPage
import com.altetor.client.ui.BaseWebActivity
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.utils.ShareManager
import com.altetor.client.vm.UserVm
import com.melvarex.base.cache.CacheManager
import com.melvarex.base.net.ApiServerException
import com.client.ytkorean.library_base.net.NetworkUtils as NetWorkUtil
import com.melvarex.base.utils.SpUtils
import com.melvarex.base.x.isPhoneNum
import kotlinx.android.synthetic.main.ac_login.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : ShellBaseActivity(), View.OnClickListener {

    /**
     * Shared by all three network flows. Each call returns LiveData observed with this activity as
     * lifecycle owner, so results stop arriving after the activity is destroyed.
     */
    private val userVm by viewModels<UserVm>()
    /**
     * Dialing code sent with phone login. It starts at 86 and is replaced together with the
     * num_area label in onActivityResult, which keeps the label and this field in step.
     */
    private var phoneCode = 86
    /**
     * Mirrors the agreement checkbox. It is read by checkLoginInput and by the WeChat button, but
     * not by the verify-code request.
     */
    private var agreementChecked = false

    companion object {
        /**
         * Request code that onActivityResult matches to recognise the country-area picker result.
         */
        private const val REQUEST_COUNTRY_AREA = 1
    }

    override val layoutId: Int
        get() = R.layout.ac_login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so onMessageEvent only receives WeChat
        // results while the activity exists.
        EventBus.getDefault().register(this)
        setupListeners()
        setupAgreementText()
    }

    /**
     * 设置监听器
     */
    private fun setupListeners() {
        // 协议勾选监听
        cb_permiss.setOnCheckedChangeListener { _, isChecked ->
            agreementChecked = isChecked
        }

        // 标题栏返回
        title_bar.setOnBackListener { finishPage() }

        // 点击监听
        btn_login.setOnClickListener(this)
        tv_get_verify_code.setOnClickListener(this)
        ll_wechat_login.setOnClickListener(this)
        // All four views share this activity as listener, and onClick tells them apart by view id.
        num_area.setOnClickListener(this)
    }

    /**
     * 设置可点击的协议说明文本
     */
    private fun setupAgreementText() {
        // 我阅读并且同意 服务使用协议 和 隐私政策
        val builder = SpannableStringBuilder()
        // The four pieces are built separately so that color and click handling can be set on each
        // one before they are joined.
        val span1 = Spannable.Factory.getInstance().newSpannable("我阅读并且同意")
        val span2 = Spannable.Factory.getInstance().newSpannable("服务使用协议")
        val span3 = Spannable.Factory.getInstance().newSpannable(" 和 ")
        val span4 = Spannable.Factory.getInstance().newSpannable("隐私政策")

        span1.setSpan(ForegroundColorSpan(Color.parseColor("#000000")), 0, span1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span3.setSpan(ForegroundColorSpan(Color.parseColor("#000000")), 0, span3.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span2.setSpan(ForegroundColorSpan(Color.parseColor("#3973FF")), 0, span2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span4.setSpan(ForegroundColorSpan(Color.parseColor("#3973FF")), 0, span4.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Tapping this piece opens the agreement page. updateDrawState sets the link color and
        // removes the underline that ClickableSpan would otherwise draw.
        span2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openUserAgreement()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = -0xc68c01
                ds.isUnderlineText = false
            }
        }, 0, span2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        span4.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openPrivacyPolicy()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = -0xc68c01
                ds.isUnderlineText = false
            }
        }, 0, span4.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The append order gives the reading order of the sentence: lead-in, agreement link,
        // connector, privacy link.
        builder.append(span1).append(span2).append(span3).append(span4)
        tv_user_rule.text = builder
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        tv_user_rule.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 验证登录输入
     */
    private fun checkLoginInput(): Boolean {
        // Checks run in order and stop at the first failure with a single toast. For example, an
        // empty number with an unchecked box only reports the missing number.
        val account = et_account.text.toString().trim()
        when {
            account.isEmpty() -> {
                showToast("请输入手机号")
                return false
            }

            !isPhoneNum(account) -> {
                showToast("手机号格式错误")
                return false
            }

            // The code is only checked for emptiness; its length and format are not checked here.
            et_verify_code.text.toString().trim().isEmpty() -> {
                showToast("请输入验证码")
                return false
            }

            !agreementChecked -> {
                showToast("请先阅读并且同意服务使用协议")
                return false
            }
        }
        return true
    }

    /**
     * 获取验证码
     */
    private fun requestVerifyCode() {
        val account = et_account.text.toString().trim()
        if (account.isEmpty()) {
            showToast("请输入手机号")
            return
        }

        // A fresh loading popup is made for each request. It is shown on LOADING and dismissed on
        // SUCCESS, ERROR and COMPLETE.
        val loadingHint = XPopup.Builder(this).asLoading()

        // The area code here comes from the label text with its first character dropped, so "+86"
        // becomes "86". Phone login uses the phoneCode field instead.
        userVm.getVerifyCode(GetVerifyCodeBody(account, num_area.text.toString().trim().substring(1)))
                .observe(this) {
                    when (it) {
                        ResultState.LOADING -> loadingHint.show()

                        is ResultState.SUCCESS -> {
                            showToast("获取验证码成功")
                            loadingHint.dismiss()
                        }

                        is ResultState.ERROR -> {
                            showToast(it.exception.message)
                            loadingHint.dismiss()
                        }

                        ResultState.COMPLETE -> loadingHint.dismiss()
                    }
                }
    }

    /**
     * 执行手机号登录
     */
    private fun loginWithPhone(loadingHint: LoadingPopupView) {
        // Nothing is sent when validation fails, because checkLoginInput has already shown the
        // reason.
        if (checkLoginInput()){
            val verifyCode = et_verify_code.text.toString().trim()
            val account = et_account.text.toString().trim()
            userVm.loginByPhone(LoginByPhoneBody(verifyCode, account, phoneCode))
                    .observe(this) { state ->
                        when (state) {
                            ResultState.LOADING -> loadingHint.show()
                            is ResultState.SUCCESS -> {
                                // The popup is dismissed here and shown again by the LOADING state
                                // in observeUserInfo, since the same instance is passed on.
                                loadingHint.dismiss()
                                // A success without a token stops the flow with a toast and stays
                                // on the page. The WeChat path closes the page in that case.
                                state.result.token?.let {
                                    SpUtils.setToken(this, it)
                                    observeUserInfo(loadingHint)
                                } ?: showToast("token异常")
                            }
                            is ResultState.ERROR -> {
                                showToast(state.exception.message)
                                loadingHint.dismiss()
                            }
                            ResultState.COMPLETE -> loadingHint.dismiss()
                        }
                    }
        }
    }

    /**
     * 监听用户信息
     */
    private fun observeUserInfo(loadingHint: LoadingPopupView) {
        // Common last step of both login paths, run after the token has been stored with SpUtils.
        userVm.userInfo().observe(this) { resultState ->
            when (resultState) {
                ResultState.LOADING -> loadingHint.show()

                is ResultState.SUCCESS -> {
                    val userInfo = resultState.result
                    // The profile is cached first, then announced through EventBus, and only then
                    // is the page closed.
                    CacheManager.INSTANCE.putModel(userInfo)
                    EventBus.getDefault().post(LoginSuccessEvent(userInfo))
                    finish()
                }

                is ResultState.ERROR -> {
                    showToast(resultState.exception.message)
                    // Clearing the token on failure means a half-finished login leaves no stored
                    // token, and the user stays on this page.
                    SpUtils.setToken(this, null)
                }

                ResultState.COMPLETE -> loadingHint.dismiss()
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view is ignored.
        v ?: return
        when (v.id) {
            R.id.btn_login -> {
                val loadingHint = XPopup.Builder(this).asLoading()
                loginWithPhone(loadingHint)
            }

            R.id.tv_get_verify_code -> requestVerifyCode()

            R.id.ll_wechat_login -> {
                // WeChat login also requires the agreement, but that is its only check; no phone
                // number or code is involved.
                if (!agreementChecked) {
                    showToast("请先阅读并且同意服务使用协议")
                    return
                }
                ShareManager.INSTANCE.wxLogin()

            }

            R.id.iv_return, R.id.tv_back -> finishPage()

            R.id.num_area -> {
                val intent = Intent(this, PhoneAreaActivity::class.java)
                // The chosen area comes back through onActivityResult under REQUEST_COUNTRY_AREA.
                startActivityForResult(intent, REQUEST_COUNTRY_AREA)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_COUNTRY_AREA -> when (resultCode) {
                // A cancelled pick, or a result without extras, leaves the previous area code
                // unchanged.
                Activity.RESULT_OK -> if (data != null && data.getExtras() != null) {
                    val bean = data.getSerializableExtra("bean") as CountryAreaBean
                    // The label gets a plus prefix, so phonecode 82 shows "+82"; requestVerifyCode
                    // strips that prefix again.
                    num_area.text = "+${bean.phonecode}"
                    phoneCode = bean.phonecode
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate. Leaving it out would keep the destroyed activity
        // registered with the default bus.
        EventBus.getDefault().unregister(this)
    }


    /**
     * 显示绑定手机视图
     */
    private fun showBindPhoneView() {
        // Relabels the title and the button, and hides the back text.
        showToast("请绑定手机号")
        title_bar.setTitle("绑定手机")
        btn_login.text = "确认绑定"
        tv_back.visibility = View.GONE
    }

    /**
     * 微信登录回调处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WxLoginSuccessEvent) {
        // A new popup is made for each WeChat result. On success it is handed to observeUserInfo,
        // so one popup covers both requests.
        val loadingHint = XPopup.Builder(this).asLoading()
        // The code carried by the event is exchanged for a token, as loginByPhone does with number
        // and verification code.
        userVm.oneLogin(event.code).observe(this, Observer { state ->
            when (state) {
                ResultState.LOADING -> loadingHint.show()

                is ResultState.SUCCESS -> {
                    // Unlike phone login, a missing token here closes the page after the toast.
                    state.result.token?.let {
                        SpUtils.setToken(this, it)
                        observeUserInfo(loadingHint)
                    } ?: run {
                        loadingHint.dismiss()
                        showToast("token异常")
                        finishPage()
                    }
                }

                is ResultState.ERROR -> {
                    val exception = state.exception
                    // Only ApiServerException carries a server code; any other failure just shows
                    // its message.
                    if (exception is ApiServerException) {
                        when (exception.code) {
                            // Both codes switch the page to phone binding instead of showing a
                            // toast. Other server error codes show their message.
                            1011 -> showBindPhoneView()
                            10008 -> showBindPhoneView()
                            else -> showToast(exception.message)
                        }
                    } else {
                        showToast(exception.message)
                    }

                    // Dismissed for every error branch, including the switch to the bind-phone
                    // view.
                    loadingHint.dismiss()
                }

                ResultState.COMPLETE -> loadingHint.dismiss()
            }
        })
    }

    /**
     * 打开用户协议
     */
    private fun openUserAgreement() {
        // Offline, a toast is shown and no web page is opened.
        if (!NetWorkUtil.isNetConnected(this)) {
            showToast("网络连接异常")
            return
        }
        // The title is the app name plus the document name. The bean reaches BaseWebActivity under
        // the "bean" key.
        val webBean = WebBean(
            getString(R.string.app_name) + "用户协议",
            "https://www.learning-app.example/static/en/agreement/user-agreement.html",
        )
        val bundle = Bundle()
        bundle.putSerializable("bean", webBean)
        startPage(bundle, BaseWebActivity::class.java)
    }

    /**
     * 打开隐私政策
     */
    private fun openPrivacyPolicy() {
        // Same connectivity check as openUserAgreement; only the title suffix and the page address
        // differ.
        if (!NetWorkUtil.isNetConnected(this)) {
            showToast("网络连接异常")
            return
        }
        val webBean = WebBean(
            getString(R.string.app_name) + "隐私政策",
            "https://www.learning-app.example/static/en/agreement/privacy-agreement.html",
        )
        val bundle = Bundle()
        bundle.putSerializable("bean", webBean)
        startPage(bundle, BaseWebActivity::class.java)
    }
}
