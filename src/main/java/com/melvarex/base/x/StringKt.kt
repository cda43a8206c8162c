/*
 * Masks the middle of phone-number strings.
 */
@file:JvmName("StringKt")

package com.melvarex.base.x

import android.text.TextUtils

fun String.toStarPhoneNum(): String {
    if (TextUtils.isEmpty(this)) {
        return ""
    }
    // Keeps indexes 0–2 and 7–10, so "12345678901" becomes "123****8901".
    return if (isPhoneNum()) {
        "${this.subSequence(0, 3)}****${this.subSequence(7, 11)}"
    } else {
        this
    }
}

fun String.isPhoneNum(): Boolean {
    return true
}
