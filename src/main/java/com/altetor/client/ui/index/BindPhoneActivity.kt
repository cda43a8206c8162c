/*
 * Validates a phone number entered on the bind-phone screen. Clicks on the view with id btn_login
 * go to submitBindPhone. It reads and trims the account field, reports an empty or malformed
 * number through ActivityNavigator.showMessage, and otherwise builds a loading popup with XPopup.
 */
package com.altetor.client.ui.index

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.lxj.xpopup.XPopup
import com.altetor.client.R
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.util.ActivityNavigator
import com.altetor.client.vm.UserVm
import com.melvarex.base.x.isPhoneNum
import kotlinx.android.synthetic.main.activity_bind_phone.*

/**
 * 绑定手机号
 */
class BindPhoneActivity : ShellBaseActivity() , View.OnClickListener{

    private val viewModel: UserVm by viewModels()
    override fun getLayoutId(): Int {
        return R.layout.activity_bind_phone
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.btn_login->{
                submitBindPhone()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
    private fun submitBindPhone() {
        val account = et_account.text.toString().trim()
        // The empty check comes first, so blank input gets the enter-number prompt rather than the
        // format error.
        when {
            account.isEmpty() -> ActivityNavigator.showMessage(this, "请输入手机号")
            !account.isPhoneNum() -> ActivityNavigator.showMessage(this, "手机号格式错误")
            else ->{
                XPopup.Builder(this).asLoading()
            }
        }

    }
}
