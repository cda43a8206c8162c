/*
 * Serializable value pairing a nullable nameZh string with a non-null integer phonecode.
 */
package com.altetor.client.bean.login

import java.io.Serializable

data class CountryAreaBean(
        val nameZh: String?,
        val phonecode: Int
):Serializable
