/*
 * Immutable data holder pairing an iscollec integer with an id integer.
 */
package com.altetor.client.bean.event

data class ChangeCollectintEvent(val iscollec: Int,val id:Int)
