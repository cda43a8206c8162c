/*
 * Bundles three required sub-objects, so serializing an AppCfg also needs each field's type to be
 * Serializable.
 */
package com.altetor.client.bean

import java.io.Serializable

data class AppCfg(val user_login: Login, val user_extend: Extend, val wxSwitch: WxSwitch): Serializable
