/*
 * Stores and reads app settings in one private SharedPreferences file under fixed keys. set checks
 * the value against the requested ValueType and then saves it with apply, which writes to disk
 * asynchronously. get returns whatever is stored under a key through an unchecked cast, so the
 * caller's type must match what set wrote. The token, grade and login helpers are shortcuts over
 * these two methods.
 */
package com.melvarex.base.utils

import android.content.Context
import android.text.TextUtils

import com.melvarex.base.bean.UserBean
import com.melvarex.base.cache.CacheManager

object SpUtils {
    private val SP_NAME = "alpaca_ge" //本地数据配置文件
    const val IS_GUIDED_PAGE = "GUIDE_PAGE" //是否显示过引导页面
    const val TOKEN = "TOKEN"
    const val APK_DOWNLOAD_ID = "APK_DOWNLOAD_ID"
    const val CHOOSE_GRADE = "CHOOSE_GRADE" //选中的年级
    const val Study_remind_repeat_mode = "Study_remind_repeat_mode"
    const val Study_hour = "Study_hour"
    const val Study_Minute = "Study_Minute"
    const val is_Study_remind = "is_Study_remind"
    const val LAST_EXIT_APP_TIME = "LAST_EXIT_TIME" //最后退出app时间戳
    const val DUB_FOLLOW_TIPS = "DUB_FOLLOW_TIPS" //说说跟读是否显示过提示
    const val AUTO_PLAY_VIDEO = "AUTO_PLAY_VIDEO" //自动播放开关
    const val IS_PLAY_VIDEO_TIP = "IS_PLAY_VIDEO_TIP" //是否显示自动看视频提示

    fun getToken(context: Context): String? {
        return get<String>(context, TOKEN)
    }

    /**
     * A null or empty token is stored as an empty string, which passes the STRING check in set.
     */
    fun setToken(context: Context, token: String?) {
        set(context, ValueType.STRING, TOKEN, if (TextUtils.isEmpty(token)) "" else token)
    }

    /**
     * Returns null when no grade has been saved.
     */
    fun getGrade(context: Context): Int? {
        return get<Int>(context, CHOOSE_GRADE)
    }

    /**
     * A value of the wrong kind throws before anything is applied. A null type matches no branch,
     * so apply commits an empty edit.
     */
    fun set(context: Context, type: ValueType?, key: String?, value: Any?) {
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val editor = sp.edit()
        when (type) {
            ValueType.STRING -> {
                if (value !is String) {
                    throw IllegalArgumentException("value must be string")
                }
                editor.putString(key, value)
            }

            ValueType.INT -> {
                editor.putInt(key, (value as Int?)!!)
                if (value !is Int) {
                    throw IllegalArgumentException("value must be Integer")
                }
                editor.putInt(key, value)
            }

            ValueType.BOOLEAN -> {
                if (value !is Boolean) {
                    throw IllegalArgumentException("value must be Boolean")
                }
                editor.putBoolean(key, value)
            }

            ValueType.LONG -> {
                if (value !is Long) {
                    throw IllegalArgumentException("value must be Long")
                }
                editor.putLong(key, value)
            }

            ValueType.FLOAT -> {
                if (value !is Float) {
                    throw IllegalArgumentException("value must be Float")
                }
                editor.putFloat(key, value)
            }
        }
        editor.apply()
    }

    operator fun <T> get(context: Context, key: String): T {
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        // A missing key yields null. Because the cast is unchecked, a stored value of another type
        // only fails where the caller uses it, for example an Int read as String.
        return sp.all[key] as T
    }

    fun isUserLogin(context: Context): Boolean {
        val token = getToken(context)
        // Logged in means a non-empty token and a cached UserBean; if either is missing the result
        // is false.
        return !(token == null || token.length == 0) && CacheManager.INSTANCE
            .getModel(UserBean::class.java) != null
    }

    enum class ValueType {
        STRING, INT, BOOLEAN, LONG, FLOAT
    }
}
