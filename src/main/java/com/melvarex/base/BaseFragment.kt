/*
 * Base for fragments. onCreateView inflates the layout from getLayoutId, and the lifecycle
 * callbacks log the class name. A flag makes initLoadData run only on the first onResume, so data
 * loads when the fragment is first shown rather than when it is created. onDestroy resets the
 * flag, so if this instance is resumed again after onDestroy, the data loads again.
 */
package com.melvarex.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.melvarex.base.utils.LogUtils

abstract class BaseFragment : Fragment() {

    /**
     * Stays true until the first onResume calls initLoadData; onDestroy sets it back to true.
     */
    private var isInitLazyLoad = true

    companion object {
        const val LIFECYCLE_TAG = "lifecycle"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        LogUtils.d(LIFECYCLE_TAG, "onActivityCreated ${this.javaClass.simpleName}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.d(LIFECYCLE_TAG, "onCreate ${this.javaClass.simpleName}")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Unlike BaseActivity, there is no check for 0, so getLayoutId must
        // return a real layout id.
        return inflater.inflate(getLayoutId(), container, false)
    }


    override fun onDestroy() {
        super.onDestroy()
        isInitLazyLoad = true
        LogUtils.d(LIFECYCLE_TAG, "onDestroy ${this.javaClass.simpleName}")
    }

    override fun onPause() {
        super.onPause()
        LogUtils.d(LIFECYCLE_TAG, "onPause ${this.javaClass.simpleName}")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d(LIFECYCLE_TAG, "onResume ${this.javaClass.simpleName}")
        // The flag is cleared before initLoadData runs, so later onResume calls, such as returning
        // from another screen, skip the load.
        if (isInitLazyLoad) {
            isInitLazyLoad = false
            initLoadData()
        }
    }

    override fun onStart() {
        super.onStart()
        LogUtils.d(LIFECYCLE_TAG, "onStart ${this.javaClass.simpleName}")
    }

    override fun onStop() {
        super.onStop()
        LogUtils.d(LIFECYCLE_TAG, "onStop ${this.javaClass.simpleName}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.d(LIFECYCLE_TAG, "onViewCreated ${this.javaClass.simpleName}")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



    /**
     * 获取布局资源
     * @return Layout ID
     */
    abstract fun getLayoutId(): Int

    /**
     * 懒加载
     */
    abstract fun initLoadData()

}
