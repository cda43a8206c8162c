package com.client.ytkorean.netschool.event;

/**
 * My courses are loaded (MyCourseFragment): the net-school screen restarts the course timer.
 */
public class StartCourseTimerEvent {
}
