/*
 * Serializable holder whose single field is a mutable, non-null name.
 */
package com.altetor.client.bean

import java.io.Serializable

data class SearchHistoryBean (
    var name:String
): Serializable
