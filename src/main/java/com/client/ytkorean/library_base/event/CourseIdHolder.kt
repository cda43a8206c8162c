/*
 * Immutable holder for one course id string, with no other behavior.
 */
package com.client.ytkorean.library_base.event

class CourseIdHolder(val courseId: String)
