/*
 * Wraps android.util.Log behind isDebug, which starts false and is set nowhere here, so every call
 * currently writes nothing. z uses a fixed tag, and d writes at info level.
 */
package com.melvarex.base.utils

import android.util.Log

class LogUtils {
    companion object {
        private var isDebug = false
        fun z(info: String) {
            if (isDebug) Log.i("base_log", info)
        }

        fun i(tag: String, info: String) {
            if (isDebug) Log.i(tag, info)
        }

        fun e(tag: String, info: String) {
            if (isDebug) Log.e(tag, info)
        }

        fun d(tag: String, info: String) {
            if (isDebug) Log.i(tag, info)
        }
    }
}
