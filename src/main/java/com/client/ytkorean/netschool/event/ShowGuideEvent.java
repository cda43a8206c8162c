package com.client.ytkorean.netschool.event;

/**
 * The my-course guide is dismissed (MyCourseFragment): the net-school screen shows the next guide step.
 */
public class ShowGuideEvent {
}
