package com.altetor.client.ui.share

import com.altetor.client.R
import com.altetor.client.ui.ShellBaseActivity
import me.jessyan.autosize.internal.CustomAdapt

class SharePlayBillActivity: ShellBaseActivity(), CustomAdapt {

    override fun getLayoutId(): Int {
        return R.layout.activity_share_play_bill
    }

    override fun initView() {

    }

    /**
     * AutoSize scales this screen against a 667dp height rather than against the width.
     */
    override fun getSizeInDp(): Float {
        return 667f
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }
}
