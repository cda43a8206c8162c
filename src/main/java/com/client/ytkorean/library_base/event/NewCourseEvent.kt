/*
 * Marker class with no fields; its type alone is the signal.
 */
package com.client.ytkorean.library_base.event

class NewCourseEvent
