/*
 * Immutable holder for one Boolean enabled flag, with no behavior.
 */
package com.client.ytkorean.library_base.event

class EnabledState(val isEnabled: Boolean)
