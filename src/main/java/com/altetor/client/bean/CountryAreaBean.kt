/*
 * Serializable country or area entry pairing a name with its numeric phone code.
 */
package com.altetor.client.bean

import java.io.Serializable

data class CountryAreaBean(val nameZh: String?, val phonecode: Int) : Serializable
