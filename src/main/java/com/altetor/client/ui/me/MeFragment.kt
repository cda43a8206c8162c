/*
 * Shows the signed-in user's profile panel (name, avatar, level and counts) and sends taps on its
 * rows to other screens or to a dialog. When the user is logged in, initLoadData observes UserVm
 * streams; EventBus events for login, profile update and logout redraw the panel through the same
 * showUser path. showUser stores each bean it gets in CacheManager, and the LOADING state and
 * onResume read it back from there. The EventBus registration spans onCreate to onDestroy, so each
 * subscriber first checks that the view still exists.
 */
package com.altetor.client.ui.me

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.umeng.message.PushAgent
import com.umeng.message.UTrack
import com.altetor.client.R
import com.altetor.client.dialog.GzhDialog
import com.altetor.client.bean.GzhBean
import com.altetor.client.bean.MessageCountBean
import com.altetor.client.bean.ResultState
import com.altetor.client.bean.WebBean
import com.altetor.client.bean.event.LoginSuccessEvent
import com.altetor.client.bean.event.QuitLoginEvent
import com.altetor.client.bean.event.UpdateUserInfoEvent
import com.altetor.client.util.ActivityNavigator
import com.altetor.client.ui.BaseWebActivity
import com.altetor.client.ui.ShellBaseFragment
import com.altetor.client.ui.index.ChooseGradeActivity
import com.altetor.client.ui.word.WordCollectionActivity
import com.altetor.client.utils.CountUtils
import com.altetor.client.vm.UserVm
import com.melvarex.base.bean.UserBean
import com.melvarex.base.cache.CacheManager
import com.melvarex.base.utils.GlideUtils
import com.melvarex.base.utils.LogUtils
import com.melvarex.base.utils.SpUtils
import java.util.regex.Pattern
import kotlinx.android.synthetic.main.fragment_me.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述 个人
 *
 */
class MeFragment : ShellBaseFragment(), View.OnClickListener {
    /**
     * Scoped to this fragment; its LiveData results are observed in initLoadData against the view
     * lifecycle.
     */
    private val userVm by viewModels<UserVm>()

    /**
     * Receives the result of the push alias registration made in showUser, and only logs whether
     * it succeeded.
     */
    private object PushAliasCallback : UTrack.ICallBack {
        override fun onMessage(success: Boolean, message: String?) {
            LogUtils.z("onMessage: $success , $message")
        }
    }

    /**
     * Compiles each argument as a case-insensitive regex and colours every match in place,
     * returning the same receiver. For example, "资料" in the dialog text matches at [6,8) and
     * [14,16), while "“真题资料包”" matches nothing and adds no span.
     */
    private fun SpannableString.doColor(@ColorInt color: Int, vararg textArray: String): SpannableString {
        textArray.forEach {
            val Pattern = Pattern.compile(it, Pattern.CASE_INSENSITIVE)
            val matcher = Pattern.matcher(this)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                // Zero-length matches are skipped, so no empty span is ever set.
                if (start < end) this.setSpan(ForegroundColorSpan(color), start, end, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        return this
    }

    /**
     * Views are reached through synthetic properties, which resolve against the inflated view, so
     * this runs from onViewCreated.
     */
    private fun bindClickListeners() {
        tv_name.setOnClickListener(this)

        iv_center.setOnClickListener(this)

        tv_center.setOnClickListener(this)

        iv_new_words.setOnClickListener(this)

        iv_collect.setOnClickListener(this)

        tv_my_opus_count.setOnClickListener(this)

        tv_my_opus.setOnClickListener(this)

        tv_my_msg.setOnClickListener(this)

        tv_my_msg_count.setOnClickListener(this)

        tv_new_msg_count.setOnClickListener(this)

        il_study_notify.setOnClickListener(this)

        il_feed_back.setOnClickListener(this)

        cv_head.setOnClickListener(this)

        il_my_level.setOnClickListener(this)
        il_gzh.setOnClickListener(this)
    }

    /**
     * A null bean means logged out and resets every field to its default.
     */
    private fun showUser(bean: UserBean?) {
        if (bean != null) {
            // The alias is built from the uid, so uid 42 gives "userid_english_42". This runs on
            // every non-null render, including the cached render during LOADING.
            PushAgent.getInstance(requireContext()).addAlias("userid_english_${bean.uid}", "WEIXIN", PushAliasCallback)

            tv_name.text = bean.nickName ?: "未填写"
            // With no icon, the avatar is left as it was.
            if (bean.icon != null) {
                GlideUtils.load(requireContext(), bean.icon!!, iv_head)
            }
            il_my_level.setContent("L" + bean.learningLevel)
            tv_my_opus_count.text = (CountUtils.getSimpleCount(bean.worksCnt))
            tv_my_msg_count.text = (CountUtils.getSimpleCount(bean.pushMsgCnt))

            tv_study_days_count.text = (CountUtils.getSimpleCount(bean.clockDays))
            // Caching here lets the LOADING branch and onResume show the last known user.
            CacheManager.INSTANCE.putModel(bean)
        } else {
            tv_name.text = "未登录"
            il_my_level.setContent("L" + SpUtils.getGrade(requireContext()))
            tv_my_opus_count.text = (CountUtils.getSimpleCount(0))
            tv_my_msg_count.text = (CountUtils.getSimpleCount(0))
            tv_study_days_count.text = (CountUtils.getSimpleCount(0))
            GlideUtils.load(requireContext(), R.mipmap.ic_head, iv_head)
        }
    }

    override fun getLayoutId() = R.layout.fragment_me

    /**
     * Both observers use viewLifecycleOwner, so they are dropped when the view is destroyed.
     */
    override fun initLoadData() {

        if (SpUtils.isUserLogin(requireContext())) {
            userVm.getUserInfo().observe(viewLifecycleOwner, Observer {
                when (it) {
                    // Shows the cached bean while the request runs; if nothing is cached, showUser
                    // gets null and draws the logged-out state.
                    ResultState.LOADING -> showUser(CacheManager.INSTANCE.getModel(UserBean::class.java))
                    is ResultState.SUCCESS<*> -> showUser(it.result as UserBean)
                    is ResultState.ERROR -> ActivityNavigator.showToast(this@MeFragment, (it).exception.message)
                    ResultState.COMPLETE -> {
                    }
                }
            })
            // Writes the same text view that showUser fills from pushMsgCnt, so whichever result
            // arrives last sets the shown count.
            userVm.getMessageCount(1).observe(viewLifecycleOwner, Observer {
                when (it) {
                    ResultState.LOADING -> {
                    }
                    is ResultState.SUCCESS<*> -> {
                        tv_my_msg_count.text = (CountUtils.getSimpleCount((it.result as MessageCountBean).all))
                    }
                    is ResultState.ERROR -> ActivityNavigator.showToast(this@MeFragment, (it).exception.message)
                    ResultState.COMPLETE -> {
                    }
                }
            })
        } else {
            // When logged out, only the default avatar is set here.
            GlideUtils.load(requireContext(), R.mipmap.ic_head, iv_head)
        }
    }

    /**
     * Several views share one destination. Clicks from views without a branch, such as
     * tv_study_days_count, do nothing.
     */
    override fun onClick(v: View?) {
        v?.let {
            when (v.id) {
                R.id.il_my_level -> {
                    val bundle = Bundle()
                    // ChooseGradeActivity is started with a boolean "update" set to true in its
                    // bundle.
                    bundle.putBoolean("update", true)
                    ActivityNavigator.startActivityWithBundle(this, bundle, ChooseGradeActivity::class.java, true)
                }
                R.id.il_study_notify -> {
                    ActivityNavigator.startActivity(this@MeFragment, StudyRemindActivity::class.java, true)
                }
                R.id.iv_collect -> {
                    ActivityNavigator.startActivity(this@MeFragment, FedCollectionActivity::class.java, true)
                }
                R.id.iv_new_words -> {
                    ActivityNavigator.startActivity(this@MeFragment, WordCollectionActivity::class.java, true)
                }
                R.id.il_feed_back -> {
                    val bean = WebBean("意见反馈", "https://support.qq.com/product/YOUR_PRODUCT_ID")
                    val bundle = Bundle()
                    // BaseWebActivity receives the title and address as a Serializable WebBean
                    // under the key "bean".
                    bundle.putSerializable("bean", bean)

                    ActivityNavigator.launchActivityWithBundle(this, bundle, BaseWebActivity::class.java)
                }
                R.id.il_gzh -> {
                    val colorHl = Color.parseColor("#ffff33")
                    val text = SpannableString("获取最新英语资料\n关注回复“资料”\n还有免费课程哦")
                    // Spans are applied to the SpannableString, but the GzhBean below takes
                    // text.toString().
                    text.doColor(colorHl, "资料", "“真题资料包”")
                    val bean = GzhBean("晨星外文坊", text.toString(), "英语资料", "官方唯一公众号：${"晨星外文坊"}", "1.打开微信选择“+”菜单中“添加好友”\n2.选择公众号 粘贴搜索\n3.关注公众号~设置特别关注", R.mipmap.bg_qrcode_msg)
                    GzhDialog(requireContext(), bean)
                }
                R.id.tv_my_opus, R.id.tv_my_opus_count -> {
                    ActivityNavigator.startActivity(this@MeFragment, MyCreationActivity::class.java, true)
                }
                R.id.tv_my_msg, R.id.tv_my_msg_count, R.id.tv_new_msg_count -> {
                    ActivityNavigator.startActivity(this@MeFragment, MyMessageActivity::class.java, true)
                }
                R.id.tv_name, R.id.cv_head, R.id.iv_center, R.id.tv_center -> {
                    ActivityNavigator.startActivity(this@MeFragment, SettingActivity::class.java, true)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The registration starts here and is removed in onDestroy, so events can arrive when no
        // view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginSuccessEvent) {
        // If the view is gone, the synthetic view lookups inside showUser would have nothing to
        // find, so the event is ignored.
        if (view == null) return
        showUser(event.userBean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UpdateUserInfoEvent) {
        if (view == null) return
        showUser(event.userBean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: QuitLoginEvent) {
        if (view == null) return
        // Logout always redraws the default, logged-out panel.
        showUser(null)
    }

    /**
     * The level label is refreshed on every resume. The stored grade comes first; the cached
     * bean's learningLevel is used only when there is no grade, and if neither exists the label
     * keeps its current text.
     */
    override fun onResume() {
        super.onResume()
        val grade = SpUtils.getGrade(requireContext())
        if (grade != null) {
            il_my_level.setContent("L" + grade)
        } else {
            CacheManager.INSTANCE.getModel(UserBean::class.java)?.let {
                il_my_level.setContent("L" + it.learningLevel)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
