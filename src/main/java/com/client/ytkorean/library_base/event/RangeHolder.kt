/*
 * Immutable pair of a progress value and its maximum, with no checks.
 */
package com.client.ytkorean.library_base.event

class RangeHolder(val progress: Int, val max: Int)
