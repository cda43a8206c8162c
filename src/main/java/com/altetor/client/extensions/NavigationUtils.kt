/*
 * Extension functions that start activities from an AppCompatActivity or a Fragment, optionally
 * gated on login, plus wrappers that let Java callers reach them as top-level functions or as
 * NavigationUtils methods. Each go overload checks SpUtils.isUserLogin only when needLogin is
 * true. If the user is not logged in, it opens OneLoginActivity instead of the target and passes
 * no bundle. The remaining functions delegate to go, finish or a short Toast without adding checks
 * of their own.
 */
package com.altetor.client.extensions

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.client.ytkorean.library_base.utils.SpUtils
import com.altetor.client.ui.login.onekey.OneLoginActivity

/**
 * With the default needLogin = false the login check is skipped, so goActivity(X) simply starts X.
 */
fun AppCompatActivity.go(target: Class<out AppCompatActivity?>?, needLogin: Boolean = false) {
    if (needLogin && !SpUtils.isUserLogin(this)) {
        startActivity(Intent(this, OneLoginActivity::class.java))
        return
    }
    startActivity(Intent(this, target))
}

/**
 * The bundle's extras are attached only on the path to the target; the login redirect carries none
 * of them.
 */
fun AppCompatActivity.go(bundle: Bundle,
                         target: Class<out AppCompatActivity?>?,
                         needLogin: Boolean = false) {
    if (needLogin && !SpUtils.isUserLogin(this)) {
        startActivity(Intent(this, OneLoginActivity::class.java))
        return
    }
    val intent = Intent(this, target)
    intent.putExtras(bundle)
    startActivity(intent)
}

fun Fragment.go(target: Class<out AppCompatActivity?>?, needLogin: Boolean = false) {
    // The same gate written inverted: the target starts when login is not required or the user is
    // logged in. The target Intent uses activity as its context, while the login check uses
    // requireContext(), which throws if the fragment is not attached.
    if (!needLogin || SpUtils.isUserLogin(requireContext())) {
        startActivity(Intent(activity, target))
        return
    }
    startActivity(Intent(requireContext(), OneLoginActivity::class.java))
}

fun Fragment.go(bundle: Bundle,
                target: Class<out AppCompatActivity?>?,
                needLogin: Boolean = false) {
    if (!needLogin || SpUtils.isUserLogin(requireContext())) {
        val i = Intent(activity, target)
        i.putExtras(bundle)
        startActivity(i)
        return
    }
    startActivity(Intent(requireContext(), OneLoginActivity::class.java))
}

fun AppCompatActivity.goActivity(target: Class<out AppCompatActivity?>?) = go(target)

fun Fragment.goFragmentActivityWithBundle(bundle: Bundle, target: Class<out AppCompatActivity?>?) = go(bundle, target)

fun Fragment.startFragmentActivityWithBundle(bundle: Bundle, target: Class<out AppCompatActivity?>?) = go(bundle, target)

fun AppCompatActivity.finishLayout() {
    finish()
}

@JvmName("finishLayoutOf")
fun finishLayout(activity: AppCompatActivity) = activity.finishLayout()

/** The same helpers, called as NavigationUtils.x(activity, …). */
object NavigationUtils {
    fun finishLayout(activity: AppCompatActivity) = activity.finishLayout()
    fun showToast(activity: AppCompatActivity, msg: String?) = activity.showToast(msg)
    fun goActivityWithBundle(activity: AppCompatActivity, bundle: Bundle, target: Class<out AppCompatActivity?>?, autoFinish: Boolean = false) =
        activity.goActivityWithBundle(bundle, target, autoFinish)
    fun goFragmentActivity(fragment: Fragment, target: Class<out AppCompatActivity?>?) = fragment.go(target)
    fun goFragmentActivityWithBundle(fragment: Fragment, bundle: Bundle, target: Class<out AppCompatActivity?>?) = fragment.go(bundle, target)
}

fun goFragmentActivity(fragment: Fragment, target: Class<out AppCompatActivity?>?) = fragment.go(target)
/**
 * Renamed for the same reason as finishLayoutOf: the goFragmentActivityWithBundle extension has
 * the identical JVM signature.
 */
@JvmName("goFragmentActivityWithBundleOf")
fun goFragmentActivityWithBundle(fragment: Fragment, bundle: Bundle, target: Class<out AppCompatActivity?>?) = fragment.go(bundle, target)

fun AppCompatActivity.showToast(msg: String?) {
    // msg.toString() turns a null message into the text "null" instead of failing.
    Toast.makeText(this, msg.toString(), Toast.LENGTH_SHORT).show()
}

/** Starts target with the bundle; autoFinish closes this screen after. */
fun AppCompatActivity.goActivityWithBundle(bundle: Bundle, target: Class<out AppCompatActivity?>?, autoFinish: Boolean = false) {
    // finish() runs right after startActivity returns, so the next screen is launched before this
    // one closes; needLogin keeps its default of false here.
    go(bundle, target)
    if (autoFinish) finish()
}
