/*
 * Reports each page's start and end to Umeng analytics, creates a plain BasePresenter bound to
 * this view, and sends the base class's lazyLoad hook to the overridable reload, which does
 * nothing unless a subclass overrides it.
 */
package com.altetor.client.ui

import com.client.ytkorean.library_base.base.presenter.BasePresenter
import com.client.ytkorean.library_base.base.view.BaseView
import com.client.ytkorean.library_base.base.fragment.BaseFragment
import com.umeng.analytics.MobclickAgent

/**
 * 基础 Fragment 支持统计
 */
abstract class ShellBaseFragment : BaseFragment<BasePresenter<BaseView>>(), BaseView {
    /**
     * The page name is the concrete subclass's simple name, so the start and end events pair up
     * for each screen.
     */
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(this.javaClass.simpleName)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(this.javaClass.simpleName)
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter(this)
    }

    /** Loads the page's data; a page is loaded the first time it is shown. */
    open fun reload() {
    }

    override fun lazyLoad() {
        reload()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
