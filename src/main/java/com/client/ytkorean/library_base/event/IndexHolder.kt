/*
 * Immutable holder for one Int index, with no other behavior.
 */
package com.client.ytkorean.library_base.event

class IndexHolder(val index: Int)
