package com.client.ytkorean.netschool.event;

/**
 * The course timer's tick (CourseTimerRunnable): the screens showing lesson times refresh them.
 */
public class UpdateClassTimeEvent {
}
