/*
 * Serializable mutable record pairing original and translated text with begin and end time
 * strings, an id, a nullable Result and a path.
 */
package com.altetor.client.bean.save

import com.altetor.client.ifly.Result

import java.io.Serializable

data class gettimeon(var timeEnd:String,var original:String,var translation:String,var timeBeg:String,var id:Int,var result: Result?,var reCodePath:String):
    Serializable
