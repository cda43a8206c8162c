/*
 * Base for screens that need no presenter logic: it supplies a plain BasePresenter bound to this
 * view and an empty initData.
 */
package com.altetor.client.ui

import com.client.ytkorean.library_base.base.activity.BaseActivity
import com.client.ytkorean.library_base.base.presenter.BasePresenter
import com.client.ytkorean.library_base.base.view.BaseView

abstract class ShellBaseActivity : BaseActivity<BasePresenter<BaseView>>(), BaseView {
    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter(this)
    }

    override fun initData() {
    }
}
