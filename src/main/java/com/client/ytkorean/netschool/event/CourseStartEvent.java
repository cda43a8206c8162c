package com.client.ytkorean.netschool.event;

/**
 * The next lesson starts within five seconds (CourseTimerRunnable).
 */
public class CourseStartEvent {
}
