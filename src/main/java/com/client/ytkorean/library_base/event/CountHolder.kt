/*
 * Immutable holder for one Int count, with no behavior of its own.
 */
package com.client.ytkorean.library_base.event

class CountHolder(val count: Int)
