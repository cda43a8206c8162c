/*
 * Base for activities. onCreate fixes the screen orientation from needLandSpace, sets up the
 * status bar through ImmersionBar, then sets the layout from getLayoutId. onDestroy releases the
 * ImmersionBar instance, and each lifecycle callback logs the concrete class name under one tag.
 * Subclasses must supply getLayoutId and may override needLandSpace.
 */
package com.melvarex.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gyf.barlibrary.ImmersionBar
import com.melvarex.base.utils.LogUtils

abstract class BaseActivity : AppCompatActivity() {

    companion object {
        const val LIFECYCLE_TAG = "lifecycle"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Orientation is set before the content view is set: portrait unless a subclass overrides
        // needLandSpace to return true.
        requestedOrientation = if (!needLandSpace()) {
            //设置竖屏方向
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            //设置横屏方向
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        // The status bar is set up before setContentView and bound to this activity, so onDestroy
        // must release it with destroy().
        ImmersionBar.with(this)
            //默认状态栏字体颜色为黑色
            .statusBarColor(R.color.white)
            .autoDarkModeEnable(true)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true, 0.2f)
            .init()

        LogUtils.d(LIFECYCLE_TAG, "onCreate : ${this.javaClass.simpleName}")
        // A layout id of 0 skips setContentView, so a subclass can return 0 and set its content
        // some other way.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ImmersionBar set up in onCreate for this activity.
        ImmersionBar.with(this).destroy()
        LogUtils.d(LIFECYCLE_TAG, "onDestroy : ${this.javaClass.simpleName}")
    }

    override fun onPause() {
        super.onPause()
        LogUtils.d(LIFECYCLE_TAG, "onPause ${this.javaClass.simpleName}")
    }

    override fun onRestart() {
        super.onRestart()
        LogUtils.d(LIFECYCLE_TAG, "onRestart ${this.javaClass.simpleName}")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d(LIFECYCLE_TAG, "onResume ${this.javaClass.simpleName}")
    }

    override fun onStart() {
        super.onStart()
        LogUtils.d(LIFECYCLE_TAG, "onStart ${this.javaClass.simpleName}")
    }

    override fun onStop() {
        super.onStop()
        LogUtils.d(LIFECYCLE_TAG, "onStop ${this.javaClass.simpleName}")
    }

    /**
     * 获取布局资源
     * @return Layout ID
     */
    abstract fun getLayoutId(): Int

    /**
     * 是否横屏
     */
    protected open fun needLandSpace(): Boolean {
        // The default is portrait; override and return true for landscape.
        return false
    }
}
