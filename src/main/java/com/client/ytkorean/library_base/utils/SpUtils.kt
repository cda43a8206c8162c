/*
 * Keeps app settings and login state as key–value pairs in one private SharedPreferences file
 * named by SP_NAME. Every typed getter and setter goes through the generic get and set pair. set
 * checks the value against the requested ValueType and writes it with apply. get reads the whole
 * preferences map and casts the entry to the caller's type. Boolean flags fall back to a fixed
 * default when the key was never written, string setters store null or empty input as an empty
 * string, and isUserLogin combines the stored token with a user object held by CacheManager.
 */
package com.client.ytkorean.library_base.utils

import android.content.Context
import android.text.TextUtils
import com.client.ytkorean.library_base.cache.CacheManager
import com.client.ytkorean.library_base.module.UserBean

/**
 * 用于获取配置文件信息
 * Android中目前一共提供了三种数据存储的方式：1.SharedPreference 2.文件存储 3.SQLite数据库存储
 * 其中轻量级存储SharedPreference就是基于xml文件存储key-value值的一种方式。
 * 其特点是简洁、方便！
 * sp文件路径为：/data/data/你的包名/shared_prefs
 */
object SpUtils {

    /**
     * All reads and writes use this file name, so every key below shares one preferences file;
     * changing it makes values stored earlier unreachable.
     */
    private const val SP_NAME = "alpaca_ge"

    /**
     * 是否为强制登录
     */
    private const val IS_FORCE_LOGIN = "IS_FORCE_LOGIN"

    /**
     * 是否开启注册完毕之后登录
     */
    private const val IS_OPEN_REGISTRATION_RETURN = "IS_OPEN_REGISTRATION_RETURN"

    /**
     * 是否开启微信登录
     */
    private const val IS_OPEN_WX_LOGIN = "IS_OPEN_WX_LOGIN"

    /**
     * 是否是引导页
     */
    const val IS_GUIDED_PAGE = "GUIDE_PAGE"

    /**
     * 是否显示过播放视频提醒
     */
    const val IS_PLAY_VIDEO_TIP = "IS_PLAY_VIDEO_TIP"

    /**
     * 播视频频的时候是否是自动
     */
    const val AUTO_PLAY_VIDEO = "AUTO_PLAY_VIDEO"

    /**
     * 在升级中
     */
    const val APK_DOWNLOAD_ID = "APK_DOWNLOAD_ID"

    /**
     * 上次关闭app的时间
     */
    const val LAST_EXIT_APP_TIME = "LAST_EXIT_TIME"

    /**
     * 用户的token
     */
    const val TOKEN = "TOKEN"

    /**
     * 第一次时差提醒
     */
    const val DUB_TIPS_FIRST = "DUB_TIPS_FIRST"

    /**
     * 第一次颜色提醒
     */
    const val DUB_TIPS_FIRST_COLOR = "DUB_TIPS_FIRST_COLOR"

    /**
     * 第一次跟读提醒
     */
    const val DUB_FOLLOW_TIPS = "DUB_FOLLOW_TIPS"

    /**
     * 第一次长按提醒
     */
    const val DUB_TIPS_FIRST_LONG_PRESS = "DUB_TIPS_FIRST_LONG_PRESS"

    /**
     * 选择年级
     */
    const val CHOOSE_GRADE = "CHOOSE_GRADE"


    /**
     * 服务app的版本code
     */
    private const val SERVICE_APP_VERSION = "SERVICE_APP_VERSION"

    /**
     * 网页课堂token
     */
    private const val WEB_CLASSROOM_TOKEN = "WEB_CLASSROOM_TOKEN"

    /**
     * 用户是否开启学习提醒
     */
    const val is_Study_remind = "is_Study_remind"

    /**
     * 学习提醒的重复方式
     */
    const val Study_remind_repeat_mode = "Study_remind_repeat_mode"

    const val Study_hour="Study_hour"
    const val Study_Minute="Study_Minute"

    /**
     * 枚举值类型
     */
    enum class ValueType {
        /**
         * Selects which typed editor call set uses; the value passed must have the matching Kotlin
         * runtime type.
         */
        STRING, INT, BOOLEAN, LONG, FLOAT
    }


    /**
     * A null b fails the Boolean check in set and throws IllegalArgumentException; the same holds
     * for the other Boolean setters.
     */
    fun setIsOpenRegistrationReturn(context: Context, b: Boolean?) {
        set(context, ValueType.BOOLEAN, IS_OPEN_REGISTRATION_RETURN, b)
    }

    fun isOpenRegistrationReturn(context: Context): Boolean? {
        // A key that was never written reads as null, so this flag defaults to true, while the
        // WeChat and force-login flags default to false.
        return (get<Boolean>(context, IS_OPEN_REGISTRATION_RETURN)) ?: true
    }


    fun setIsOpenWxLogin(context: Context, b: Boolean?) {
        set(context, ValueType.BOOLEAN, IS_OPEN_WX_LOGIN, b)
    }

    fun isOpenWxLogin(context: Context): Boolean? {
        return (get<Boolean>(context, IS_OPEN_WX_LOGIN)) ?: false
    }

    fun setIsForceLogin(context: Context, b: Boolean?) {
        set(context, ValueType.BOOLEAN, IS_FORCE_LOGIN, b)
    }

    fun isForceLogin(context: Context): Boolean? {
        return (get<Boolean>(context, IS_FORCE_LOGIN)) ?: false
    }



    /**
     * Null and empty versions are both stored as an empty string, so the string setters never hand
     * null to set, which would throw.
     */
    fun setServiceAppVersion(context: Context, version: String?) {
        set(
            context,
            ValueType.STRING,
            SERVICE_APP_VERSION,
            if (TextUtils.isEmpty(version)) "" else version!!
        )
    }

    fun getServiceAppVersion(context: Context): String? {
        return get<String>(context, SERVICE_APP_VERSION)
    }

    /**
     * 保存token
     */
    fun setToken(context: Context, token: String?) {
        set(context, ValueType.STRING, TOKEN, if (TextUtils.isEmpty(token)) "" else token!!)
    }


    /**
     * 获取token
     */
    fun getToken(context: Context): String? {
        // Returns null only if no token was ever saved; after setToken(null) it returns an empty
        // string instead.
        return get<String>(context, TOKEN)
    }

    /**
     * 保存网页课堂token
     */
    fun setWebClassroomToken(context: Context, token: String?) {
        set(
            context,
            ValueType.STRING,
            WEB_CLASSROOM_TOKEN,
            if (TextUtils.isEmpty(token)) "" else token!!
        )
    }

    /**
     * 获取网页课堂token
     */
    fun getWebClassroomToken(context: Context): String? {
        return get<String>(context, WEB_CLASSROOM_TOKEN)
    }



    /**
     * 获取选择的年级
     * @param context
     * @return
     */
    fun getGrade(context: Context): Int? {
        // T is inferred as Int from the return type, so the stored value must have been written as
        // INT or the cast fails where the result is used.
        return get(context, CHOOSE_GRADE)
    }


    /**
     * T为泛型
     * 通过调用该方法来取得配置文件信息
     * @param context
     * @param key
     */
    fun <T> get(context: Context, key: String): T? {
        // MODE_PRIVATE limits the file to this app.
        val sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        // getAll returns a map of every entry, so a missing key gives null; the cast is unchecked,
        // so a stored value of another type only shows up as a ClassCastException where the caller
        // uses it.
        return sharedPreferences.all.get(key) as T?
    }

    /**
     * 通过该方法将配置信息保存在sp文件中
     * @param context
     * @param key
     */
    fun set(context: Context, valueType: ValueType?, key: String?, value: Any?) {
        val sharedPreferences =
            context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // Each branch rejects a value whose runtime type does not match valueType, null included,
        // before anything is written; a null valueType writes nothing.
        when (valueType) {
            ValueType.INT -> {
                if (value !is Int) throw IllegalArgumentException("value must be Integer")
                editor.putInt(key, value)
            }
            ValueType.BOOLEAN -> {
                if (value !is Boolean) throw IllegalArgumentException("value must be Boolean")
                editor.putBoolean(key, value)
            }
            ValueType.STRING -> {
                if (value !is String) throw IllegalArgumentException("value must be string")
                editor.putString(key, value)
            }
            ValueType.LONG -> {
                if (value !is Long) throw IllegalArgumentException("value must be Long")
                editor.putLong(key, value)
            }
            ValueType.FLOAT -> {
                if (value !is Float) throw IllegalArgumentException("value must be Float")
                editor.putFloat(key, value)
            }
            null -> {}
        }
        // apply updates the in-memory values at once and writes the file in the background, so a
        // get right after set already sees the new value.
        editor.apply()
    }

    fun isUserLogin(context: Context): Boolean {
        // Both parts must hold: a non-empty token, where an empty string counts as logged out, and
        // a cached UserBean.DataBean; either one alone gives false.
        return !TextUtils.isEmpty(getToken(context)) && CacheManager.getLazyInstance()
            .getSerializable(UserBean.DataBean::class.java) != null
    }
}
