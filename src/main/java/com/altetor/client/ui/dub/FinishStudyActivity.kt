/*
 * Hosts the finish-study screen with empty setup hooks, scaling its layout by screen height
 * against a 667 dp design.
 */
package com.altetor.client.ui.dub

import com.altetor.client.R
import com.altetor.client.ui.ShellBaseActivity
import me.jessyan.autosize.internal.CustomAdapt

class FinishStudyActivity : ShellBaseActivity(), CustomAdapt {

    override fun initData() {

    }

    override fun initView() {

    }

    override fun isBaseOnWidth() = false

    override fun getSizeInDp() = 667f

    override fun getLayoutId(): Int = R.layout.activity_finish_study
}
