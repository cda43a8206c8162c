/*
 * An activity that receives WeChat SDK callbacks. On creation, and on each new intent, it passes
 * the intent to ShareManager's shared wxInstance, which calls back onReq or onResp. onResp handles
 * login results by posting the auth code on EventBus or showing a toast for cancel or deny, and
 * handles share results by posting WxShareSuccessEvent or showing a toast for cancel. Both of
 * those branches then finish the screen.
 */
package com.altetor.client.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.client.ytkorean.library_base.event.Wrapper
import com.client.ytkorean.library_base.utils.LogUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.altetor.client.bean.event.WxShareSuccessEvent
import com.altetor.client.extensions.NavigationUtils
import com.altetor.client.utils.ShareManager
import org.greenrobot.eventbus.EventBus

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ShareManager.INSTANCE.wxInstance.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the newest intent rather than the one that started the
        // activity.
        setIntent(intent)
        ShareManager.INSTANCE.wxInstance.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {
    }

    override fun onResp(baseResp: BaseResp) {
        LogUtil.z("baseResp:" + baseResp.errCode)
        // A response that is neither SendAuth.Resp nor SendMessageToWX.Resp matches no branch, so
        // the activity is not finished here.
        when (baseResp) {
            is SendAuth.Resp -> { // 登录回调
                when (baseResp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        // The login code is wrapped in a Wrapper and posted for any EventBus
                        // subscriber to exchange.
                        EventBus.getDefault().post(Wrapper(baseResp.code))
                    }
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        NavigationUtils.showToast(this, "已取消授权登录")
                    }
                    BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                        NavigationUtils.showToast(this, "已拒绝授权登录")
                    }
                    -5 -> {
                        NavigationUtils.showToast(this, baseResp.errStr)
                    }
                }
                // Any error code not listed above shows no toast, but the screen still finishes.
                NavigationUtils.finishLayout(this)
            }
            is SendMessageToWX.Resp -> {
                when (baseResp.errCode) {
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        NavigationUtils.showToast(this, "已取消分享")
                    }
                    BaseResp.ErrCode.ERR_OK -> {
                        // Only ERR_OK posts the success event; other codes apart from cancel just
                        // finish the screen.
                        EventBus.getDefault().post(WxShareSuccessEvent(0))
                    }
                }
                NavigationUtils.finishLayout(this)
            }
        }
    }
}
